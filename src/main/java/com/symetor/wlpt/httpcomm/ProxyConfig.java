/*
 * Holds one proxy setting for the whole process in static fields. The setters store values as
 * given, getProxy turns them into a Proxy on each call, and setHttpRequestProxyHeader attaches
 * proxy credentials to a connection. Code that opens connections reads getProxy, so a change made
 * through the setters applies to the next connection opened.
 */
package com.symetor.wlpt.httpcomm;

import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URLConnection;

/**
 * 代理设置（由RequestProcess.setProxyConfig设置），所有连接共用。
 * 代理类型：1为HTTP代理，2为SOCKS代理，其他值不使用代理。
 */
public class ProxyConfig {
	private static int proxyType = 0;
	private static String proxyHost = "";
	private static int proxyPort = 0;
	private static String proxyUserName = "";
	private static String proxyPassword = "";

	static {
		// JDK默认不允许HTTPS隧道（CONNECT）使用Basic代理认证，调用方未设置该属性时放开（须在首次建立HTTP连接前）
		if (System.getProperty("jdk.http.auth.tunneling.disabledSchemes") == null) {
			System.setProperty("jdk.http.auth.tunneling.disabledSchemes", "");
		}
	}

	/**
	 * @return 当前代理，不使用代理时为null
	 */
	public static Proxy getProxy() {
		// Types 1 and 2 each build a new Proxy from the current host and port. For example, type 1
		// with port 8080 gives an HTTP proxy, while type 0 or 3 gives null.
		if (proxyType == 1) {
			return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
		}
		if (proxyType == 2) {
			return new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(proxyHost, proxyPort));
		}
		return null;
	}

	/**
	 * 使用代理且设置了代理用户时，为连接设置代理认证：代理要求认证时（含HTTPS隧道的CONNECT）以代理用户及密码应答，
	 * 请求头不会随CONNECT发给代理
	 */
	public static void setHttpRequestProxyHeader(URLConnection conn) {
		if (getProxy() == null || proxyUserName == null || "".equals(proxyUserName)) {
			return;
		}
		final PasswordAuthentication auth = new PasswordAuthentication(proxyUserName,
				(proxyPassword == null ? "" : proxyPassword).toCharArray());
		((HttpURLConnection) conn).setAuthenticator(new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				// Returning null for requests that are not to the proxy means server
				// authentication challenges get no credentials from here.
				return getRequestorType() == RequestorType.PROXY ? auth : null;
			}
		});
	}

	public static void setProxyType(int type) {
		proxyType = type;
	}

	public static void setProxyHost(String host) {
		proxyHost = host;
	}

	public static void setProxyPort(int port) {
		proxyPort = port;
	}

	public static void setProxyUserName(String userName) {
		proxyUserName = userName;
	}

	public static void setProxyPassword(String password) {
		proxyPassword = password;
	}
}
