/*
 * Runs the client's HTTPS channels against the gateway from GatewayFixture, using PFX files made
 * with keytool. trade builds a 6W0001 request, checks it and sends it through RequestUnit. Each
 * trade therefore uses whatever channel HttpsCommFactory holds for the customer and operator pair,
 * plus the current proxy setting. loginProxy and daemon provide a loopback HTTP proxy that tunnels
 * CONNECT requests only for one Basic login. The factory and the proxy setting are shared across
 * tests, so each test uses its own customer ids, and the proxy test resets the proxy in a finally
 * block.
 */
package com.symetor.wlpt.httpcomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.symetor.wlpt.GatewayFixture;
import com.symetor.wlpt.RequestProcess;
import com.symetor.wlpt.message.WLPTRquestMaker;
import com.symetor.wlpt.request.RequestUnit;
import com.symetor.wlpt.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Base64;

import org.junit.Test;

/**
 * Jobs 1-3: the certificate channel, the UKey start and the proxy, with the transport's error answers.
 */
public class CertificateChannelTest {
	/**
	 * The base address; sendPost, downloadFile and uploadFile append a path such as NEC_EBS_URL.
	 */
	private static final String GATEWAY_URL = GatewayFixture.URL;

	private static String trade(String custId, String operId) throws Exception {
		RequestUnit unit = new RequestUnit(GATEWAY_URL, WLPTRquestMaker.makeRequestXml(custId, operId, "pw", "6W0001", null), false);
		// An empty string from checkRequest means the request passed its checks; only then is it
		// sent.
		assertEquals("", unit.checkRequest());
		return unit.sendRequest(0, GatewayFixture.DIR.getPath());
	}

