/*
 * Supplies server addresses for outgoing requests, from the request's own address info or from the
 * shared address manager.
 */
package com.symetor.wlpt.url;

import com.symetor.wlpt.request.RequestUnit;
import com.symetor.wlpt.request.RequestUnitTgwl;
import com.symetor.wlpt.util.StringUtil;

/**
 * 请求发送前取服务端地址
 */
public class QueryServerUrlInfo {

	/**
	 * 按请求的客户和操作员更新其地址信息（checkRequest之后调用）
	 */
	public static void updateServerUrl(RequestUnit requestUnit) {
		// urlInfo is set only in checkRequest, so calling this before that succeeds throws
		// NullPointerException.
		requestUnit.getUrlInfo().updateServerUlrInfo(requestUnit.getCustId(), requestUnit.getUserid());
	}

	/**
	 * 协同签名服务地址：请求报文中客户的B2B交易地址
	 */
	public static String getServerUrl(RequestUnitTgwl requestUnit) {
		String custId = StringUtil.getCustomerId(requestUnit.getRequestXml());
		// Always asks for the B2B table (true) for the customer in the XML, whatever the client
		// type, and returns its EBS address.
		return UrlinfoManager.getInstance().getServerUlrInfo(true, custId).getEbsUrl();
	}
}
