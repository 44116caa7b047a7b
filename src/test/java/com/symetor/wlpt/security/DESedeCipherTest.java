/*
 * Tests DESedeCipher's static Base64 key: one test sets a known key and checks a fixed ciphertext
 * round trip, the other checks that an empty or null key is refused. The key is shared static
 * state, so clearKey resets it to an empty string after each test.
 */
package com.symetor.wlpt.security;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class DESedeCipherTest {
    private static final String EMPTY_KEY = "REVTZWRlIGtleSBpcyBlbXB0eSE="; // stored-form message

    @After public void clearKey() {
        DESedeCipher.setBase64Key("");
    }

    @Test public void encryptsWithTheBase64KeyAndDecryptsBack() throws Exception {
        DESedeCipher.setBase64Key("MDEyMzQ1Njc4OWFiY2RlZmdoaWprbG1u"); // "0123456789abcdefghijklmn"
        // DESede/ECB/PKCS5Padding over the UTF-8 bytes, Base64 out.
        assertEquals("5etVqSI2rKduecHB5yBpuA==", DESedeCipher.encrypt("转账 100.00"));
        assertEquals("转账 100.00", DESedeCipher.decrypt("5etVqSI2rKduecHB5yBpuA=="));
    }

    @Test public void emptyOrNullKeyIsRefused() {
        // Empty and null keys must give the same exception message from both encrypt and decrypt,
        // checked for each key in turn.
        for (String key : new String[] {"", null}) {
            DESedeCipher.setBase64Key(key);
            assertEquals(EMPTY_KEY, assertThrows(Exception.class, () -> DESedeCipher.encrypt("x")).getMessage());
            assertEquals(EMPTY_KEY, assertThrows(Exception.class, () -> DESedeCipher.decrypt("eA==")).getMessage());
        }
    }
}
