/*
 * Sends one parameter string over HTTPS, using the shared proxy setting, and wraps the outcome in
 * a CommResponse. Each failing step maps to its own code: opening the connection gives C000,
 * writing the body C001, a non-200 status C002 with the status as message, and reading the reply
 * C003.
 */
package com.symetor.wlpt.httpcomm;

import com.symetor.wlpt.log.ExceptionUtil;
import com.symetor.wlpt.log.WlptLogger;
import com.symetor.wlpt.util.ErrorMessageDef;
import com.symetor.wlpt.util.StringUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.Proxy;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * 单边证书通信：只校验服务端证书，客户端不出示证书（双边见TGDoubleSSLComm）
 */
public class SingleSSLComm {

	/**
	 * 以POST方式发送参数串
	 *
	 * @return 成功时code为OK、message为响应内容，失败时为错误码及说明
	 */
	public static CommResponse postRquest(String url, String params) {
		HttpsURLConnection con = null;
		try {
			Proxy proxy = ProxyConfig.getProxy();
			con = (HttpsURLConnection) (proxy == null ? new URL(url).openConnection() : new URL(url).openConnection(proxy));
		} catch (Exception e) {
			WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
			return ErrorMessageDef.getErrorResponseObject("WLPTErr_C000", e.getMessage());
		}
		TGDoubleSSLComm.setHttpCommon(con);
		con.setDoOutput(true);
		con.setDoInput(true);
		// The request method is never set, and asking for the output stream makes
		// HttpURLConnection send the request as POST. Closing the writer at the end of this block
		// completes the body before the status is read.
		try (PrintWriter out = new PrintWriter(con.getOutputStream())) {
			out.print(StringUtil.strToGB18030(params));
		} catch (IOException e) {
			WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
			return ErrorMessageDef.getErrorResponseObject("WLPTErr_C001", e.getMessage());
		}
		try {
			int nHttpStatusCode = con.getResponseCode();
			if (nHttpStatusCode != HttpsURLConnection.HTTP_OK) {
				return ErrorMessageDef.getErrorResponseObject("WLPTErr_C002", String.valueOf(nHttpStatusCode));
			}
			try (Reader in = new InputStreamReader(con.getInputStream(), "GB18030")) {
				StringBuffer sb = new StringBuffer();
				char[] buf = new char[4096];
				// Reading in character blocks keeps the line breaks in the response, unlike a
				// readLine loop.
				for (int n; (n = in.read(buf)) != -1;) {
					sb.append(buf, 0, n);
				}
				return new CommResponse("OK", sb.toString());
			}
		} catch (IOException e) {
			WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
			return ErrorMessageDef.getErrorResponseObject("WLPTErr_C003", e.getMessage());
		}
	}
}
