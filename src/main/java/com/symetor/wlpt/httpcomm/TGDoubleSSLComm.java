/*
 * Sends one request string over HTTPS with a client certificate and returns the reply as a
 * CommResponse. postRquest gets the SDK user for the caller's UID and has InfoSDK open the
 * connection with the configured CA file and PIN. It then calls setHttpCommon to set the hostname
 * verifier, timeouts, headers and proxy, posts the body and reads back a 200 reply. setHttpCommon
 * runs a fixed int array as a small stack program over a Frame whose local slot 0 holds the
 * connection. Every failure returns an error CommResponse with a WLPTErr_C00x code instead of
 * throwing.
 */
package com.symetor.wlpt.httpcomm;

import cn.com.infosec.sdk.InfoSDK;
import cn.com.infosec.sdk.User;

import com.symetor.wlpt.config.SysConfig;
import com.symetor.wlpt.log.ExceptionUtil;
import com.symetor.wlpt.log.WlptLogger;
import com.symetor.wlpt.tg.service.TGCertInfo;
import com.symetor.wlpt.tg.service.TGSdkUserManager;
import com.symetor.wlpt.util.ErrorMessageDef;
import com.symetor.wlpt.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import caldetor.runtime.Frame;
import caldetor.runtime.GenericObject;
import caldetor.runtime.StubObject;

/**
 * 定制版---单边和双边证书通信
 * **/
