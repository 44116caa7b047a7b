/*
 * Tests that drive request building, checking, sending, file transfer and signing through
 * GatewayFixture's server, with the gateway's files under DIR. channel() runs once and builds a
 * PKCS12 file for customer RF01 and operator OP0001, then registers that channel with
 * HttpsCommFactory, so every RF01 request can pass its check. checked() builds a message with that
 * fixed header and returns a unit only after checkRequest answers with an empty string. The tests
 * share that channel, the files under DIR and SysConfig's client type; tests that switch the
 * client type set it back to B2B in a finally block.
 */
package com.symetor.wlpt.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.symetor.wlpt.GatewayFixture;
import com.symetor.wlpt.RequestProcess;
import com.symetor.wlpt.config.SysConfig;
import com.symetor.wlpt.control.RequestController;
import com.symetor.wlpt.httpcomm.HttpsCommFactory;
import com.symetor.wlpt.message.WLPTRquestMaker;
import com.symetor.wlpt.sign.SignXmlMessageForCertfile;
import com.symetor.wlpt.util.StringUtil;
import com.symetor.wlpt.util.XmlUtil;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Signature;
import java.util.Base64;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 5-10: request message, check, normal trade, upload, download and signing, against the
 * gateway stand-in.
 */
public class RequestFlowTest {
	private static final String URL = GatewayFixture.URL;
	private static final String DIR = GatewayFixture.DIR.getPath();
	/**
	 * PKCS12 path written once by channel() and read again by the signature test, which loads the
	 * same key store to verify a signature.
	 */
	private static String pfx;

	/**
	 * The channel is needed before any RF01 check; a customer with no registered channel, such as
	 * NOBODY below, is answered WLPTErr_R003.
	 */
	@BeforeClass
	public static void channel() throws Exception {
		pfx = GatewayFixture.makePfx("RF01", "123456");
		HttpsCommFactory.initial("RF01", "OP0001", pfx, "123456");
	}

	/**
	 * Customer, operator and password are the same for every message, so tests differ only in
	 * trade code and fields.
	 */
	private static String request(String txcode, Hashtable<String, String> fields) {
		return WLPTRquestMaker.makeRequestXml("RF01", "OP0001", "pw", txcode, fields);
	}

	/**
	 * An empty answer from checkRequest means the unit was accepted; any error text fails the test
	 * here instead of at the later send.
	 */
	private static RequestUnit checked(String txcode, Hashtable<String, String> fields) throws Exception {
		RequestUnit unit = new RequestUnit(URL, request(txcode, fields), true);
		assertEquals("", unit.checkRequest());
		return unit;
	}

