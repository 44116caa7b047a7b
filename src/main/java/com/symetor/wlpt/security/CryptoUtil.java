/*
 * Encrypts and decrypts text with a symmetric cipher whose key arrives as Base64. The defaults are
 * DESede in ECB mode with PKCS5 padding, UTF-8 text and Base64 ciphertext. The setters change
 * these for every later call, and each call builds a new Cipher from the current settings.
 */
package com.symetor.wlpt.security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * 对称加解密：密钥为Base64文本，密文为Base64文本
 */
public class CryptoUtil {
	private String keyAlgorithm = "DESede";
	private int keyLength = 168;
	private String cipherAlgorithm = "DESede/ECB/PKCS5Padding";
	private String encoding = "UTF-8";

	public CryptoUtil() {
	}

	public void setKeyAlgorithm(String keyAlgorithm) {
		this.keyAlgorithm = keyAlgorithm;
	}

	/**
	 * 密钥长度（位）；密钥由调用方提供，长度由算法本身校验
	 */
	public void setKeyLength(int keyLength) {
		this.keyLength = keyLength;
	}

	public void setCipherAlgorithm(String cipherAlgorithm) {
		this.cipherAlgorithm = cipherAlgorithm;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String encrypt(String param, String base64Key) throws Exception {
		// Text is turned into bytes with encoding, encrypted, then Base64-encoded; decrypt
		// reverses these steps, so both sides must share the key, cipher algorithm and encoding.
		return Base64.encodeBase64String(getCipher(Cipher.ENCRYPT_MODE, base64Key).doFinal(param.getBytes(encoding)));
	}

	public String decrypt(String param, String base64Key) throws Exception {
		return new String(getCipher(Cipher.DECRYPT_MODE, base64Key).doFinal(Base64.decodeBase64(param)), encoding);
	}

	private Cipher getCipher(int mode, String base64Key) throws Exception {
		Cipher cipher = Cipher.getInstance(cipherAlgorithm);
		// The decoded key bytes go straight into SecretKeySpec; bytes of the wrong length for the
		// algorithm make init throw InvalidKeyException.
		cipher.init(mode, new SecretKeySpec(Base64.decodeBase64(base64Key), keyAlgorithm));
		return cipher;
	}
}
