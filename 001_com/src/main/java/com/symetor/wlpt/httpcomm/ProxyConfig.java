package com.symetor.wlpt.httpcomm;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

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

	/**
	 * @return 当前代理，不使用代理时为null
	 */
	public static Proxy getProxy() {
		if (proxyType == 1) {
			return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
		}
		if (proxyType == 2) {
			return new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(proxyHost, proxyPort));
		}
		return null;
	}

	/**
	 * 使用代理且设置了代理用户时，加上代理认证请求头（Basic）
	 */
	public static void setHttpRequestProxyHeader(URLConnection conn) {
		if (getProxy() == null || proxyUserName == null || "".equals(proxyUserName)) {
			return;
		}
		String sAuth = proxyUserName + ":" + (proxyPassword == null ? "" : proxyPassword);
		conn.setRequestProperty("Proxy-Authorization",
				"Basic " + Base64.getEncoder().encodeToString(sAuth.getBytes(StandardCharsets.UTF_8)));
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
