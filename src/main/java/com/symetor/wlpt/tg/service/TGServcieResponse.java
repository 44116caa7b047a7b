/*
 * Holds the outcome of a TG service call. parseResult fills the parameter table from the response
 * XML and, when RETURN_CODE is not 000000, records failure with the returned code and message. A
 * 000000 result leaves success, errorCode and errorMsg as they were; only setSuccess sets success
 * to true.
 */
package com.symetor.wlpt.tg.service;

import com.symetor.wlpt.util.XmlUtil;

import java.util.Hashtable;

/**
 * 证书申请(TG)服务响应。服务端返回XML报文，RETURN_CODE为000000时成功，其余节点为响应参数
 */
public class TGServcieResponse {
	private boolean success = false;
	private String errorCode = "";
	private String errorMsg = "";
	private Hashtable<String, String> params = new Hashtable<String, String>();

	public TGServcieResponse() {
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * @return 参数值，没有该参数时为空串
	 */
	public String getParam(String name) {
		String value = params.get(name);
		return value == null ? "" : value;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * 解析服务端响应报文；返回码不为000000（包括报文无法解析）时为失败
	 */
	public void parseResult(String result) {
		// Assignment replaces the whole table, so parameters from an earlier parse are dropped.
		params = XmlUtil.parseXmlString(result);
		if (!"000000".equals(getParam("RETURN_CODE"))) {
			success = false;
			// A missing RETURN_CODE or RETURN_MSG comes back from getParam as "", so the fields
			// are empty strings rather than null.
			errorCode = getParam("RETURN_CODE");
			errorMsg = getParam("RETURN_MSG");
		}
	}

	public String toString() {
		return "[TGServcieResponse]success=" + success + ";errorCode=" + errorCode + ";errorMsg=" + errorMsg
				+ ";params=" + params;
	}
}
