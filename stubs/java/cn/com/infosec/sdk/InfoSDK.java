// Stand-in for the security SDK's InfoSDK: key generation and PKCS#10 requests (RSA, and a
// two-party "SM2" path done here with EC P-256), certificate import, co-signing and two-sided
// TLS connections, all on the user's PKCS#12 store file (alias = user name, password = PIN).
package cn.com.infosec.sdk;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

public final class InfoSDK {
	/** PIN of the last P10Gen/P10InitStart per store file, needed by importCert. */
	private static final Map<String, String> PINS = new ConcurrentHashMap<>();

	private InfoSDK() {
	}

	/** HTTPS connection presenting the user's key; trusts the certificates in caFile, or the JVM defaults if none given. */
	public static HttpsURLConnection createHttpsURLConnection(URL url, String caFile, User user, String pin) throws Exception {
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(loadStore(user, pin), pin.toCharArray());
		TrustManager[] tms = null;
		if (caFile != null && !caFile.isEmpty()) {
			KeyStore trust = KeyStore.getInstance("PKCS12");
			trust.load(null, null);
			Collection<? extends Certificate> cas;
			try (InputStream in = new FileInputStream(caFile)) {
				cas = CertificateFactory.getInstance("X.509").generateCertificates(in);
			}
			if (cas.isEmpty())
				throw new IllegalArgumentException("no certificate in " + caFile);
			int i = 0;
			for (Certificate c : cas)
				trust.setCertificateEntry("ca" + i++, c);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(trust);
			tms = tmf.getTrustManagers();
		}
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), tms, null);
		HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
		con.setSSLSocketFactory(ctx.getSocketFactory());
		return con;
	}

	/** New RSA 2048 key (keyType is ignored) stored for the user; returns the Base64 DER PKCS#10 for dn, or null. */
	public static String P10Gen(User user, String dn, String pin, int keyType) {
		try {
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(2048);
			KeyPair kp = g.generateKeyPair();
			storeNewKey(user, dn, pin, kp);
			return p10(x500(dn), kp.getPublic(), kp.getPrivate());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * New EC P-256 key stored for the user; serverPubKey is kept in the side file "storeFile.srvkey".
	 * The map's "initdata" is Base64 of the client public key (DER SubjectPublicKeyInfo). null on failure.
	 */
	public static Map<String, String> P10InitStart(User user, String dn, String pin, String serverPubKey) {
		try {
			publicKey(serverPubKey);
			KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
			g.initialize(new ECGenParameterSpec("secp256r1"));
			KeyPair kp = g.generateKeyPair();
			storeNewKey(user, dn, pin, kp);
			Files.write(serverKeyFile(user), serverPubKey.trim().getBytes(StandardCharsets.US_ASCII));
			Map<String, String> m = new HashMap<>();
			m.put("initdata", b64(kp.getPublic().getEncoded()));
			return m;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Checks serverSignData (Base64) is the server key's signature over the Base64-decoded initdata,
	 * then returns the Base64 DER PKCS#10 signed by the client key; null on any failure.
	 */
	public static String P10Final(User user, String pin, String serverSignData) {
		try {
			KeyStore ks = loadStore(user, pin);
			PrivateKey key = (PrivateKey) ks.getKey(user.getUserName(), pin.toCharArray());
			X509Certificate cert = (X509Certificate) ks.getCertificate(user.getUserName());
			PublicKey server = publicKey(new String(Files.readAllBytes(serverKeyFile(user)), StandardCharsets.US_ASCII));
			Signature s = Signature.getInstance(sigAlg(server));
			s.initVerify(server);
			s.update(cert.getPublicKey().getEncoded());
			if (!s.verify(dec(serverSignData)))
				return null;
			X500Name subject = X500Name.getInstance(cert.getSubjectX500Principal().getEncoded());
			return p10(subject, cert.getPublicKey(), key);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Puts the certificate of p7b (Base64 PKCS#7 certs-only or DER certificate) matching the stored
	 * key into the key entry, with its issuers from p7b. type is ignored. Uses the PIN remembered
	 * from P10Gen/P10InitStart in this JVM; false on any failure.
	 */
	public static boolean importCert(User user, int type, String p7b) {
		String pin = PINS.get(user.getStoreFile());
		if (pin == null || p7b == null)
			return false;
		try {
			KeyStore ks = loadStore(user, pin);
			String alias = user.getUserName();
			Key key = ks.getKey(alias, pin.toCharArray());
			Certificate old = ks.getCertificate(alias);
			if (!(key instanceof PrivateKey) || old == null)
				return false;
			List<X509Certificate> certs = new ArrayList<>();
			for (Certificate c : CertificateFactory.getInstance("X.509").generateCertificates(new ByteArrayInputStream(dec(p7b))))
				certs.add((X509Certificate) c);
			X509Certificate cur = null;
			for (X509Certificate c : certs) {
				if (Arrays.equals(c.getPublicKey().getEncoded(), old.getPublicKey().getEncoded()))
					cur = c;
			}
			List<X509Certificate> chain = new ArrayList<>();
			while (cur != null) {
				chain.add(cur);
				X509Certificate next = null;
				for (X509Certificate c : certs) {
					if (!chain.contains(c) && c.getSubjectX500Principal().equals(cur.getIssuerX500Principal()))
						next = c;
				}
				cur = next;
			}
			if (chain.isEmpty())
				return false;
			ks.setKeyEntry(alias, key, pin.toCharArray(), chain.toArray(new Certificate[0]));
			saveStore(ks, user, pin);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** First half of a co-signature: "initdata" = Base64 of SHA-256(data). */
	public static Map<String, String> plainSignInit(User user, byte[] data) throws Exception {
		Map<String, String> m = new HashMap<>();
		m.put("initdata", b64(MessageDigest.getInstance("SHA-256").digest(data)));
		return m;
	}

	/** Second half: signs the Base64-decoded serverSignData with the user's key; Base64 signature, or null without a key. */
	public static String plainSignFinal(User user, String serverSignData, String pin) throws Exception {
		if (!new File(user.getStoreFile()).isFile())
			return null;
		Key key = loadStore(user, pin).getKey(user.getUserName(), pin.toCharArray());
		if (!(key instanceof PrivateKey))
			return null;
		Signature s = Signature.getInstance(sigAlg(key));
		s.initSign((PrivateKey) key);
		s.update(dec(serverSignData));
		return b64(s.sign());
	}

	/** Puts kp under the user's alias with a self-signed placeholder certificate for dn, and remembers the PIN. */
	private static void storeNewKey(User user, String dn, String pin, KeyPair kp) throws Exception {
		KeyStore ks;
		if (new File(user.getStoreFile()).isFile()) {
			ks = loadStore(user, pin);
		} else {
			ks = KeyStore.getInstance("PKCS12");
			ks.load(null, null);
		}
		X500Name name = x500(dn);
		long now = System.currentTimeMillis();
		JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(name, new BigInteger(63, new SecureRandom()).add(BigInteger.ONE),
				new Date(now), new Date(now + 365L * 24 * 3600 * 1000), name, kp.getPublic());
		X509Certificate cert = new JcaX509CertificateConverter()
				.getCertificate(b.build(new JcaContentSignerBuilder(sigAlg(kp.getPrivate())).build(kp.getPrivate())));
		ks.setKeyEntry(user.getUserName(), kp.getPrivate(), pin.toCharArray(), new Certificate[] { cert });
		saveStore(ks, user, pin);
		PINS.put(user.getStoreFile(), pin);
	}

	private static String p10(X500Name subject, PublicKey pub, PrivateKey key) throws Exception {
		return b64(new JcaPKCS10CertificationRequestBuilder(subject, pub)
				.build(new JcaContentSignerBuilder(sigAlg(key)).build(key)).getEncoded());
	}

	private static KeyStore loadStore(User user, String pin) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(user.getStoreFile())) {
			ks.load(in, pin.toCharArray());
		}
		return ks;
	}

	private static void saveStore(KeyStore ks, User user, String pin) throws Exception {
		File parent = new File(user.getStoreFile()).getAbsoluteFile().getParentFile();
		if (parent != null)
			Files.createDirectories(parent.toPath());
		try (OutputStream out = new FileOutputStream(user.getStoreFile())) {
			ks.store(out, pin.toCharArray());
		}
	}

	private static Path serverKeyFile(User user) {
		return Paths.get(user.getStoreFile() + ".srvkey");
	}

	/** dn in the usual LDAP string order (most significant RDN last, as X500Principal reads it). */
	private static X500Name x500(String dn) {
		return X500Name.getInstance(new X500Principal(dn).getEncoded());
	}

	/** Public key from Base64 of an X.509 SubjectPublicKeyInfo. */
	private static PublicKey publicKey(String b64) throws Exception {
		return new JcaPEMKeyConverter().getPublicKey(SubjectPublicKeyInfo.getInstance(dec(b64)));
	}

	private static String sigAlg(Key key) {
		return "EC".equals(key.getAlgorithm()) ? "SHA256withECDSA" : "SHA256withRSA";
	}

	private static String b64(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	private static byte[] dec(String b64) {
		return Base64.getMimeDecoder().decode(b64);
	}
}
