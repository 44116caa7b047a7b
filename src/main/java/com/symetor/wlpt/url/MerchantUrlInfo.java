/*
 * Resolves B2C addresses with the same lookup, fallback and special-line rules, but the default
 * host is the merchant one and the transaction code is not consulted. Trade, multi-channel, EBS
 * and page addresses all read NEW_B2C_URL.
 */
package com.symetor.wlpt.url;

/**
 * 商户（B2C）服务器地址，使用NEW_B2C_*地址，规则同EnterpriseUrlInfo
 */
public class MerchantUrlInfo extends EnterpriseUrlInfo {

	public MerchantUrlInfo() {
		super("merchant.symetor.com");
	}

	public String getTradeUrl(String txcode) {
		return getAddress("NEW_B2C_URL");
	}

	public String getUploadUrl(String txcode) {
		return getAddress("NEW_B2C_BIG_UPLOAD_URL");
	}

	public String getMutilChannelUrl() {
		return getAddress("NEW_B2C_URL");
	}

	public String getEbsUrl() {
		return getAddress("NEW_B2C_URL");
	}

	public String getWlptmonUrl() {
		return getAddress("NEW_B2C_BIG_DOWNLOAD_URL");
	}

	public String getPageUrl() {
		return getAddress("NEW_B2C_URL");
	}
}
