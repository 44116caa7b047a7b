package com.symetor.wlpt.sign;

/**
 * 请求报文签名
 */
public interface SignXmlMessageInterface {
	/**
	 * @return 签名信息（SIGN_INFO及SIGNCERT节点），接在请求报文的TX_INFO之后
	 */
	String signRequestXml(String sRequestXml) throws Exception;
}
