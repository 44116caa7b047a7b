/*
 * Tests SysConfig's static configuration: loading from a file or stream, the sign and upload list
 * checks, parameter lookup, and saving changes back to the file. Every case writes shared static
 * fields. So saveState copies each non-final static field by reflection before a test, and
 * restoreState writes them all back afterwards, which keeps the tests independent of order. Config
 * files are written in GB18030 under a per-test temporary folder.
 */
package com.symetor.wlpt.config;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.symetor.wlpt.util.FileUtil;

public class SysConfigTest {
    // Stored-form prefix of every "loading the config file failed" message.
    private static final String LOAD_FAILED = "5Yqg6L296YWN572u5paH5Lu25byC5bi477ya";
    /**
     * The sample file holds one sign-list code, a maximum request count of 5 and one address. With
     * 6W0001 swapped out, it is also the text expected after saveConfig.
     */
    private static final String CONFIG = "<?xml version=\"1.0\" encoding=\"GB18030\"?><CONFIG>"
            + "<SIGN_LIST>6W0001</SIGN_LIST><MAX_REQUEST>5</MAX_REQUEST><P1_EBS_URL>http://host/ebs</P1_EBS_URL></CONFIG>";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * JUnit 4 creates a new instance for each test method, so this map holds only the values taken
     * before the current test.
     */
    private final Map<Field, Object> saved = new HashMap<>();

    // SysConfig is all static state: put every field back so other tests see the defaults.
    @Before public void saveState() throws Exception {
        for (Field f : SysConfig.class.getDeclaredFields()) {
            // Final statics are skipped because Field.set would refuse to write them.
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                saved.put(f, f.get(null));
            }
        }
    }

    @After public void restoreState() throws Exception {
        // set(null, value) writes a static field. Each stored field was already made accessible in
        // saveState.
        for (Map.Entry<Field, Object> e : saved.entrySet()) e.getKey().set(null, e.getValue());
    }

    private File write(String name, String content) throws Exception {
        File f = new File(tmp.getRoot(), name);
        // Written as GB18030 bytes to match the encoding named in the XML declaration.
        Files.write(f.toPath(), content.getBytes("GB18030"));
        return f;
    }

    // The element names read in loadConfigFromContent are empty, so every list reads "" and the
    // (empty) maximum request count falls back to its default; the addresses are read by name.
    @Test public void loadingAWellFormedConfigEmptiesTheListsAndReadsTheAddresses() throws Exception {
        File cfg = write("cfg.xml", CONFIG);
        SysConfig.loadConfig(cfg.getPath());
        assertEquals("", SysConfig.getSIGN_LIST());
        assertFalse(SysConfig.isNeedSign("6WD202"));
        assertFalse(SysConfig.isUploadTxcode("6G9321"));
        assertEquals("http://host/ebs", SysConfig.getParam("P1_EBS_URL"));
        // An unknown parameter name gives an empty string, not null.
        assertEquals("", SysConfig.getParam("NO_SUCH"));
        assertEquals(20, SysConfig.getMaxRequest());
        assertEquals("http://host/ebs", SysConfig.htAddressList.get("P1_EBS_URL"));
    }

    @Test public void loadConfigErrorsAndNoOps() throws Exception {
        String signList = SysConfig.getSIGN_LIST();
        // Empty and null paths and a null stream return without throwing; the assert below shows
        // that the sign list is unchanged.
        SysConfig.loadConfig("");
        SysConfig.loadConfig((String) null);
        SysConfig.loadConfig((InputStream) null);
        String missing = new File(tmp.getRoot(), "missing.xml").getPath();
        Exception e = assertThrows(Exception.class, () -> SysConfig.loadConfig(missing));
        // The message is the stored-form prefix, then the path, then the file-not-found text of
        // the underlying exception.
        assertEquals(LOAD_FAILED + missing + " (No such file or directory)", e.getMessage());
        // Content that is not XML is read but not applied.
        SysConfig.loadConfig(new ByteArrayInputStream("not xml".getBytes()));
        assertEquals(signList, SysConfig.getSIGN_LIST());
        // Reads empty because restoreState undid any earlier load and the non-XML stream set
        // nothing.
        assertEquals("", SysConfig.getParam("P1_EBS_URL"));
    }

    @Test public void signAndUploadListsMatchAnyContainedCode() {
        // These first checks rely on the list values SysConfig starts with, which restoreState
        // puts back after every test.
        assertTrue(SysConfig.isNeedSign("6WD202"));
        assertTrue(SysConfig.isNeedSign("NWGS24"));
        assertFalse(SysConfig.isNeedSign("6W0001"));
        assertTrue(SysConfig.isUploadTxcode("6G9321"));
        assertFalse(SysConfig.isUploadTxcode("6WD202"));
        SysConfig.setSIGN_LIST("6W0001,6W0002");
        assertTrue(SysConfig.isNeedSign("6W0002"));
        assertTrue("a plain indexOf, so part of a code matches", SysConfig.isNeedSign("W00"));
        // A null list matches nothing instead of throwing.
        SysConfig.setSIGN_LIST(null);
        assertFalse(SysConfig.isNeedSign("6W0002"));
        SysConfig.setUPLOAD_LIST("");
        // An empty list matches nothing, even for an empty code.
        assertFalse(SysConfig.isUploadTxcode(""));
    }

    @Test public void saveConfigRewritesExistingElementsInTheFile() throws Exception {
        File cfg = write("cfg.xml", CONFIG);
        SysConfig.loadConfig(cfg.getPath());
        Hashtable<String, String> changes = new Hashtable<>();
        changes.put("SIGN_LIST", "6W9999");
        // A key with no element in the file adds nothing; the file text changes only in SIGN_LIST.
        changes.put("NOT_IN_FILE", "x");
        SysConfig.saveConfig(changes);
        assertEquals(CONFIG.replace("6W0001", "6W9999"), FileUtil.readFile(cfg.getPath(), false));
    }
}
