/*
 * Provides static 3DES encryption and decryption through one shared CryptoUtil. The static block
 * sets that helper to DESede keys of 168 bits, DESede/ECB/PKCS5Padding and UTF-8 text before any
 * call. Callers must pass a Base64 key to setBase64Key first, because encrypt and decrypt throw
 * while the key is null or empty. The key and the helper are static, so every caller shares them.
 */
package com.symetor.wlpt.security;

/**
 * 封装--3DES加解密类 <br>
 */

public class DESedeCipher {
	private static CryptoUtil cryptoUtil = new CryptoUtil();
	private static String base64Key = "";//不加密时需要提供byte08变为base64字符串的密钥
	
	static{
		cryptoUtil.setKeyAlgorithm("DESede");//表明密钥的生成算法为DESede
		cryptoUtil.setKeyLength(168);//表明密钥的长度为168位
		cryptoUtil.setCipherAlgorithm("DESede/ECB/PKCS5Padding");//表明填充算法为PKCS5Padding
		cryptoUtil.setEncoding("UTF-8");//指定预处理的字符编码方案
	}
	
	public static String getBase64Key() {
		return base64Key;
	}
	
	public static void setBase64Key(String key) {
		base64Key = key;
	}
	
	/**
	 * 3des加密 <br>
	 * @param param
	 * @return String 密文
	 */

	public static String encrypt(String param) throws Exception {
		// The key is checked on each call, so a later setBase64Key(null) also stops encryption.
		if(base64Key == null || "".equals(base64Key))
			throw new Exception("REVTZWRlIGtleSBpcyBlbXB0eSE=");

		return cryptoUtil.encrypt(param, base64Key);
	}

	/**
	 * 3des解密 <br>
	 * @param param
	 * @return String 明文
	 */	
	public static String decrypt(String param) throws Exception {
		if(base64Key == null || "".equals(base64Key)) {
			throw new Exception("REVTZWRlIGtleSBpcyBlbXB0eSE=");
		}		
		return cryptoUtil.decrypt(param, base64Key);
	}

}
