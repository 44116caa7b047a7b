/*
 * Pairs a request XML with the certificate info used to sign it; QueryServerUrlInfo.getServerUrl
 * reads the customer id from this XML to pick the address.
 */
package com.symetor.wlpt.request;

import com.symetor.wlpt.tg.service.TGCertInfo;

/**
 * 协同签名请求：请求报文及签名所用的证书
 */
public class RequestUnitTgwl {
	private String sRequestXml = "";
	private TGCertInfo certInfo = null;

	public RequestUnitTgwl(String requestXml, TGCertInfo certInfo) {
		this.sRequestXml = requestXml;
		this.certInfo = certInfo;
	}

	public String getRequestXml() {
		return sRequestXml;
	}

	public TGCertInfo getCertInfo() {
		return certInfo;
	}
}
