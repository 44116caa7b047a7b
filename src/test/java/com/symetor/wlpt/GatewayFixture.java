package com.symetor.wlpt;

import com.symetor.wlpt.config.SysConfig;

import java.io.File;
import java.nio.file.Files;

import gateway.GatewayStandIn;

/**
 * Test helper: one gateway stand-in per test JVM on a free loopback port, trusted through a trust
 * store made at run time, a log file, and PFX certificates made with keytool.
 */
public class GatewayFixture {
	public static final File DIR;
	public static final GatewayStandIn GATEWAY;
	/** The server address a caller gives RequestUnit: not the gateway's domain, so a special line. */
	public static final String URL;

	static {
		try {
			DIR = Files.createTempDirectory("wlpt").toFile();
			GATEWAY = new GatewayStandIn(0, new File(DIR, "gateway-files"));
			File trustStore = new File(DIR, "trust.p12");
			GATEWAY.writeTrustStore(trustStore);
			System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
			System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
			URL = "https://localhost:" + GATEWAY.getPort() + "/";
			SysConfig.setRECORD_LOG_FILE(new File(DIR, "wlpt.log").getPath());
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Makes an RSA PFX for subject CN=cn with keytool and returns its path. */
	public static String makePfx(String cn, String password) throws Exception {
		File pfx = new File(DIR, cn + ".pfx");
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-storetype", "PKCS12", "-keyalg", "RSA", "-alias", cn, "-dname", "CN=" + cn, "-storepass", password,
				"-keystore", pfx.getPath()).redirectErrorStream(true).start();
		keytool.getInputStream().readAllBytes();
		if (keytool.waitFor() != 0) {
			throw new IllegalStateException("keytool failed");
		}
		return pfx.getPath();
	}
}
