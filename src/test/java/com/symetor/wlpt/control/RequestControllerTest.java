package com.symetor.wlpt.control;

import static org.junit.Assert.*;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.symetor.wlpt.config.SysConfig;

public class RequestControllerTest {
    private String recordLog;

    // increaseRequest logs each count. The stored form of "false" is the setting that makes
    // WlptLogger.info return at once, so no log file is needed here.
    @Before public void quietLog() {
        recordLog = SysConfig.getRECORD_LOG();
        SysConfig.setRECORD_LOG("ZmFsc2U=");
    }

    @After public void restoreLog() {
        SysConfig.setRECORD_LOG(recordLog);
    }

    private static void fill(String custId, String operId) {
        for (long i = 1; i <= SysConfig.getMaxRequest(); i++) {
            assertTrue("request " + i, RequestController.increaseRequest(custId, operId));
        }
    }

    @Test public void refusesOneOverTheLimitUntilARequestEnds() {
        String cust = "RC-" + UUID.randomUUID();
        fill(cust, "op");
        assertFalse(RequestController.increaseRequest(cust, "op"));
        assertFalse(RequestController.increaseRequest(cust, "op"));
        RequestController.decreaseRequest(cust, "op");
        // The refusals did not count, so one decrease frees exactly one slot.
        assertTrue(RequestController.increaseRequest(cust, "op"));
        assertFalse(RequestController.increaseRequest(cust, "op"));
        assertTrue("another operator has its own count", RequestController.increaseRequest(cust, "op2"));
    }

    @Test public void decreaseIgnoresUnknownKeys() {
        String cust = "RC-" + UUID.randomUUID();
        RequestController.decreaseRequest(cust, "op");
        fill(cust, "op"); // the first request stores 1, so the limit is reached after max requests
        assertFalse(RequestController.increaseRequest(cust, "op"));
    }
}
