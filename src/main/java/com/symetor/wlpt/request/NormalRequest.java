/*
 * Posts a checked request's XML as a single form parameter to the trade address for its
 * transaction code and returns the server's response text.
 */
package com.symetor.wlpt.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 普通交易：请求报文POST到交易地址，返回服务端响应报文
 */
public class NormalRequest {

	public static String ProcessRequest(RequestUnit requestUnit) throws UnsupportedEncodingException {
		// getUrlInfo and getComm stay null until RequestUnit.checkRequest succeeds, so this must
		// run after it.
		String url = requestUnit.getUrlInfo().getTradeUrl(requestUnit.getTxcode());
		return requestUnit.getComm().sendPost(url, makeRequestParam(requestUnit.getRequestXml()));
	}

	/**
	 * 请求报文作为requestXml参数（GB18030编码后URL编码）
	 */
	static String makeRequestParam(String requestXml) throws UnsupportedEncodingException {
		// URLEncoder writes each character as its GB18030 bytes, percent-escaped, and a space as
		// '+'; UploadFile reuses this so both paths send the same form.
		return "requestXml=" + URLEncoder.encode(requestXml, "GB18030");
	}
}
