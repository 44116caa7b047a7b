/*
 * Maps communication error codes to fixed descriptions and builds CommResponse objects that join a
 * description with call details.
 */
package com.symetor.wlpt.util;

import com.symetor.wlpt.httpcomm.CommResponse;

import java.util.Hashtable;

/**
 * 通讯错误码及其说明
 */
public class ErrorMessageDef {
	private static Hashtable<String, String> htErrorMessage = new Hashtable<String, String>();

	static {
		htErrorMessage.put("WLPTErr_C000", "初始化网络连接异常，请检查证书信息是否正确。");
		htErrorMessage.put("WLPTErr_C001", "连接服务器失败，请核查网络情况。");
		htErrorMessage.put("WLPTErr_C002", "服务端返回异常（HTTP状态码）：");
		htErrorMessage.put("WLPTErr_C003", "请求处理异常，如果该笔交易为帐务交易，则处理结果不确定，请先核对明细！");
		htErrorMessage.put("WLPTErr_C004", "请求处理异常，如果该笔交易为帐务交易，则处理结果不确定，请先核对明细！");
	}

	/**
	 * 错误码的说明后接具体信息；未定义的错误码只带具体信息
	 */
	public static CommResponse getErrorResponseObject(String code, String msg) {
		String sDefine = htErrorMessage.get(code);
		// Example: WLPTErr_C001 with msg "timeout" gives the C001 text followed by "(timeout)"; an
		// unknown code gives just "timeout".
		return new CommResponse(code, sDefine == null ? msg : sDefine + "(" + msg + ")");
	}
}
