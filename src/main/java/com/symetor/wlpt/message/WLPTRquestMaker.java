/*
 * Builds the GB2312-declared XML request string: a header with a fresh serial, customer id,
 * operator id, password, transaction code and fixed language CN, then a TX_INFO block with one
 * element per table entry.
 */
package com.symetor.wlpt.message;

import com.symetor.wlpt.util.StringUtil;

import java.util.Hashtable;
import java.util.Set;

public class WLPTRquestMaker {
	/**
	 * 根据业务类别的不同组织不同的xml但都要用到以下信息
	 * @param custId
	 * @param operId
	 * @param operPassword
	 * @param txcode
	 * @param htInput
	 * @return 请求xml字符串
	 */
	public static String makeRequestXml(String custId, String operId,String operPassword, 
			String txcode, Hashtable<String, String> htInput) {
		// A new serial is made on each call and inserted unescaped.
		String requestSn = StringUtil.makeRequestSn();
		String reqStr = "<?xml version=\"1.0\" encoding=\"GB2312\" standalone=\"yes\" ?><TX>"
				+ "<REQUEST_SN></REQUEST_SN>"
				+ "<CUST_ID></CUST_ID>"
				+ "<USER_ID></USER_ID>"
				+ "<PASSWORD></PASSWORD>"
				+ "<TX_CODE></TX_CODE>"
				+ "<LANGUAGE>CN</LANGUAGE>"
				+ "<TX_INFO>";
		
		// Each empty placeholder occurs once in the template, so each replace fills exactly one
		// tag; the caller values are passed through escapeXml.
		reqStr = reqStr.replace("<REQUEST_SN></REQUEST_SN>", new StringBuilder("<REQUEST_SN>").append(requestSn).append("</REQUEST_SN>").toString());
		
		reqStr = reqStr.replace("<CUST_ID></CUST_ID>", new StringBuilder("<CUST_ID>").append(StringUtil.escapeXml(custId)).append("</CUST_ID>").toString());
		reqStr = reqStr.replace("<USER_ID></USER_ID>", new StringBuilder("<USER_ID>").append(StringUtil.escapeXml(operId)).append("</USER_ID>").toString());
		
		reqStr = reqStr.replace("<TX_CODE></TX_CODE>", new StringBuilder("<TX_CODE>").append(StringUtil.escapeXml(txcode)).append("</TX_CODE>").toString());
		reqStr = reqStr.replace("<PASSWORD></PASSWORD>", new StringBuilder("<PASSWORD>").append(StringUtil.escapeXml(operPassword)).append("</PASSWORD>").toString());
		
		// 遍历TX_INFO内元素
		if (htInput != null) {
			Set<String> keys = htInput.keySet();
			for (String sKey : keys) {
				reqStr += "<" + sKey + ">" + StringUtil.escapeXml(htInput.get(sKey)) + "</" + sKey + ">";
			}
		}

		reqStr += "</TX_INFO></TX>";
		
		return reqStr;
	}


}
