/*
 * Collects a transaction code, the manager's customer and operator ids, and named parameters, then
 * renders them as a URL-encoded form string. Parameters keep their insertion order in the
 * LinkedHashMap, and setting a name again replaces its value in its first position.
 */
package com.symetor.wlpt.tg.service;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 证书申请(TG)服务请求：交易码、管理员及请求参数，以HTTP参数串发送
 */
public class TGServiceRequest {
	private String txcode = "";
	private TGManagerInfo manager = null;
	private Map<String, String> params = new LinkedHashMap<String, String>();

	public TGServiceRequest(String txcode, TGManagerInfo manager) {
		this.txcode = txcode;
		this.manager = manager;
	}

	public void setParam(String name, String value) {
		params.put(name, value);
	}

	public String getCustId() {
		// manager must be non-null; a null manager makes this, getOperId, getHttpParamStr and
		// toString throw NullPointerException.
		return manager.getCustId();
	}

	public String getOperId() {
		return manager.getOperId();
	}

	/**
	 * TXCODE、CUST_ID、USER_ID及各参数，值按UTF-8做URL编码
	 */
	public String getHttpParamStr() {
		StringBuffer sb = new StringBuffer();
		sb.append("TXCODE=").append(encode(txcode));
		sb.append("&CUST_ID=").append(encode(getCustId()));
		sb.append("&USER_ID=").append(encode(getOperId()));
		// Example: txcode T1, ids C1 and U1, and param A set to "x y" give
		// TXCODE=T1&CUST_ID=C1&USER_ID=U1&A=x+y.
		for (Map.Entry<String, String> param : params.entrySet()) {
			sb.append('&').append(encode(param.getKey())).append('=').append(encode(param.getValue()));
		}
		return sb.toString();
	}

	private static String encode(String value) {
		try {
			// A null value or name is sent as an empty string, so a param B with a null value
			// becomes "B=".
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every JVM must support, so this branch does not occur in
			// practice.
			throw new IllegalStateException(e);
		}
	}

	public String toString() {
		return "[TGServiceRequest]txcode=" + txcode + ";custId=" + getCustId() + ";operId=" + getOperId()
				+ ";params=" + params;
	}
}
