package com.symetor.wlpt.log;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.symetor.wlpt.config.SysConfig;

public class WlptLoggerTest {
    // The logger name is a hidden string and stays in its stored form.
    private static final Logger NAMED = Logger.getLogger("V0xQVA==");
    // StringUtil.getCurTime: stored-form separators, and "=" where a leading "0" would be.
    private static final String TIME = "\\d{4}LQ==[=\\d]\\dLQ==[=\\d]\\dIA==[=\\d]\\dOg==[=\\d]\\dOg==[=\\d]\\d";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final WlptLogger logger = WlptLogger.getInstance();
    private Field logField, levelField;
    private Object savedLog, savedLevel;
    private Level savedNamedLevel;
    private List<Handler> savedHandlers;
    private String savedRecordLog, savedFile;

    // The logger and its file handler are built once per process by the first info call. Each test
    // starts from that unbuilt state and the previous state is put back afterwards.
    @Before public void unbuild() throws Exception {
        logField = WlptLogger.class.getDeclaredField("log");
        levelField = WlptLogger.class.getDeclaredField("level");
        logField.setAccessible(true);
        levelField.setAccessible(true);
        savedLog = logField.get(logger);
        savedLevel = levelField.get(null);
        savedNamedLevel = NAMED.getLevel();
        savedHandlers = Arrays.asList(NAMED.getHandlers());
        savedRecordLog = SysConfig.getRECORD_LOG();
        savedFile = SysConfig.getRECORD_LOG_FILE();
        logField.set(logger, null);
        levelField.set(null, Level.OFF);
        // The plain word does not match the stored-form literal info compares with, so it logs.
        SysConfig.setRECORD_LOG("false");
    }

    @After public void restore() throws Exception {
        for (Handler h : NAMED.getHandlers()) {
            if (!savedHandlers.contains(h)) {
                NAMED.removeHandler(h);
                h.close();
            }
        }
        NAMED.setLevel(savedNamedLevel);
        logField.set(logger, savedLog);
        levelField.set(null, savedLevel);
        SysConfig.setRECORD_LOG(savedRecordLog);
        SysConfig.setRECORD_LOG_FILE(savedFile);
    }

    private File logTo(String name) {
        File f = new File(tmp.getRoot(), name);
        SysConfig.setRECORD_LOG_FILE(f.getPath());
        return f;
    }

    @Test public void openLoggerWritesALineToTheConfiguredFileAndOffLoggerStopsIt() throws Exception {
        File file = logTo("wlpt.log");
        logger.setOpenLogger();
        logger.info("first");
        logger.setOffLogger();
        logger.info("second");
        String text = new String(Files.readAllBytes(file.toPath()));
        assertTrue(text, text.matches("Ww==" + TIME + "XSBbINFOXSA=firstDQoNCg=="));
    }

    @Test public void storedFormFalseSettingSkipsLogging() {
        File file = logTo("wlpt.log");
        SysConfig.setRECORD_LOG("ZmFsc2U=");
        logger.setOpenLogger();
        logger.info("skipped");
        assertFalse(file.exists());
        assertEquals(savedHandlers.size(), NAMED.getHandlers().length);
    }

    @Test public void handlerSetupFailures() throws Exception {
        // An IOException (missing folder) is printed and the message still goes to the logger.
        logTo("no-such-folder/wlpt.log");
        logger.info("kept");
        // An empty file name is no IOException: it leaves info, and the logger stays built.
        logField.set(logger, null);
        SysConfig.setRECORD_LOG_FILE("");
        assertThrows(IllegalArgumentException.class, () -> logger.info("lost"));
        logger.info("no rebuild, no throw");
    }

    // main logs once while still OFF, so the logger is built at OFF; setOpenLogger then raises it,
    // and only the second message (a hidden string, in stored form) reaches the file.
    @Test public void mainBuildsTheLoggerWhileOffThenOpensIt() throws Exception {
        File file = logTo("main.log");
        WlptLogger.main(new String[0]);
        String text = new String(Files.readAllBytes(file.toPath()));
        assertTrue(text, text.matches("Ww==" + TIME + "XSBbINFOXSA=6L\\+Z5piv5pel5b\\+X5rWL6K\\+V5L\\+h5oGvMg==DQoNCg=="));
        assertEquals(Level.INFO, NAMED.getLevel());
    }
}
