/*
 * Runs a Base64 round trip with Commons Codec. It encodes a sample string's bytes, prints the
 * Base64 text, then decodes it and prints the text back.
 */
package com.symetor.wlpt.security.crypto;

import org.apache.commons.codec.binary.Base64;

public class Base64Util {

    public static void main(String[] args) {
        // 测试用的字符串
        String str = "这是base64测试";

        String base64Str = Base64.encodeBase64String(str.getBytes());

        System.out.println(base64Str);

        String srcStr = new String(Base64.decodeBase64(base64Str));
        System.out.println(srcStr);
    }
}
