/*
 * Keeps one counter object for each customer and user pair. processMonInfo adds to its request
 * count, counts returns other than 000000 as failures, and logs the running totals with the
 * elapsed time.
 */
package com.symetor.wlpt.mon;

import com.symetor.wlpt.log.WlptLogger;
import com.symetor.wlpt.request.RequestUnit;
import com.symetor.wlpt.util.StringUtil;

import java.util.Hashtable;

/**
 * 统计日志和监控日志：按客户号和操作员号统计请求数和失败数，每笔请求记一条监控日志
 */
public class MonInfoManager {
	private static Hashtable<String, MonInfoManager> htMonObject = new Hashtable<String, MonInfoManager>();

	private long requestCount = 0;
	private long failCount = 0;

	public static MonInfoManager getMonObject(String custId, String userId) {
		String sKey = custId + "|" + userId;
		// The get and put run under one lock, so concurrent first calls for the same key share one
		// instance.
		synchronized (htMonObject) {
			MonInfoManager mon = htMonObject.get(sKey);
			if (mon == null) {
				mon = new MonInfoManager();
				htMonObject.put(sKey, mon);
			}
			return mon;
		}
	}

	/**
	 * 响应报文返回码不为000000时计为失败
	 */
	public synchronized void processMonInfo(RequestUnit requestUnit) {
		String sReturnCode = StringUtil.getElement(requestUnit.getResponseXml(), "RETURN_CODE");
		requestCount++;
		if (!"000000".equals(sReturnCode)) {
			failCount++;
		}
		// Elapsed time is measured from the unit's request time up to this call.
		long elapsed = System.currentTimeMillis() - requestUnit.getRequestTime().getTime();
		WlptLogger.getInstance().info("[" + requestUnit.getCustId() + "][" + requestUnit.getUserid() + "]"
				+ requestUnit.getTxcode() + " RETURN_CODE=" + sReturnCode + " " + elapsed + "ms，请求数" + requestCount
				+ "，失败数" + failCount);
	}
}
