// Stand-in for the soft-sign library's MD5SoftSign: opens a PKCS#12 (PFX) certificate file
// with a password, signs bytes with its private key (SHA256withRSA / SHA256withECDSA) and
// hands back the signature and the signing certificate as Base64.
package cn.com.ccb.wlptsoftsign;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.Collections;

import javax.crypto.BadPaddingException;

public class MD5SoftSign {
	private final byte[] pfx;
	private String pswd;
	private PrivateKey key;
	private byte[] certDer;
	private byte[] signed;

	public MD5SoftSign(String file) throws IOException {
		pfx = Files.readAllBytes(Paths.get(file));
	}

	public MD5SoftSign(InputStream in) throws IOException {
		pfx = in.readAllBytes();
	}

	public void setPSWD(String pwd) {
		pswd = pwd;
		key = null;
		certDer = null;
	}

	/**
	 * Opens the PFX with the password: 0 = opened and holds a private key entry,
	 * -6 = wrong password, -2 = no private key entry, -1 = any other failure.
	 */
	public int verifyPWD() {
		key = null;
		certDer = null;
		char[] pw = pswd == null ? new char[0] : pswd.toCharArray();
		try {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(new ByteArrayInputStream(pfx), pw);
			for (String alias : Collections.list(ks.aliases())) {
				Certificate cert = ks.getCertificate(alias);
				if (ks.isKeyEntry(alias) && cert != null) {
					Key k = ks.getKey(alias, pw);
					if (k instanceof PrivateKey) {
						certDer = cert.getEncoded();
						key = (PrivateKey) k;
						return 0;
					}
				}
			}
			return -2;
		} catch (Exception e) {
			for (Throwable t = e; t != null; t = t.getCause()) {
				if (t instanceof UnrecoverableKeyException || t instanceof BadPaddingException)
					return -6;
			}
			return -1;
		}
	}

	/** Signs data (mode is ignored); 0 on success, otherwise the negative code of verifyPWD or -1. */
	public int signMsg(byte[] data, int mode) {
		if (key == null) {
			int r = verifyPWD();
			if (r != 0)
				return r;
		}
		try {
			Signature s = Signature.getInstance("EC".equals(key.getAlgorithm()) ? "SHA256withECDSA" : "SHA256withRSA");
			s.initSign(key);
			s.update(data);
			signed = s.sign();
			return 0;
		} catch (GeneralSecurityException e) {
			return -1;
		}
	}

	/** Base64 of the last signature, or null if nothing was signed. */
	public String getSignedData() {
		return signed == null ? null : EncodeBase64String(signed);
	}

	/** Base64 of the DER certificate of the signing key entry, or null before a successful verifyPWD/signMsg. */
	public String getUserSignCert() {
		return certDer == null ? null : EncodeBase64String(certDer);
	}

	public static String EncodeBase64String(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
