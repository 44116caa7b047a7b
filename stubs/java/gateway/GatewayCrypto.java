// Stand-in for the banking gateway's server-side crypto: an in-memory CA that turns PKCS#10
// requests into PKCS#7 certificate bundles, and an EC P-256 server key that signs initdata.
// Keys are generated lazily, once per JVM.
package gateway;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

public final class GatewayCrypto {
	private static final long YEAR = 365L * 24 * 3600 * 1000;
	private static final SecureRandom RANDOM = new SecureRandom();
	private static KeyPair caKeys;
	private static KeyPair serverKeys;
	private static X509Certificate caCert;

	private GatewayCrypto() {
	}

	/** Checks the PKCS#10 (Base64 DER) signature and returns Base64 DER PKCS#7 holding the issued cert and the CA cert. */
	public static String issueCertificate(String p10Base64) throws Exception {
		init();
		PKCS10CertificationRequest req = new PKCS10CertificationRequest(Base64.getMimeDecoder().decode(p10Base64));
		PublicKey pub = new JcaPEMKeyConverter().getPublicKey(req.getSubjectPublicKeyInfo());
		if (!req.isSignatureValid(new JcaContentVerifierProviderBuilder().build(pub)))
			throw new SignatureException("PKCS#10 signature does not verify");
		long now = System.currentTimeMillis();
		X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(X500Name.getInstance(caCert.getSubjectX500Principal().getEncoded()),
				serial(), new Date(now), new Date(now + YEAR), req.getSubject(), pub)
				.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
		X509Certificate cert = sign(b, caKeys.getPrivate());
		byte[] p7 = CertificateFactory.getInstance("X.509").generateCertPath(List.of(cert, caCert)).getEncoded("PKCS7");
		return Base64.getEncoder().encodeToString(p7);
	}

	/** Base64 of the server signing key's X.509 SubjectPublicKeyInfo. */
	public static String serverPublicKey() {
		init();
		return Base64.getEncoder().encodeToString(serverKeys.getPublic().getEncoded());
	}

	/** Base64 SHA256withECDSA signature over the Base64-decoded initdata bytes. */
	public static String serverSign(String initdataBase64) throws Exception {
		init();
		Signature s = Signature.getInstance("SHA256withECDSA");
		s.initSign(serverKeys.getPrivate());
		s.update(Base64.getMimeDecoder().decode(initdataBase64));
		return Base64.getEncoder().encodeToString(s.sign());
	}

	public static X509Certificate caCertificate() {
		init();
		return caCert;
	}

	private static synchronized void init() {
		if (caCert != null)
			return;
		try {
			caKeys = ecKeyPair();
			serverKeys = ecKeyPair();
			X500Name name = new X500Name("CN=Stand-in Gateway CA");
			long now = System.currentTimeMillis();
			X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(name, serial(), new Date(now), new Date(now + 10 * YEAR), name, caKeys.getPublic())
					.addExtension(Extension.basicConstraints, true, new BasicConstraints(true))
					.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
			caCert = sign(b, caKeys.getPrivate());
		} catch (Exception e) {
			throw new IllegalStateException("cannot create gateway keys", e);
		}
	}

	private static KeyPair ecKeyPair() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
		g.initialize(new ECGenParameterSpec("secp256r1"));
		return g.generateKeyPair();
	}

	private static X509Certificate sign(X509v3CertificateBuilder b, PrivateKey key) throws Exception {
		return new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder("SHA256withECDSA").build(key)));
	}

	private static BigInteger serial() {
		return new BigInteger(63, RANDOM).add(BigInteger.ONE);
	}
}
