/*
 * Prints the MD5 and SHA-256 hex digests of one sample string using Commons Codec. The class is
 * abstract and has only a static main.
 */
package com.symetor.wlpt.security.crypto;

import org.apache.commons.codec.digest.DigestUtils;

public abstract class DigestUtil {

    /**
     * 测试方法。
     *
     */
    public static void main(String[] args) {
        String digestSrc = "消息摘要测试";
        // md5摘要测试
        String md5String = DigestUtils.md5Hex(digestSrc);
        System.out.println(md5String);
        // sha摘要测试
        String shaString = DigestUtils.sha256Hex(digestSrc);
        System.out.println(shaString);
    }
}
