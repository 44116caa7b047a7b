/*
 * Runs three library main methods and checks what they print or throw. printed replaces System.out
 * with a buffer for one run, puts the old stream back in a finally block even when the main
 * throws, and returns the output split into lines.
 */
package com.symetor.wlpt;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.NoSuchFileException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import com.symetor.wlpt.security.crypto.Base64Util;
import com.symetor.wlpt.security.crypto.DigestUtil;
import com.symetor.wlpt.sign.SignXmlMessageForCertfile;

public class MainsTest {
    private static List<String> printed(ThrowingRunnable main) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            main.run();
        } finally {
            System.setOut(out);
        }
        // \R matches \n, \r\n and the other line breaks, so the split works on any platform.
        // Trailing empty strings are dropped, so a final newline adds no extra element.
        return Arrays.asList(buf.toString().split("\\R"));
    }

    @Test public void base64UtilMainPrintsTheEncodedTextThenTheDecodedText() throws Throwable {
        String text = "这是base64测试";
        List<String> lines = printed(() -> Base64Util.main(new String[0]));
        // Exactly two lines: first the encoded form, then the decoded text.
        assertEquals(2, lines.size());
        // The main uses the platform charset both ways.
        assertArrayEquals(text.getBytes(), Base64.getDecoder().decode(lines.get(0)));
        // This is what a round trip through the platform charset yields, which equals the literal
        // only when that charset can hold every character.
        assertEquals(new String(text.getBytes()), lines.get(1));
    }

    @Test public void digestUtilMainPrintsMd5ThenSha256OfItsText() throws Throwable {
        // Fixed hex digests that pin the text inside DigestUtil.main; changing that text changes
        // both lines.
        assertEquals(Arrays.asList("173395b04fdac41607ced8dad19fe204",
                "a003e941fdf7cd0a16e65fb67cadbb0fa406116ccad61e1407d9f9397b53d34d"),
                printed(() -> DigestUtil.main(new String[0])));
    }

    // The certificate path is a hidden string, so the main looks for a file named by its stored form.
    @Test public void signMainCannotFindItsStoredFormCertificateFile() {
        // assertThrows returns the exception, so the name of the file that was not found can be
        // compared.
        NoSuchFileException e = assertThrows(NoSuchFileException.class, () -> SignXmlMessageForCertfile.main(new String[0]));
        assertEquals("QzovMDIt5aSW6IGU5bmz5Y+wLzA1LeW8gOWPkS8wNS3lpJbogZRTREsvQyPniYgv5rWL6K+VL01DMTA0ODk4Ni5wZng=",
                e.getMessage());
    }
}
