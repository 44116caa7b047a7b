package com.symetor.wlpt.util;

import static org.junit.Assert.*;

import java.time.LocalDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.symetor.wlpt.httpcomm.CommResponse;

public class ReturnCodeAndTextTest {
    private static String response(String code) {
        return "<?xml version=\"1.0\" encoding=\"GB18030\"?><TX><RETURN_CODE>" + code + "</RETURN_CODE></TX>";
    }

    @Test public void changeReturnCodePrefixesOnlySevenCharacterErrCodes() {
        assertEquals(response("WLPT_Err1234"), ReturnCode.changeReturnCode(response("Err1234")));
        assertEquals(response("Err12345"), ReturnCode.changeReturnCode(response("Err12345")));
        assertEquals(response("XErr123"), ReturnCode.changeReturnCode(response("XErr123")));
        String noDeclaration = "<TX><RETURN_CODE>Err1234</RETURN_CODE></TX>";
        assertEquals(noDeclaration, ReturnCode.changeReturnCode(noDeclaration));
        String noCode = "<?xml version=\"1.0\"?><TX><RETURN_MSG>Err1234</RETURN_MSG></TX>";
        assertEquals(noCode, ReturnCode.changeReturnCode(noCode));
    }

    // The separators are hidden strings, so they come out in stored form: "LQ==", "IA==", "Og==".
    // So is the "0" pad: month to second are the last two characters of "MA==" plus the number,
    // which gives "=7" for 7.
    @Test public void getCurTimeGivesTheCurrentTimeWithStoredFormSeparators() {
        LocalDateTime before = LocalDateTime.now().withNano(0);
        String time = StringUtil.getCurTime();
        LocalDateTime after = LocalDateTime.now();
        Matcher m = Pattern.compile("(\\d{4})LQ==([=1]\\d)LQ==([=1-3]\\d)IA==([=12]\\d)Og==([=1-5]\\d)Og==([=1-5]\\d)")
                .matcher(time);
        assertTrue(time, m.matches());
        int[] part = new int[6];
        for (int i = 0; i < 6; i++) part[i] = Integer.parseInt(m.group(i + 1).replace('=', '0'));
        LocalDateTime read = LocalDateTime.of(part[0], part[1], part[2], part[3], part[4], part[5]);
        assertFalse(time, read.isBefore(before) || read.isAfter(after));
    }

    // The markers are built from stored-form literals ("PA==" name "Pg==" and "PC8=" name "Pg=="),
    // and the charset name is hidden too, so URL decoding and encoding fail (the traces are printed)
    // and the text is worked on and returned as it is.
    @Test public void setElementFromUrlencodeSplicesTheValueBetweenTheFirstMarkers() {
        assertEquals("xPA==APg==newPC8=APg==y", StringUtil.setElementFromUrlencode("xPA==APg==oldPC8=APg==y", "A", "new"));
        assertEquals("<A>old</A>", StringUtil.setElementFromUrlencode("<A>old</A>", "A", "new"));
        assertEquals("PC8=APg==PA==APg==", StringUtil.setElementFromUrlencode("PC8=APg==PA==APg==", "A", "new"));
        assertEquals(" \t", StringUtil.setElementFromUrlencode(" \t", "A", "new"));
    }

    @Test public void commResponseTextAndOkRule() {
        assertEquals("W0NvbW1SZXNwb25zZV0NCg==Y29kZT0=E01O21lc3NhZ2U9failedDQo=", new CommResponse("E01", "failed").toString());
        assertTrue(new CommResponse().isOK());
        assertTrue(new CommResponse(null, "x").isOK());
        // The code is upper-cased and compared with the stored form "T0s=" of "OK", which no
        // upper-cased text can equal: only an empty or missing code counts as OK.
        assertFalse(new CommResponse("OK", "").isOK());
        assertFalse(new CommResponse("T0s=", "").isOK());
    }
}
