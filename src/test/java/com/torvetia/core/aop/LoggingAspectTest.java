/*
 * Calls LogTestServiceImpl.process and LogTestController.required and reads back the newest
 * transaction_log row whose api_service_name starts with LogTest. Those rows are deleted before
 * each test, so lastRow only sees rows written by the current test. The assertions show which
 * parts of a call reach the log: the level, the caller's msisdn as login_id, the input map without
 * its code, the data value as output, and the exception name and detail on failure.
 */
package com.torvetia.core.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torvetia.api.controller.test.LogTestController;
import com.torvetia.core.exception.InvalidParamException;
import com.torvetia.core.exception.RequiredParamException;
import com.torvetia.service.test.impl.LogTestServiceImpl;
import com.torvetia.test.ApiTestBase;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * LoggingAspect writes a transaction_log row for each service call and for a controller's
 * RequiredParamException.
 */
public class LoggingAspectTest extends ApiTestBase {

    @Autowired
    private LogTestServiceImpl service;
    @Autowired
    private LogTestController controller;

    @Before
    public void clearLog() {
        // Only LogTest rows are removed, so log rows from other tests sharing the database stay
        // intact.
        jdbc.update("DELETE FROM transaction_log WHERE api_service_name LIKE 'LogTest%'");
    }

    private Map<String, Object> lastRow() {
        // Taking the highest id gives the most recent row, provided ids increase with each insert.
        return jdbc.queryForMap("SELECT * FROM transaction_log WHERE api_service_name LIKE 'LogTest%' ORDER BY id DESC LIMIT 1");
    }

    /**
     * The code entry selects the outcome: "1000" is expected to log SUCCEEDED, any other value
     * FAILED, and "throw" makes the service throw InvalidParamException.
     */
    private Map<String, Object> call(String code) throws InvalidParamException {
        Map<String, Object> ht = new HashMap<String, Object>();
        ht.put("msisdn", "85512345678");
        ht.put("code", code);
        service.process(ht);
        return lastRow();
    }

    @Test
    public void serviceReturningCode1000IsLoggedAsSucceeded() throws Exception {
        Map<String, Object> row = call("1000");
        assertEquals("SUCCEEDED", row.get("level"));
        assertEquals("85512345678", row.get("login_id"));
        assertEquals("{msisdn=85512345678}", row.get("input"));
        assertEquals("result of 85512345678", row.get("output"));
        assertEquals("LogTestServiceImpl.process", row.get("api_service_name"));
    }

    @Test
    public void otherCodeOrThrowIsLoggedAsFailed() throws Exception {
        assertEquals("FAILED", call("2000").get("level"));
        try {
            call("throw");
            fail();
        } catch (InvalidParamException e) {
            Map<String, Object> row = lastRow();
            assertEquals("FAILED", row.get("level"));
            assertEquals("InvalidParamException", row.get("exception_name"));
        }
    }

    @Test
    public void controllerRequiredParamExceptionIsLoggedAsFailed() throws Exception {
        // A service row is written first, so the later assertions prove that the newest row
        // belongs to the controller and not to this call.
        call("1000");
        try {
            controller.required();
            fail();
        } catch (RequiredParamException e) {
            Map<String, Object> row = lastRow();
            assertEquals("FAILED", row.get("level"));
            assertEquals("RequiredParamException", row.get("exception_name"));
            assertEquals("LogTestController.required", row.get("api_service_name"));
            assertTrue(((String) row.get("exception_detail")).contains("msisdn is required"));
            // The controller call passes no parameter map, so the row is expected to hold empty
            // strings for input and login_id, not nulls.
            assertEquals("", row.get("input"));
            assertEquals("", row.get("login_id"));
        }
    }
}
