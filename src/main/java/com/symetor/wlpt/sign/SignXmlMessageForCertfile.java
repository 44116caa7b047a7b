/*
 * Signs XML request messages with a certificate loaded from a file path or stream through
 * MD5SoftSign. A constructor or updateCertInfo must run first to load the certificate and check
 * the password; signRequestXml then signs the span from the REQUEST_SN tag to the end of TX_INFO
 * and returns SIGN_INFO and SIGNCERT elements.
 */
package com.symetor.wlpt.sign;

import cn.com.ccb.wlptsoftsign.MD5SoftSign;

import com.symetor.wlpt.util.FileUtil;

import java.io.InputStream;

public class SignXmlMessageForCertfile implements SignXmlMessageInterface {
	/**
	 * Replaced by each updateCertInfo call, which signRequestXml then reads under its own lock.
	 */
	private MD5SoftSign softSign = null;

	public SignXmlMessageForCertfile(String sCertFile, String sCertPassword) throws Exception {
		updateCertInfo(sCertFile, sCertPassword);
	}

	public SignXmlMessageForCertfile(InputStream certStream, String sCertPassword) throws Exception {
		updateCertInfo(certStream, sCertPassword);
	}
	
	public MD5SoftSign getSoftSign(){
		return softSign;
	}
	/**
	 * 更新证书信息
	 * @param sCertFile 证书文件名
	 * @param sCertPassword 证书密码
	 */
	public void updateCertInfo(String sCertFile, String sCertPassword) throws Exception {
		softSign = new MD5SoftSign(sCertFile);
		softSign.setPSWD(sCertPassword);
		// Any verifyPWD result other than -6 is accepted, and -6 raises an exception.
		if (softSign.verifyPWD() != -6) {// 校验提供证书文件与密码是否一致
			return;
		} else
			throw new Exception("5paH5Lu26K+B5Lmm5a+G56CB6ZSZ6K+v");
	}

	public void updateCertInfo(InputStream certStream, String sCertPassword) throws Exception {
		softSign = new MD5SoftSign(certStream);
		softSign.setPSWD(sCertPassword);
		// Same check as the file-path variant.
		if (softSign.verifyPWD() != -6) {// 校验提供证书文件与密码是否一致
			return;
		} else
			throw new Exception("5paH5Lu26K+B5Lmm5a+G56CB6ZSZ6K+v");
	}

	/**
	 *  对请求报文签名
	 */
	public synchronized String signRequestXml(String sRequestXml) throws Exception {
		String sReturn = "";
        try {
			//检查初始化状态
			if (softSign == null) {
				sReturn = "未初始化文件证书，请先调用初始化方法。";
				throw new Exception(sReturn);
			}
			
			// 检查输入的报文是否合法。需要有<REQUEST_SN>和</TX_INFO>标签
			if (sRequestXml == null || "".equals(sRequestXml)) {
				sReturn = "请求报文为空";
				throw new Exception(sReturn);
			}
			if (sRequestXml.indexOf("<REQUEST_SN>") == -1 || sRequestXml.indexOf("</TX_INFO>") == -1) {
				sReturn = "请求报文格式不正确";
				throw new Exception(sReturn);
			}
			
			// 获得要需要签名的信息
			String signMessage = sRequestXml.substring(sRequestXml.indexOf("<REQUEST_SN>"), sRequestXml.indexOf("</TX_INFO>")+10);
			byte[] b = signMessage.getBytes("GB18030"); // 需要签名的信息进行GB18030编码
			
			int result = softSign.signMsg(b, 1);// 字节流签名
			
			if (result != 0) {
				sReturn = "签名失败，可能证书有问题！Code:" + Integer.toString(result);
				throw new Exception(sReturn);
			}
			
			// 获取签名数据
			String signedData = softSign.getSignedData();
			//如果包含＋号，替换掉。
			signedData = signedData.replaceAll("\\+", "%2B");
			
			// 获取签名证书
			String userSignCert = softSign.getUserSignCert();
			userSignCert = userSignCert.trim();
			//如果包含＋号，替换掉。
			userSignCert = userSignCert.replaceAll("\\+", "%2B");
			
			String sSignInfo = "<SIGN_INFO>" + signedData + "</SIGN_INFO>";
			String sSignCert = "<SIGNCERT>" + userSignCert + "</SIGNCERT>";
			
			// Removes any "&#xD;" entity text from the combined elements.
			sReturn = (sSignInfo + sSignCert).replaceAll("&#xD;", "");
			
					
		} catch (Exception e) {
			// Wraps every failure, including the checks above, so callers see the original as the
			// cause.
			throw new Exception(e);
		}
		
		return sReturn;
	}
	
	public static void main (String[] args)throws Exception{
		// Builds a signer, reads a request file, signs it and prints both request and result.
		SignXmlMessageForCertfile signer = new SignXmlMessageForCertfile("QzovMDIt5aSW6IGU5bmz5Y+wLzA1LeW8gOWPkS8wNS3lpJbogZRTREsvQyPniYgv5rWL6K+VL01DMTA0ODk4Ni5wZng=","NTU1Nzgy");
		String xml = new String(FileUtil.readFile("QzovMDIt5aSW6IGU5bmz5Y+wLzA2Lea1i+ivlS/mtYvor5XmiqXmlocv5ZWG5oi3572R6ZO2L+WuouaIt+err+i/nuaOpS01VzEwMDEtVzA2LnR4dA=="), "R0IxODAzMA==");
		String signInfo = signer.signRequestXml(xml);
		System.out.println("c1JlcXVlc3RYbWw9"+xml);
		System.out.println("cmVzcG9uc2U9"+signInfo);
	}
	
}
