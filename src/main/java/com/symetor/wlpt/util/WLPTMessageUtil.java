/*
 * Builds a request for another transaction code by taking the customer id, user id and PASSWORD
 * element from an existing request and unescaping each one. It also turns a response into a
 * name-to-text table through XmlUtil.
 */
package com.symetor.wlpt.util;

import com.symetor.wlpt.message.WLPTRquestMaker;

import java.util.Hashtable;

/**
 * 由已有请求报文派生新交易的请求报文，及响应报文解析
 */
public class WLPTMessageUtil {

	/**
	 * 客户号、操作员号、密码取自requestXml，params作为TX_INFO内的节点
	 */
	public static String makeRequestXml(String txcode, Hashtable<String, String> params, String requestXml) {
		return WLPTRquestMaker.makeRequestXml(StringUtil.unescapeXml(StringUtil.getCustomerId(requestXml)),
				StringUtil.unescapeXml(StringUtil.getUserId(requestXml)),
				StringUtil.unescapeXml(StringUtil.getElement(requestXml, "PASSWORD")), txcode, params);
	}

	public static Hashtable<String, String> parseResponseXml(String responseXml) {
		return XmlUtil.parseXmlString(responseXml);
	}
}
