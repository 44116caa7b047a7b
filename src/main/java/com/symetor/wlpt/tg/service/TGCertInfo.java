/*
 * Holds a certificate UID and the PIN that protects it, set once in the constructor and only read
 * afterwards.
 */
package com.symetor.wlpt.tg.service;

/**
 * 证书申请(TG)的证书信息：证书UID及保护证书的PIN码
 */
public class TGCertInfo {
	private String UID = "";
	private String PIN = "";

	public TGCertInfo(String UID, String PIN) {
		this.UID = UID;
		this.PIN = PIN;
	}

	public String getUID() {
		return UID;
	}

	public String getPIN() {
		return PIN;
	}
}
