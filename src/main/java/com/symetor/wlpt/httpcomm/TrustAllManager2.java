/*
 * Validates certificate chains in both directions by delegating to the JVM's default X.509 trust
 * manager, fetched from a new TrustManagerFactory on each call. A rejection by the platform
 * surfaces as CertificateException, as does any failure to obtain the manager.
 */
package com.symetor.wlpt.httpcomm;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager2 implements X509TrustManager {
	public void checkClientTrusted(
			java.security.cert.X509Certificate[] chain,
			String authType) throws CertificateException {
		platformTrustManager().checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(
			java.security.cert.X509Certificate[] chain,
			String authType) throws CertificateException {
		platformTrustManager().checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		try {
			return platformTrustManager().getAcceptedIssuers();
		} catch (CertificateException e) {
			// When the lookup fails, the issuer list is empty rather than an exception being
			// thrown.
			return new X509Certificate[0];
		}
	}

	private static X509TrustManager platformTrustManager()
			throws CertificateException {
		try {
			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Passing a null KeyStore tells the factory to use the platform's default trust store.
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager)
					return (X509TrustManager) tm;
			}
		} catch (GeneralSecurityException e) {
			// The security exception is wrapped so that it fits the CertificateException declared
			// by the check methods.
			throw new CertificateException(e);
		}
		throw new CertificateException("No X509TrustManager available");
	}

	final JavaHttpsComm comm;

	TrustAllManager2(JavaHttpsComm comm) {
		this.comm = comm;
	}
}
