/*
 * Tests the certificate service for a manager, TG01/OP1, and the two-sided posting and signing
 * that use an issued certificate. managerChannel runs once: it registers the manager's channel,
 * checks one request so the special line is set, and writes the gateway certificate as DER to use
 * as the CA file. Each test then requests certificates through TGServiceUtils, and key stores that
 * TGSdkUserManager holds per UID are read back to compare keys or to sign.
 */
package com.symetor.wlpt.tg.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.symetor.wlpt.GatewayFixture;
import com.symetor.wlpt.config.SysConfig;
import com.symetor.wlpt.httpcomm.CommResponse;
import com.symetor.wlpt.httpcomm.HttpsCommFactory;
import com.symetor.wlpt.httpcomm.TGDoubleSSLComm;
import com.symetor.wlpt.message.WLPTRquestMaker;
import com.symetor.wlpt.request.RequestUnit;
import com.symetor.wlpt.request.RequestUnitTgwl;
import com.symetor.wlpt.sign.TGWLSign;
import com.symetor.wlpt.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 11 and 12: the certificate service through the page address and co-signing. The service's
 * success code is compared with a hidden string in stored form, so a served answer comes back as
 * "OK-" followed by the answer.
 */
public class CertServiceTest {
	private static final TGManagerInfo MANAGER = new TGManagerInfo("TG01", "OP1");
	/**
	 * Request built once in managerChannel and reused by the co-signing test to check that the
	 * serial number comes back in the response.
	 */
	private static String xml;

	@BeforeClass
	public static void managerChannel() throws Exception {
		// the manager's own channel and one checked request set the special line to the stand-in
		HttpsCommFactory.initial("TG01", "OP1", GatewayFixture.makePfx("TG01", "123456"), "123456");
		xml = WLPTRquestMaker.makeRequestXml("TG01", "OP1", "pw", "6W0001", null);
		assertEquals("", new RequestUnit(GatewayFixture.URL, xml, false).checkRequest());
		// The gateway certificate is saved in DER form, and its path is set as the TGWL CA file
		// before any test asks for a certificate.
		File ca = new File(GatewayFixture.DIR, "gateway.der");
		GatewayFixture.GATEWAY.writeCertificate(ca);
		SysConfig.setTgwlCAFile(ca.getPath());
	}

	@Test
	public void rsaCertificateIsRequestedFromANewKeyAndIssued() throws Exception {
		String answer = TGServiceUtils.appyRSACert(MANAGER, new TGCertInfo("UID01", "1111"), false);
		assertTrue(answer, answer.startsWith("OK-"));
		// Rmrk_1_Rcrd_Cntnt carries a Base64 PKCS7 chain; the loop keeps the entry whose subject
		// is CN=UID01,C=CN, and if there is none, issued stays null and getPublicKey throws.
		byte[] p7b = Base64.getDecoder().decode(StringUtil.getElement(answer, "Rmrk_1_Rcrd_Cntnt"));
		X509Certificate issued = null;
		for (Certificate cert : CertificateFactory.getInstance("X.509").generateCertPath(new ByteArrayInputStream(p7b), "PKCS7")
				.getCertificates()) {
			if (((X509Certificate) cert).getSubjectX500Principal().getName().equals("CN=UID01,C=CN")) {
				issued = (X509Certificate) cert;
			}
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		// The key store saved for UID01 under PIN 1111 must hold the same public key as the issued
		// certificate, so the key pair was made on the client side.
		store.load(new FileInputStream(TGSdkUserManager.getSdkUser("UID01").getStoreFile()), "1111".toCharArray());
		assertEquals(store.getCertificate("UID01").getPublicKey(), issued.getPublicKey());

		HashMap<String, String> result = new HashMap<String, String>();
		String query = TGServiceUtils.queryCertInfo(MANAGER, new TGCertInfo("UID01", "1111"), result);
		assertEquals("1", StringUtil.getElement(query, "Geo_Lo_ID"));
		// The query reports the serial number of the issued certificate as lower-case hex.
		assertEquals(issued.getSerialNumber().toString(16), StringUtil.getElement(query, "Aflt_Inf_Dsc"));
		assertTrue(result.isEmpty());
	}

	@Test
	public void sm2AndNewUidStopAtTheFirstAnswer() {
		String sm2 = TGServiceUtils.appySM2Cert(MANAGER, new TGCertInfo("UID02", "2222"), true);
		assertTrue(sm2.startsWith("OK-"));
		assertTrue(StringUtil.getElement(sm2, "Usr_Inf_Dsc").length() > 0);
		try {
			// getNewCertUID throws, and the exception message carries the gateway answer, whose
			// RETURN_MSG names the trade the gateway does not know.
			TGServiceUtils.getNewCertUID(MANAGER);
			fail("an unsuccessful answer is thrown");
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("OKLQ=="));
			assertEquals("unknown transaction VEdXTE0x", StringUtil.getElement(e.getMessage(), "RETURN_MSG"));
		}
	}

	@Test
	public void coSigningPostsTwoSidedAndStopsAtTheHiddenEncoding() throws Exception {
		TGCertInfo cert = new TGCertInfo("UID03", "3333");
		// UID03 is issued a certificate first, so its key store exists for the two-sided post and
		// for signing.
		TGServiceUtils.appyRSACert(MANAGER, cert, false);
		CommResponse response = TGDoubleSSLComm.postRquest(GatewayFixture.URL + "NEC_EBS_URL",
				"requestXml=" + URLEncoder.encode(xml, "GB18030"), cert);
		assertEquals("OK", response.getCode());
		assertEquals(StringUtil.getSN(xml), StringUtil.getSN(response.getMessage()));
		// The wrong PIN, 0000, fails before anything is posted and comes back as the code
		// WLPTErr_C000.
		CommResponse wrongPin = TGDoubleSSLComm.postRquest(GatewayFixture.URL + "NEC_EBS_URL", "x", new TGCertInfo("UID03", "0000"));
		assertEquals("WLPTErr_C000", wrongPin.getCode());

		try {
			// A message missing REQUEST_SN and TX_INFO is refused before the encoding step is
			// reached.
			TGWLSign.signData(new RequestUnitTgwl("<TX></TX>", cert));
			fail("a message without REQUEST_SN and TX_INFO cannot be signed");
		} catch (Exception e) {
			assertEquals("请求报文格式不正确", e.getMessage());
		}
		try {
			// the encoding name of the co-sign request is a hidden string, empty in stored form
			TGWLSign.signData(new RequestUnitTgwl(xml, cert));
			fail("the empty encoding name is refused");
		} catch (UnsupportedEncodingException e) {
			assertEquals("", e.getMessage());
		}
	}
}
