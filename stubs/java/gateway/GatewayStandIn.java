// Stand-in for the banking gateway's servers (trade, upload, download, big-file, the certificate
// service's page address and co-signing), which cannot be had here. One HTTPS server on 127.0.0.1
// with its own self-signed certificate for localhost, made at start; it asks for a client
// certificate (two-sided TLS) and answers what the SDK sends, computing each answer from the request.
// The path of a request is the address name the SDK's address logic builds (e.g. /NEC_EBS_URL).
// It speaks plain HTTP/1.1 itself, one request a connection, and takes header names as they come
// (the SDK's are kept in stored form, which stricter servers refuse).
package gateway;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.xml.sax.InputSource;


public class GatewayStandIn {
	private static final Charset GB18030 = Charset.forName("GB18030");
	private static final Pattern UPLOAD_CHUNK = Pattern.compile("<uploadcontent[^>]*>([^<]*)</uploadcontent>");

	private final SSLServerSocket server;
	private final File filesDir;
	private final X509Certificate serverCert;
	// certificate UID -> mode (RSA or SM2) -> issued certificate
	private final Map<String, Map<String, X509Certificate>> issued = new Hashtable<>();

	/**
	 * Starts on 127.0.0.1:port (0 takes a free port); files uploaded are stored in, and downloads
	 * served from, filesDir.
	 */
	public GatewayStandIn(int port, File filesDir) throws Exception {
		this.filesDir = filesDir;
		filesDir.mkdirs();
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keys = generator.generateKeyPair();
		long now = System.currentTimeMillis();
		X500Name name = new X500Name("CN=localhost");
		serverCert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
				BigInteger.valueOf(now), new Date(now - 60000), new Date(now + 86400000L), name, keys.getPublic())
				.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
						new GeneralName(GeneralName.dNSName, "localhost"),
						new GeneralName(GeneralName.iPAddress, "127.0.0.1") }))
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(null, null);
		keyStore.setKeyEntry("gateway", keys.getPrivate(), new char[0], new Certificate[] { serverCert });
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, new char[0]);
		SSLContext context = SSLContext.getInstance("TLS");
		// Client certificates are asked for and taken as they come: the SDK's own are self-signed.
		context.init(kmf.getKeyManagers(), new TrustManager[] { new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		} }, null);
		server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(port, 50,
				InetAddress.getByName("127.0.0.1"));
		server.setWantClientAuth(true);
		Thread acceptor = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					new Thread(() -> serve((SSLSocket) socket)).start();
				} catch (IOException e) {
					// closed by stop()
				}
			}
		});
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/**
	 * Writes a PKCS#12 trust store (password "changeit") holding this server's certificate, for a
	 * JVM to trust the stand-in through javax.net.ssl.trustStore.
	 */
	public void writeTrustStore(File file) throws Exception {
		KeyStore trustStore = KeyStore.getInstance("PKCS12");
		trustStore.load(null, null);
		trustStore.setCertificateEntry("gateway", serverCert);
		try (OutputStream out = new FileOutputStream(file)) {
			trustStore.store(out, "changeit".toCharArray());
		}
	}

	/**
	 * Writes this server's certificate (DER), for a caller that names a CA file instead.
	 */
	public void writeCertificate(File file) throws Exception {
		Files.write(file.toPath(), serverCert.getEncoded());
	}

	public void stop() throws IOException {
		server.close();
	}

	/**
	 * Reads one request (request line, headers, Content-Length body), answers it and closes.
	 */
	private void serve(SSLSocket socket) {
		try (Socket s = socket) {
			InputStream in = new BufferedInputStream(socket.getInputStream());
			String[] requestLine = line(in).split(" ");
			int length = 0;
			for (String header; !(header = line(in)).isEmpty();) {
				if (header.toLowerCase().startsWith("content-length:")) {
					length = Integer.parseInt(header.substring(15).trim());
				}
			}
			String body = new String(in.readNBytes(length), Charset.defaultCharset());
			String target = requestLine[1];
			int q = target.indexOf('?');
			Answer answer;
			try {
				answer = handle(requestLine[0], target.substring(1, q == -1 ? target.length() : q),
						q == -1 ? null : target.substring(q + 1), body, hasClientCertificate(socket));
			} catch (Exception e) {
				answer = new Answer(500, String.valueOf(e));
			}
			OutputStream out = socket.getOutputStream();
			out.write(("HTTP/1.1 " + answer.status + " X\r\nContent-Length: " + answer.bytes.length
					+ "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
			out.write(answer.bytes);
			out.flush();
		} catch (Exception e) {
			// the client went away
		}
	}

	private static String line(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int c; (c = in.read()) != '\n';) {
			if (c == -1) {
				throw new IOException("connection closed");
			}
			if (c != '\r') {
				line.write(c);
			}
		}
		return line.toString("ISO-8859-1");
	}

	private static class Answer {
		final int status;
		final byte[] bytes;

		Answer(int status, byte[] bytes) {
			this.status = status;
			this.bytes = bytes;
		}

		Answer(int status, String text) {
			this(status, text.getBytes(GB18030));
		}
	}

	private Answer handle(String method, String path, String query, String body, boolean clientCertificate)
			throws Exception {
		if (path.endsWith("_WEB_URL")) {
			return new Answer(200, page(form(body)));
		} else if (!clientCertificate) {
			return new Answer(403, "client certificate required");
		} else if (path.endsWith("UPLOAD_URL")) {
			return new Answer(200, upload(body));
		} else if (path.endsWith("DOWNLOAD_URL")) {
			return download(method, query, body);
		} else if (path.endsWith("_URL")) {
			return new Answer(200, trade(requestXml(body)));
		}
		return new Answer(404, "no such address: " + path);
	}

	private static boolean hasClientCertificate(SSLSocket socket) {
		try {
			return socket.getSession().getPeerCertificates().length > 0;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * A trade: the answer carries the request's REQUEST_SN, CUST_ID and TX_CODE. A request with
	 * SIGN_INFO must verify against its SIGNCERT over REQUEST_SN..</TX_INFO> (GB18030 bytes).
	 */
	String trade(String xml) throws Exception {
		if (xml == null || xml.indexOf("<TX>") == -1) {
			return response("", "GW0001", "request is not a request message", "");
		}
		String code = "000000";
		String msg = "OK";
		String signInfo = element(xml, "SIGN_INFO");
		if (signInfo != null) {
			int begin = xml.indexOf("<REQUEST_SN>");
			int end = xml.indexOf("</TX_INFO>") + 10;
			X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
					new ByteArrayInputStream(base64(element(xml, "SIGNCERT"))));
			Signature verifier = Signature.getInstance("SHA256with" + ("EC".equals(cert.getPublicKey().getAlgorithm()) ? "ECDSA" : "RSA"));
			verifier.initVerify(cert);
			verifier.update(xml.substring(begin, end).getBytes(GB18030));
			if (!verifier.verify(base64(signInfo))) {
				code = "GW0002";
				msg = "signature does not verify";
			} else {
				msg = "signed by " + cert.getSubjectX500Principal().getName();
			}
		}
		return response(xml, code, msg, "");
	}

	/**
	 * An upload: the Base64 chunks are decoded and stored under the file's own name; the answer
	 * reports the stored name and size.
	 */
	private String upload(String body) throws Exception {
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		Matcher chunk = UPLOAD_CHUNK.matcher(body);
		while (chunk.find()) {
			content.write(Base64.getDecoder().decode(chunk.group(1)));
		}
		String size = element(body, "uploadfilesize");
		if (size == null || Long.parseLong(size) != content.size()) {
			return response("", "GW0003", "upload size does not match uploadfilesize", "");
		}
		String name = new File(text(element(body, "uploadfilename"))).getName();
		Files.write(new File(filesDir, name).toPath(), content.toByteArray());
		return response("", "000000", "OK", "<uploadfilename>" + name + "</uploadfilename><uploadfilesize>"
				+ content.size() + "</uploadfilesize>");
	}

	/**
	 * A download: GET serves the bytes of the file the request's FILE_NAME names; POST (the big-file
	 * monitor) answers its FILE_SIZE.
	 */
	private Answer download(String method, String query, String body) throws Exception {
		boolean sizeQuery = "POST".equals(method);
		String xml = requestXml(sizeQuery ? body : query);
		String name = xml == null ? null : text(element(xml, "FILE_NAME"));
		File file = name == null ? null : new File(filesDir, new File(name).getName());
		if (file == null || !file.isFile()) {
			return sizeQuery ? new Answer(200, response(xml, "GW0004", "no such file", "")) : new Answer(404, "no such file");
		} else if (sizeQuery) {
			return new Answer(200, response(xml, "000000", "OK", "<FILE_SIZE>" + file.length() + "</FILE_SIZE>"));
		}
		return new Answer(200, Files.readAllBytes(file.toPath()));
	}

	/**
	 * The certificate service's page address: TGWLM2/3 issue a certificate from the PKCS#10 sent,
	 * TGWLM4 gives the server key, TGWLM5 signs the initdata sent, TGWLM6 reports what was issued.
	 * Transaction codes it does not know are refused.
	 */
	String page(Map<String, String> params) throws Exception {
		String txcode = params.get("TXCODE");
		String uid = params.get("Apl_Exmp_ID");
		StringBuffer out = new StringBuffer();
		if ("TGWLM2".equals(txcode) || "TGWLM3".equals(txcode)) {
			String p7b = GatewayCrypto.issueCertificate(params.get("Eqmt_Inf_Dsc"));
			for (Certificate cert : CertificateFactory.getInstance("X.509")
					.generateCertPath(new ByteArrayInputStream(base64(p7b)), "PKCS7").getCertificates()) {
				if (!cert.equals(GatewayCrypto.caCertificate())) {
					issued.computeIfAbsent(uid, k -> new Hashtable<>()).put(params.get("Ctf_Mnplt_Mode_ID"), (X509Certificate) cert);
				}
			}
			out.append("<Rmrk_1_Rcrd_Cntnt>").append(p7b).append("</Rmrk_1_Rcrd_Cntnt>");
		} else if ("TGWLM4".equals(txcode)) {
			out.append("<Usr_Inf_Dsc>").append(GatewayCrypto.serverPublicKey()).append("</Usr_Inf_Dsc>");
		} else if ("TGWLM5".equals(txcode)) {
			out.append("<Rslt_Ret_Inf>").append(GatewayCrypto.serverSign(params.get("Rsrv_5_Inf_Dsc"))).append("</Rslt_Ret_Inf>");
		} else if ("TGWLM6".equals(txcode)) {
			Map<String, X509Certificate> certs = issued.getOrDefault(uid, new Hashtable<>());
			certInfo(out, certs.get("SM2"), "Br_ID_Inf", "Eqmt_Inf_Dsc", "Rsrv_1_Inf_Dsc", "Rsrv_2_Inf_Dsc");
			certInfo(out, certs.get("RSA"), "Geo_Lo_ID", "Aflt_Inf_Dsc", "Rsrv_3_Inf_Dsc", "Rsrv_4_Inf_Dsc");
		} else {
			return response("", "GW0005", "unknown transaction " + txcode, "");
		}
		return response("", "000000", "OK", out.toString());
	}

	private static void certInfo(StringBuffer out, X509Certificate cert, String status, String sn, String begin, String end) {
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		out.append('<').append(status).append('>').append(cert == null ? "0" : "1").append("</").append(status).append('>');
		if (cert != null) {
			out.append('<').append(sn).append('>').append(cert.getSerialNumber().toString(16)).append("</").append(sn).append('>');
			out.append('<').append(begin).append('>').append(day.format(cert.getNotBefore())).append("</").append(begin).append('>');
			out.append('<').append(end).append('>').append(day.format(cert.getNotAfter())).append("</").append(end).append('>');
		}
	}

	private static String response(String request, String code, String msg, String txInfo) {
		return "<?xml version=\"1.0\" encoding=\"GB18030\"?><TX><REQUEST_SN>" + value(request, "REQUEST_SN")
				+ "</REQUEST_SN><CUST_ID>" + value(request, "CUST_ID") + "</CUST_ID><TX_CODE>" + value(request, "TX_CODE")
				+ "</TX_CODE><RETURN_CODE>" + code + "</RETURN_CODE><RETURN_MSG>" + msg
				+ "</RETURN_MSG><LANGUAGE>CN</LANGUAGE><TX_INFO>" + txInfo + "</TX_INFO></TX>";
	}

	/**
	 * The request XML of a form body: "requestXml=<encoded>", or the encoded XML alone (co-signing).
	 */
	private static String requestXml(String body) throws IOException {
		if (body == null) {
			return null;
		}
		String encoded = body.startsWith("requestXml=") ? body.substring(11) : body;
		return URLDecoder.decode(encoded, "GB18030");
	}

	private static Map<String, String> form(String body) throws IOException {
		Map<String, String> params = new Hashtable<>();
		for (String pair : body == null ? new String[0] : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static String element(String xml, String name) {
		int begin = xml.indexOf("<" + name + ">");
		int end = xml.indexOf("</" + name + ">");
		return begin == -1 || end < begin ? null : xml.substring(begin + name.length() + 2, end);
	}

	/** The value an element's text stands for, with its entity and character references resolved. */
	private static String text(String content) throws Exception {
		return content == null ? null : DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader("<v>" + content + "</v>"))).getDocumentElement().getTextContent();
	}

	private static String value(String xml, String name) {
		String value = xml == null ? null : element(xml, name);
		return value == null ? "" : value;
	}

	// The SDK sends '+' in signatures as %2B inside the URL-encoded request.
	private static byte[] base64(String text) {
		return Base64.getMimeDecoder().decode(text.replace("%2B", "+"));
	}

	/**
	 * Runs the stand-in: args are the port (0 for a free one), the files folder and the trust store
	 * to write; prints the port once it listens.
	 */
	public static void main(String[] args) throws Exception {
		GatewayStandIn gateway = new GatewayStandIn(Integer.parseInt(args[0]), new File(args[1]));
		gateway.writeTrustStore(new File(args[2]));
		System.out.println("gateway stand-in listening on https://localhost:" + gateway.getPort() + "/");
		// serves until the process is stopped
		Thread.currentThread().join();
	}
}