	/**
	 * Arguments are read as key, value pairs, so ("ACC_NO", "123", "AMOUNT", "9.50") gives two
	 * entries; an odd count makes pairs[i + 1] throw ArrayIndexOutOfBoundsException, and Hashtable
	 * rejects a null key or value.
	 */
	private static Hashtable<String, String> fields(String... pairs) {
		Hashtable<String, String> fields = new Hashtable<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			fields.put(pairs[i], pairs[i + 1]);
		}
		return fields;
	}

	@Test
	public void requestMessageCarriesHeaderAndFields() {
		String xml = request("6W0001", fields("ACC_NO", "123", "AMOUNT", "9.50"));
		assertEquals("RF01", StringUtil.getCustomerId(xml));
		assertEquals("OP0001", StringUtil.getUserId(xml));
		assertEquals("6W0001", StringUtil.getTxcode(xml));
		assertFalse(StringUtil.getSN(xml).isEmpty());
		assertTrue(xml.contains("<TX_INFO>") && xml.contains("<ACC_NO>123</ACC_NO>") && xml.contains("<AMOUNT>9.50</AMOUNT>"));
		// A message built by WLPTRquestMaker must pass the static XML check with no error text.
		assertEquals("", RequestUnit.checkRequestXml(xml));
		// markup characters in the header and the fields are escaped and read back as given
		String marked = WLPTRquestMaker.makeRequestXml("RF01", "OP0001", "p&w<1", "6W0001", fields("MEMO", "R&D <team>"));
		assertEquals("", RequestUnit.checkRequestXml(marked));
		assertEquals("p&w<1", XmlUtil.parseXmlString(marked).get("PASSWORD"));
		assertEquals("R&D <team>", XmlUtil.parseXmlString(marked).get("MEMO"));
	}

	@Test
	public void checkRequestRefusesBadUrlBadXmlAndMissingCertificate() throws Exception {
		String xml = request("6W0001", null);
		// Both an empty address and one with no scheme are refused with the same address code,
		// WLPTErr_R001.
		assertEquals("WLPTErr_R001", StringUtil.getElement(new RequestUnit("", xml, false).checkRequest(), "RETURN_CODE"));
		assertEquals("WLPTErr_R001", StringUtil.getElement(new RequestUnit("localhost:1", xml, false).checkRequest(), "RETURN_CODE"));
		assertEquals("WLPTErr_R002", StringUtil.getElement(new RequestUnit(URL, "<TX>", false).checkRequest(), "RETURN_CODE"));
		// An empty password leaves a required header field missing, which is answered WLPTErr_R002
		// like non-XML text, but with a different RETURN_MSG.
		String noPassword = WLPTRquestMaker.makeRequestXml("RF01", "OP0001", "", "6W0001", null);
		String answer = new RequestUnit(URL, noPassword, false).checkRequest();
		assertEquals("WLPTErr_R002", StringUtil.getElement(answer, "RETURN_CODE"));
		assertEquals("请求报文格式有误，请检查xml报文头字段是否有缺失。", StringUtil.getElement(answer, "RETURN_MSG"));
		assertEquals("请求报文格式有误，非XML格式报文，请核查。", RequestUnit.checkRequestXml("not xml"));
		String noChannel = WLPTRquestMaker.makeRequestXml("NOBODY", "OP1", "pw", "6W0001", null);
		assertEquals("WLPTErr_R003", StringUtil.getElement(new RequestUnit(URL, noChannel, false).checkRequest(), "RETURN_CODE"));
	}

	@Test
	public void normalTradeIsSignedOnlyForTradesInTheSignList() throws Exception {
		// 6W8040 gets a SIGN_INFO element at check time; the answer names the certificate subject
		// CN=RF01 and echoes the request's serial number and trade code.
		RequestUnit signed = checked("6W8040", fields("ACC_NO", "123"));
		assertTrue(signed.getRequestXml().contains("<SIGN_INFO>"));
		String answer = signed.sendRequest(0, DIR);
		assertEquals(answer, "000000", StringUtil.getElement(answer, "RETURN_CODE"));
		assertEquals("signed by CN=RF01", StringUtil.getElement(answer, "RETURN_MSG"));
		assertEquals(StringUtil.getSN(signed.getRequestXml()), StringUtil.getSN(answer));
		assertEquals("6W8040", StringUtil.getTxcode(answer));

		// 6W0001 is sent without SIGN_INFO and the gateway answers OK.
		RequestUnit unsigned = checked("6W0001", fields("ACC_NO", "123"));
		assertFalse(unsigned.getRequestXml().contains("<SIGN_INFO>"));
		assertEquals("OK", StringUtil.getElement(unsigned.sendRequest(0, DIR), "RETURN_MSG"));
	}

	@Test
	public void aSendThatFailsGivesItsRequestSlotBack() throws Exception {
		// refused for want of a certificate, so the unit has no server address and every send fails
		RequestUnit unit = new RequestUnit(URL, WLPTRquestMaker.makeRequestXml("NOBODY", "OP1", "pw", "6W0001", null), false);
		// Because the check fails, the unit has no server address and each sendRequest throws
		// NullPointerException.
		unit.checkRequest();
		// The loop runs exactly getMaxRequest() times; if failed sends kept their slots,
		// NOBODY/OP1 would be at the limit and increaseRequest would return false.
		for (long i = 0; i < SysConfig.getMaxRequest(); i++) {
			assertThrows(NullPointerException.class, () -> unit.sendRequest(0, DIR));
		}
		assertTrue(RequestController.increaseRequest("NOBODY", "OP1"));
	}

	@Test
	public void processRequestChecksAndSends() {
		String xml = request("6W8040", fields("ACC_NO", "1"));
		// ProcessRequest checks and then sends in one call; when the check fails, as with the
		// empty address, it returns the check's error answer without sending.
		String answer = RequestProcess.ProcessRequest(URL, xml, true, 0, DIR);
		assertEquals(answer, "signed by CN=RF01", StringUtil.getElement(answer, "RETURN_MSG"));
		assertEquals(StringUtil.getSN(xml), StringUtil.getSN(answer));
		String refused = RequestProcess.ProcessRequest("", xml, true, 0, DIR);
		assertEquals("WLPTErr_R001", StringUtil.getElement(refused, "RETURN_CODE"));
	}

	@Test
	public void uploadSendsTheFileInChunksThenTheTrade() throws Exception {
		File file = new File(DIR, "upload-25000.bin");
		byte[] content = new byte[25000];
		// i * 7 truncated to a byte gives a repeating but non-uniform pattern, so misplaced or
		// lost chunks change the stored copy and fail assertArrayEquals.
		for (int i = 0; i < content.length; i++) {
			content[i] = (byte) (i * 7);
		}
		Files.write(file.toPath(), content);
		// 6G9321 is in the upload list and the sign list: the trade goes out as it was signed
		String answer = checked("6G9321", fields("FILE_NAME", file.getPath(), "ACC_NO", "1")).sendRequest(0, DIR);
		assertEquals(answer, "000000", StringUtil.getElement(answer, "RETURN_CODE"));
		assertEquals("signed by CN=RF01", StringUtil.getElement(answer, "RETURN_MSG"));
		// The gateway stores uploads under gateway-files with the client-side file name, which
		// lets the bytes be compared.
		assertArrayEquals(content, Files.readAllBytes(new File(DIR, "gateway-files/upload-25000.bin").toPath()));

		File named = new File(DIR, "r&d <1>.bin");
		Files.write(named.toPath(), content);
		// A file name containing & and < must arrive unchanged, since the stored copy is looked up
		// by that same name.
		assertEquals("000000", StringUtil.getElement(checked("6W0001", fields("FILE_NAME", named.getPath())).sendRequest(2, DIR), "RETURN_CODE"));
		assertArrayEquals(content, Files.readAllBytes(new File(DIR, "gateway-files/r&d <1>.bin").toPath()));
		// 6W2102 sent with no FILE_NAME is answered WLPTErr_UF02 rather than throwing.
		assertEquals("WLPTErr_UF02", StringUtil.getElement(checked("6W2102", fields("ACC_NO", "1")).sendRequest(0, DIR), "RETURN_CODE"));
	}

	@Test
	public void downloadsSaveTheFileAndAnswerInStoredForm() throws Exception {
		// Content is GB18030 bytes, and the downloaded copy must match them byte for byte.
		byte[] content = "report line 1\nreport line 2\n".getBytes("GB18030");
		Files.write(new File(DIR, "gateway-files/report.txt").toPath(), content);
		// Separate target folders for the two download trades keep each check reading only its own
		// downloaded copy.
		File small = new File(DIR, "small");
		File big = new File(DIR, "big");
		small.mkdirs();
		big.mkdirs();
		// the response template passes through hidden strings and keeps their stored form
		assertTrue(checked("6W0107", fields("FILE_NAME", "report.txt")).sendRequest(1, small.getPath()).startsWith("PD94bWwg"));
		assertArrayEquals(content, Files.readAllBytes(new File(small, "report.txt").toPath()));
		Files.write(new File(DIR, "gateway-files/r&d report.txt").toPath(), content);
		assertTrue(checked("6W0111", fields("FILE_NAME", "r&d report.txt")).sendRequest(1, big.getPath()).startsWith("PD94bWwg"));
		assertArrayEquals(content, Files.readAllBytes(new File(big, "r&d report.txt").toPath()));

		// A file missing on the gateway comes back as an answer with GW0004, not as an exception.
		String missing = checked("6W0111", fields("FILE_NAME", "none.txt")).sendRequest(1, big.getPath());
		assertEquals("GW0004", StringUtil.getElement(missing, "RETURN_CODE"));
		try {
			// Mode 1 with a trade that is no download throws an exception carrying a fixed message
			// instead of sending.
			checked("6W0001", fields("FILE_NAME", "report.txt")).sendRequest(1, small.getPath());
			fail("a trade that is no download is refused");
		} catch (Exception e) {
			assertEquals("请求报文交易非文件下载交易，请核实。", e.getMessage());
		}
	}

	@Test
	public void merchantDownloadGoesThroughTheMerchantAddress() throws Exception {
		byte[] content = "merchant file".getBytes("GB18030");
		Files.write(new File(DIR, "gateway-files/merchant.txt").toPath(), content);
		File b2c = new File(DIR, "b2c");
		b2c.mkdirs();
		// The client type is shared static state, so the finally block restores B2B even when an
		// assertion fails.
		SysConfig.setClientType("B2C");
		try {
			RequestUnit unit = checked("6W0111", fields("FILE_NAME", "merchant.txt"));
			assertFalse(unit.isB2BRequest());
			// B2C requests keep the last three characters of the operator
			assertEquals("001", StringUtil.getUserId(unit.getRequestXml()));
			assertTrue(unit.sendRequest(1, b2c.getPath()).startsWith("PD94bWwg"));
		} finally {
			SysConfig.setClientType("B2B");
		}
		assertArrayEquals(content, Files.readAllBytes(new File(b2c, "merchant.txt").toPath()));
	}

	@Test
	public void merchantAddressMakesOnlyItsOwnRequestB2C() throws Exception {
		// Only the unit checked against the merchant address is B2C; a unit checked afterwards
		// against the configured address is still B2B.
		RequestUnit merchant = new RequestUnit("https://merchant.symetor.com/", request("6W0001", null), false);
		merchant.checkRequest();
		try {
			assertFalse(merchant.isB2BRequest());
			assertTrue("a later special-line request keeps the configured type", checked("6W0001", null).isB2BRequest());
		} finally {
			// Resetting the shared client type keeps later tests starting from B2B.
			SysConfig.setClientType("B2B");
		}
	}

	@Test
	public void pfxSignatureCoversTheMessageFromRequestSnToTxInfo() throws Exception {
		// The Chinese field value makes the test depend on the GB18030 bytes that are signed, not
		// just on ASCII.
		String xml = request("6W8040", fields("ACC_NO", "中文"));
		String sign = new SignXmlMessageForCertfile(pfx, "123456").signRequestXml(xml);
		KeyStore store = KeyStore.getInstance("PKCS12");
		store.load(new java.io.FileInputStream(pfx), "123456".toCharArray());
		Signature verifier = Signature.getInstance("SHA256withRSA");
		// The certificate is looked up under the lower-case alias rf01, not the customer id RF01.
		verifier.initVerify(store.getCertificate("rf01"));
		// The signed range runs from <REQUEST_SN> through the end of </TX_INFO>; the + 10 is the
		// length of "</TX_INFO>", so the closing tag is included.
		verifier.update(xml.substring(xml.indexOf("<REQUEST_SN>"), xml.indexOf("</TX_INFO>") + 10).getBytes("GB18030"));
		// In SIGN_INFO, + is written as %2B, so it is turned back into + before Base64 decoding.
		String signature = StringUtil.getElement(sign, "SIGN_INFO").replace("%2B", "+");
		assertTrue(verifier.verify(Base64.getDecoder().decode(signature)));
		assertFalse(StringUtil.getElement(sign, "SIGNCERT").contains("+"));
		try {
			// Signing needs both REQUEST_SN and TX_INFO in the message; without them it throws an
			// exception whose message contains a fixed format error text.
			new SignXmlMessageForCertfile(pfx, "123456").signRequestXml("<TX></TX>");
			fail("a message without REQUEST_SN and TX_INFO cannot be signed");
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("请求报文格式不正确"));
		}
	}
}