	private static int closedPort() throws Exception {
		// Binding port 0 picks a free port. Closing the socket at once leaves that port with
		// nothing listening, so connecting to it is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * An HTTP proxy on a loopback port that opens a CONNECT tunnel only for the Basic login user:password
	 * and answers 407 otherwise.
	 */
	private static ServerSocket loginProxy(String login) throws Exception {
		ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// The expected header value: Basic plus the Base64 of the user:password text, as HTTP
		// Basic authentication defines it.
		String basic = "Basic " + Base64.getEncoder().encodeToString(login.getBytes("UTF-8"));
		daemon(() -> {
			while (true) {
				Socket client = proxy.accept();
				daemon(() -> {
					StringBuilder head = new StringBuilder();
					// Reads one byte at a time up to the blank line that ends the request head, so
					// no tunnel bytes are taken from the stream.
					while (head.indexOf("\r\n\r\n") < 0) {
						head.append((char) client.getInputStream().read());
					}
					boolean allowed = false;
					for (String line : head.toString().split("\r\n")) {
						// The header name is matched ignoring case over the 20 characters of
						// Proxy-Authorization:, and any one matching line is enough.
						allowed |= line.regionMatches(true, 0, "Proxy-Authorization:", 0, 20) && line.substring(20).trim().equals(basic);
					}
					if (!allowed) {
						client.getOutputStream().write(("HTTP/1.1 407 Proxy Login\r\nProxy-Authenticate: Basic realm=\"test\"\r\n"
								+ "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
						client.close();
						return;
					}
					// The request line is CONNECT host:port HTTP/1.1. The second space-separated
					// token, split at the colon, gives the host and the port.
					String[] target = head.toString().split(" ")[1].split(":");
					Socket server = new Socket(target[0], Integer.parseInt(target[1]));
					client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("UTF-8"));
					// One daemon copies from server to client while this thread copies from client
					// to server. Each copy ends when its input stream closes.
					daemon(() -> server.getInputStream().transferTo(client.getOutputStream()));
					client.getInputStream().transferTo(server.getOutputStream());
				});
			}
		});
		return proxy;
	}

	private interface Work {
		void run() throws IOException;
	}

	/**
	 * Daemon threads keep the proxy loops from holding the JVM open. The IOException that ends
	 * each loop when a socket closes is dropped.
	 */
	private static void daemon(Work work) {
		Thread thread = new Thread(() -> {
			try {
				work.run();
			} catch (IOException e) {
				// the connection or the proxy is closed
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	@Test
	public void pfxChannelIsMadeFoundUpdatedAndRemoved() throws Exception {
		String pfx = GatewayFixture.makePfx("CH01", "123456");
		HttpsCommFactory.initial("CH01", "OP1", pfx, "123456");
		HttpsComm comm = HttpsCommFactory.getInstance("CH01", "OP1");
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(pfx)) {
			store.load(in, "123456".toCharArray());
		}
		X509Certificate cert = (X509Certificate) store.getCertificate("ch01");
		// The channel's certificate number is the serial in upper-case hex. The invalid date is
		// notAfter formatted as yyyy-MM-dd HH:mm:ss. Both are compared with the PFX read directly.
		assertEquals(cert.getSerialNumber().toString(16).toUpperCase(), comm.getCertNO());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cert.getNotAfter()), comm.getInvalidDate());
		assertEquals("000000", StringUtil.getElement(trade("CH01", "OP1"), "RETURN_CODE"));

		// initial again for the same pair updates that channel in place
		HttpsCommFactory.initial("CH01", "OP1", GatewayFixture.makePfx("CH01B", "654321"), "654321");
		// The same object is returned: a second initial call updates the existing channel, which
		// now carries the new certificate's serial.
		assertTrue(comm == HttpsCommFactory.getInstance("CH01", "OP1"));
		assertNotEquals(cert.getSerialNumber().toString(16).toUpperCase(), comm.getCertNO());

		HttpsCommFactory.remove("CH01", "OP1");
		// After remove, the pair has no channel and getInstance returns null.
		assertNull(HttpsCommFactory.getInstance("CH01", "OP1"));
	}

	@Test
	public void streamFormSignsAndConnectsFromOneStream() throws Exception {
		JavaHttpsComm comm;
		try (InputStream in = new FileInputStream(GatewayFixture.makePfx("CH02", "123456"))) {
			// The stream is closed right after construction, yet the channel still connects and
			// signs below.
			comm = new JavaHttpsComm("CH02", "OP1", in, "123456");
		}
		String xml = WLPTRquestMaker.makeRequestXml("CH02", "OP1", "pw", "6W0001", null);
		// The form value is URL-encoded in GB18030.
		String answer = comm.sendPost(GATEWAY_URL + "NEC_EBS_URL", "requestXml=" + java.net.URLEncoder.encode(xml, "GB18030"));
		assertEquals("000000", StringUtil.getElement(answer, "RETURN_CODE"));
		assertTrue(comm.getSign().signRequestXml(xml).startsWith("<SIGN_INFO>"));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		String pfx = GatewayFixture.makePfx("CH03", "123456");
		try {
			HttpsCommFactory.initial("CH03", "OP1", pfx, "000000");
			fail("a wrong password must be refused");
		} catch (Exception e) {
			// A refused password gives this stored-form message.
			assertEquals("5paH5Lu26K+B5Lmm5a+G56CB6ZSZ6K+v", e.getMessage());
		}
		// A failed initial call leaves no channel behind for the pair.
		assertNull(HttpsCommFactory.getInstance("CH03", "OP1"));
	}

	@Test
	public void initUKeyOpensTheKeyOrSaysWhatIsWrong() throws Exception {
		File ukeyDir = new File(GatewayFixture.DIR, "ukey");
		ukeyDir.mkdirs();
		// Moves the PFX into the UKey folder under the file name that KEY1.properties gives.
		new File(GatewayFixture.makePfx("UK01", "888888")).renameTo(new File(ukeyDir, "uk01.pfx"));
		Files.write(new File(ukeyDir, "KEY1.properties").toPath(), "CUST_ID=UK01\nUSER_ID=OP1\nPFX=uk01.pfx\nPIN=888888\n".getBytes());
		File config = new File(GatewayFixture.DIR, "wlpt.cfg");
		// The config file holds no XML settings.
		Files.write(config.toPath(), "no settings".getBytes());

		// An empty key name gets a stored-form error, and KEY2, which has no properties file, gets
		// a not-found message; neither call leaves a channel.
		assertEquals("5Y+C5pWw5LiN6IO95Li656m6", RequestProcess.initUKey("", ukeyDir.getPath(), config.getPath()));
		assertTrue(RequestProcess.initUKey("KEY2", ukeyDir.getPath(), config.getPath()).endsWith("UKey not found: KEY2"));
		assertNull(HttpsCommFactory.getInstance("UK01", "OP1"));

		// An empty string means success, after which the pair has a channel and can trade.
		assertEquals("", RequestProcess.initUKey("KEY1", ukeyDir.getPath(), config.getPath()));
		assertNotNull(HttpsCommFactory.getInstance("UK01", "OP1"));
		assertEquals("000000", StringUtil.getElement(trade("UK01", "OP1"), "RETURN_CODE"));
	}

	@Test
	public void proxySettingsAreCheckedAndUsed() throws Exception {
		HttpsCommFactory.initial("CH04", "OP1", GatewayFixture.makePfx("CH04", "123456"), "123456");
		// An empty host and a port above 65535 each get their own stored-form error.
		assertEquals("5Luj55CG5pyN5Yqh5Zmo5ZCN5LiN6IO95Li656m6", RequestProcess.setProxyConfig(1, "", 8080, "u", "p"));
		assertEquals("5Luj55CG5pyN5Yqh5Zmo56uv5Y+j6IyD5Zu05byC5bi4", RequestProcess.setProxyConfig(1, "127.0.0.1", 65536, "u", "p"));
		try (ServerSocket proxy = loginProxy("u:p")) {
			// the trade goes through the proxy's tunnel with the login; a wrong password gets the proxy's refusal
			assertEquals("", RequestProcess.setProxyConfig(1, "127.0.0.1", proxy.getLocalPort(), "u", "p"));
			String answer = trade("CH04", "OP1");
			assertEquals(answer, "000000", StringUtil.getElement(answer, "RETURN_CODE"));
			// setProxyConfig accepts the wrong password. The proxy's 407 refusal appears only in
			// the trade's answer, as WLPTErr_C001 with the status in the text.
			assertEquals("", RequestProcess.setProxyConfig(1, "127.0.0.1", proxy.getLocalPort(), "u", "wrong"));
			String refused = trade("CH04", "OP1");
			assertEquals(refused, "WLPTErr_C001", StringUtil.getElement(refused, "RETURN_CODE"));
			assertTrue(refused, refused.contains("407"));
		} finally {
			// Resets the proxy setting; the trade after this block checks that trading works
			// without the proxy again.
			RequestProcess.setProxyConfig(0, "none", 0, null, null);
		}
		assertEquals("000000", StringUtil.getElement(trade("CH04", "OP1"), "RETURN_CODE"));
	}

	@Test
	public void transportAnswersRefusedConnectionsAndBadStatuses() throws Exception {
		JavaHttpsComm comm = new JavaHttpsComm("CH05", "OP1", GatewayFixture.makePfx("CH05", "123456"), "123456");
		// A refused connection gives WLPTErr_C001, while an HTTP error status such as 404 gives
		// WLPTErr_C002 with the status in the answer.
		String refused = comm.sendPost("https://localhost:" + closedPort() + "/NEC_EBS_URL", "requestXml=x");
		assertEquals("WLPTErr_C001", StringUtil.getElement(refused, "RETURN_CODE"));
		String notFound = comm.sendPost(GATEWAY_URL + "NOWHERE", "requestXml=x");
		assertEquals("WLPTErr_C002", StringUtil.getElement(notFound, "RETURN_CODE"));
		assertTrue(notFound.contains("404"));
		// A download from a path the gateway does not serve also gives WLPTErr_C002.
		String download = comm.downloadFile(GATEWAY_URL + "NEC_DOWNLOAD_URL", new File(GatewayFixture.DIR, "none.bin").getPath(), 0, 0);
		assertEquals("WLPTErr_C002", StringUtil.getElement(download, "RETURN_CODE"));
		String upload = comm.uploadFile(GATEWAY_URL + "NEC_UPLOAD_URL", new File(GatewayFixture.DIR, "missing.txt").getPath());
		// A missing local file for upload gives WLPTErr_UF01 instead of a transport code.
		assertEquals("WLPTErr_UF01", StringUtil.getElement(upload, "RETURN_CODE"));
	}
}