public class TGDoubleSSLComm{
	/**
	 * 发送请求
	 *
	 * @param url
	 *            请求url
	 * @param request
	 *            请求的xml字符串
	 * @return the response xml string from server
	 */
	public static CommResponse postRquest(String url, String request, TGCertInfo certInfo) {
		// A null certInfo throws here, before any error response can be built; the PIN is used
		// only to open the SDK connection.
		String UID = certInfo.getUID();
		String PIN = certInfo.getPIN();

		// SDK用户
		User sdkUser = TGSdkUserManager.getSdkUser(UID);
		
		// 输出包装
		PrintWriter out = null;
		// 输入包装
		BufferedReader in = null;

		// Stays empty unless the server answers 200.
		String sResponseXml = "";

		try {
			HttpsURLConnection con = null;
			
				// If InfoSDK cannot build the connection, WLPTErr_C000 is returned before any
				// setup, carrying the exception message.
				try {
					con = InfoSDK.createHttpsURLConnection(new URL(url),
								SysConfig.getTgwlCAFile(), sdkUser, PIN);
				} catch (Exception e) {
					WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
					return ErrorMessageDef.getErrorResponseObject("WLPTErr_C000", e.getMessage());
				}

			// Must come before getOutputStream, because URLConnection rejects request headers once
			// it is connected.
			setHttpCommon(con);
			con.setDoOutput(true);
            con.setDoInput(true);
			con.setRequestMethod("POST");
			
			try {
				// getOutputStream opens the connection, so connect failures surface here as
				// WLPTErr_C001.
				out = new PrintWriter(con.getOutputStream());
			} catch (IOException e) {
				WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
				return ErrorMessageDef.getErrorResponseObject("WLPTErr_C001", e.getMessage());
			}
			
			
			
			// PrintWriter over a raw stream encodes with the platform default charset, applied to
			// the text returned by strToGB18030.
			out.print(StringUtil.strToGB18030(request));
			out.flush();

			// Get return status code
			int nHttpStatusCode = con.getResponseCode();

			// Only 200 is read; any other code, for example 500, becomes WLPTErr_C002 with "500"
			// as its message.
			if (nHttpStatusCode == HttpsURLConnection.HTTP_OK) {
				// 读取响应内容
				in = new BufferedReader(new InputStreamReader(con
						.getInputStream(), "GB18030"));

				// 一行
				String sLine = null;
				StringBuffer sb = new StringBuffer();
				// readLine drops line terminators, so a two-line reply "a" and "b" comes back as
				// "ab".
				while ((sLine = in.readLine()) != null) {
					sb.append(sLine);
				}
				sResponseXml = sb.toString();

				return new CommResponse("OK", sResponseXml);
			} else {
				// status code error
				return ErrorMessageDef.getErrorResponseObject("WLPTErr_C002", String.valueOf(nHttpStatusCode));
			}

		} catch (IOException e) {
			// IOExceptions from getResponseCode or from reading the body end here as WLPTErr_C003.
			WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
			return ErrorMessageDef.getErrorResponseObject("WLPTErr_C003", e.getMessage());
		} finally {

			// If in.close() throws, this return takes the place of the result the try block had
			// produced.
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				WlptLogger.getInstance().info(ExceptionUtil.printStackTraceToString(e));
				return ErrorMessageDef.getErrorResponseObject("WLPTErr_C004", e.getMessage());
			}
		}
	}

	// 按指令流依次设置主机名校验、超时、请求头及代理
	static void setHttpCommon(HttpsURLConnection connection) {
		
		// The connection sits in local slot 0, and each step that needs it loads it again from
		// there.
		Frame frame = new Frame(3, 1);
		GenericObject local = new GenericObject();
		local.setObject(connection);
		frame.setLocal(0, local);
		
		// Traced: load the connection, push a stub, duplicate it, replace both with a
		// MyHostnameVerifier, then set it. Load again, push 20000 and set the connect timeout.
		// Load again, push 130000 and set the read timeout. Three times, load and push two
		// strings, then set them as a request property. Finally load and pass the connection to
		// ProxyConfig, then stop.
		int[] code = new int[] {
				1569454328, 0, -1868929466, 2368667, -449939368, 1980001731,
				1569454328, 0, 784669811, 1667969117,
				1569454328, 0, -257501317, 1761008698,
				1569454328, 0, 556548647, -939525612, -1763818419,
				1569454328, 0, -410956060, 1461257166, -123710271,
				1569454328, 0, 518066761, 983264154, -827847785,
				1569454328, 0, -1057013951,
				1570370966};
		// Each case moves pc past what it consumed; only 1569454328 also reads the next array slot
		// as an operand.
		int pc = 0;
		while (true) {
			switch (code[pc]) {
				// The stub and its duplicate (2368667) are both popped by -449939368, which pushes
				// the real verifier in their place.
				case -1868929466:
					{
						StubObject stub = new StubObject("com.symetor.wlpt.httpcomm.MyHostnameVerifier");
						GenericObject value = new GenericObject();
						value.setObject(stub);
						frame.push(value);
					}
					pc++;
					break;
				// Pops in reverse push order: value, then key, then the connection loaded before
				// them.
				case -1763818419:
					{
						String value = (String) frame.pop().getObject();
						String key = (String) frame.pop().getObject();
						HttpsURLConnection conn = (HttpsURLConnection) frame.pop().getObject();
						conn.setRequestProperty(key, value);
					}
					pc++;
					break;
				case -1057013951:
					// Pops the connection and hands it to ProxyConfig for proxy headers.
					ProxyConfig.setHttpRequestProxyHeader((URLConnection) frame.pop().getObject());
					pc++;
					break;
				case -939525612:
					{
						GenericObject value = new GenericObject();
						value.setString("Ki8q");
						frame.push(value);
					}
					pc++;
					break;
				case -827847785:
					{
						String value = (String) frame.pop().getObject();
						String key = (String) frame.pop().getObject();
						HttpsURLConnection conn = (HttpsURLConnection) frame.pop().getObject();
						conn.setRequestProperty(key, value);
					}
					pc++;
					break;
				case -449939368:
					{
						MyHostnameVerifier verifier = new MyHostnameVerifier();
						frame.pop();
						frame.pop();
						GenericObject value = new GenericObject();
						value.setObject(verifier);
						frame.push(value);
					}
					pc++;
					break;
				case -410956060:
					{
						GenericObject value = new GenericObject();
						value.setString("Y29ubmVjdGlvbg==");
						frame.push(value);
					}
					pc++;
					break;
				case -257501317:
					{
						GenericObject value = new GenericObject();
						value.setInt(130000);
						frame.push(value);
					}
					pc++;
					break;
				case -123710271:
					{
						String value = (String) frame.pop().getObject();
						String key = (String) frame.pop().getObject();
						HttpsURLConnection conn = (HttpsURLConnection) frame.pop().getObject();
						conn.setRequestProperty(key, value);
					}
					pc++;
					break;
				case 2368667:
					frame.push(frame.peek());
					pc++;
					break;
				case 518066761:
					{
						GenericObject value = new GenericObject();
						value.setString("dXNlci1hZ2VudA==");
						frame.push(value);
					}
					pc++;
					break;
				case 556548647:
					{
						GenericObject value = new GenericObject();
						value.setString("YWNjZXB0");
						frame.push(value);
					}
					pc++;
					break;
				case 784669811:
					{
						GenericObject value = new GenericObject();
						value.setInt(20000);
						frame.push(value);
					}
					pc++;
					break;
				case 983264154:
					{
						GenericObject value = new GenericObject();
						value.setString("TW96aWxsYS80LjAgKGNvbXBhdGlibGU7IE1TSUUgNi4wOyBXaW5kb3dzIE5UIDUuMTtTVjEp");
						frame.push(value);
					}
					pc++;
					break;
				case 1461257166:
					{
						GenericObject value = new GenericObject();
						value.setString("S2VlcC1BbGl2ZQ==");
						frame.push(value);
					}
					pc++;
					break;
				// code[pc + 1] names the local slot; in this array it is always 0.
				case 1569454328:
					frame.push(frame.getLocal(code[pc + 1]));
					pc += 2;
					break;
				// The only way out of the loop.
				case 1570370966:
					return;
				case 1667969117:
					{
						// The timeout is popped first because it was pushed after the connection.
						int timeout = frame.pop().getInt();
						HttpsURLConnection conn = (HttpsURLConnection) frame.pop().getObject();
						conn.setConnectTimeout(timeout);
					}
					pc++;
					break;
				case 1761008698:
					{
						int timeout = frame.pop().getInt();
						HttpsURLConnection conn = (HttpsURLConnection) frame.pop().getObject();
						conn.setReadTimeout(timeout);
					}
					pc++;
					break;
				case 1980001731:
					{
						// Pops the verifier pushed by -449939368, then the connection under it.
						Object verifier = frame.pop().getObject();
						HttpsURLConnection conn = (HttpsURLConnection) frame.pop().getObject();
						conn.setHostnameVerifier((HostnameVerifier) verifier);
					}
					pc++;
					break;
				default:
					break;
			}
		}		
	}
			
}
