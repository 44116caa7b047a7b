/*
 * Checks a host name by handing it to the platform's default verifier, and refuses the host when
 * no usable default exists.
 */
package com.symetor.wlpt.httpcomm;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class MyHostnameVerifier implements HostnameVerifier {

	/**
	 * Read once when the class loads, so later changes to the default verifier do not reach it.
	 */
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection
			.getDefaultHostnameVerifier();

	public boolean verify(String hostname, SSLSession session)
   	{
      if (PLATFORM_VERIFIER == null || PLATFORM_VERIFIER instanceof MyHostnameVerifier)
         return false;
      return PLATFORM_VERIFIER.verify(hostname, session);
   	}
}
