/*
 * Checks UrlinfoManager's per-customer address objects: repeat calls return the same instance, and
 * trade codes map to different address keys for the B2B and merchant sides. Setting a special line
 * replaces the host in page addresses. After htAddressList is edited and updateUrlInfo is called,
 * the existing object gives the new path with the special-line host still applied.
 */
package com.symetor.wlpt.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.symetor.wlpt.config.SysConfig;

import org.junit.Test;

/**
 * Job 16: server addresses per customer, the special line and the reload after a configuration change.
 */
public class UrlinfoManagerTest {

	@Test
	public void addressesFollowTradeListsSpecialLineAndReload() {
		UrlInfoInterface b2b = UrlinfoManager.getInstance().getServerUlrInfo(true, "U01");
		// Same flag and customer return the identical object, so changes made through b2b are seen
		// by later lookups.
		assertTrue(b2b == UrlinfoManager.getInstance().getServerUlrInfo(true, "U01"));
		assertEquals("https://b2b.symetor.com/NEC_EBS_URL", b2b.getTradeUrl("6W0001"));
		assertEquals("https://b2b.symetor.com/P1_EBS_URL", b2b.getTradeUrl("NW1001"));
		assertEquals("https://b2b.symetor.com/NEC_DOWNLOAD_URL", b2b.getTradeUrl("6W0107"));
		assertEquals("https://b2b.symetor.com/NEC_BIG_UPLOAD_URL", b2b.getUploadUrl("6W0109"));
		assertEquals("https://merchant.symetor.com/NEW_B2C_BIG_DOWNLOAD_URL",
				UrlinfoManager.getInstance().getServerUlrInfo(false, "U01").getWlptmonUrl());

		b2b.setSpecialLineAddress("localhost:8443");
		assertEquals("https://localhost:8443/NEC_WEB_URL", b2b.getPageUrl());

		// htAddressList is shared static configuration; the finally block removes the added entry
		// so other tests keep the default page path.
		SysConfig.htAddressList.put("NEC_WEB_URL", "https://b2b.symetor.com/page/main");
		try {
			UrlinfoManager.getInstance().updateUrlInfo();
			assertEquals("https://localhost:8443/page/main", b2b.getPageUrl());
		} finally {
			SysConfig.htAddressList.remove("NEC_WEB_URL");
		}
	}
}
