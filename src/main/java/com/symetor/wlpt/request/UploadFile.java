package com.symetor.wlpt.request;

import com.symetor.wlpt.util.StringUtil;

import java.io.UnsupportedEncodingException;

/**
 * 文件上传交易：先上传请求报文FILE_NAME节点指定的本地文件，再按checkRequest后的原报文（含签名）发送交易
 */
public class UploadFile {

	/**
	 * Uploads the local file named in the request's FILE_NAME element to the upload address. If
	 * the upload result carries an uploadfilename value, it then posts the request XML to the
	 * trade address; otherwise it returns the upload result unchanged.
	 */
	public static String uploadFileToServer(RequestUnit requestUnit) throws UnsupportedEncodingException {
		String sRequestXml = requestUnit.getRequestXml();
		// Unescaping turns entity text such as &amp; back into the real path characters; an absent
		// element yields "" and the error response below.
		String sFileName = StringUtil.unescapeXml(StringUtil.getElement(sRequestXml, "FILE_NAME"));
		if (StringUtil.isNullOrEmpty(sFileName)) {
			return StringUtil.errMsg(sRequestXml, "WLPTErr_UF02", "请求报文中未指定上传文件（FILE_NAME）。");
		}
		String sUploadUrl = requestUnit.getUrlInfo().getUploadUrl(requestUnit.getTxcode());
		String sUploadResult = requestUnit.getComm().uploadFile(sUploadUrl, sFileName);
		// 上传失败时为错误响应，没有服务端文件名
		String sServerFileName = StringUtil.getElement(sUploadResult, "uploadfilename");
		if (StringUtil.isNullOrEmpty(sServerFileName)) {
			return sUploadResult;
		}
		// The upload leaves the posted XML unchanged; the server file name above is only checked
		// for presence, never inserted.
		String url = requestUnit.getUrlInfo().getTradeUrl(requestUnit.getTxcode());
		return requestUnit.getComm().sendPost(url, NormalRequest.makeRequestParam(sRequestXml));
	}
}
