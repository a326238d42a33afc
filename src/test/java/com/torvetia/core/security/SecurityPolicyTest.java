/*
 * Inserts security-policy rows for test-key, then sends signed requests to /defaultDataView and
 * checks either a 200 or a 401 whose error message names the policy that refused. ApiTestBase's
 * setUp deletes the test policies before each test, so each test only sees the rows it inserts.
 * The cases cover the timestamp window, the IP allow-list, disabled policies and the account_sid
 * rule for developers mapped to a subscriber.
 */
package com.torvetia.core.security;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.torvetia.test.ApiTestBase;

import org.junit.Test;

/**
 * The security policies that ApiKeyAuthenticator reads from the database for the API key.
 */
public class SecurityPolicyTest extends ApiTestBase {

    private void policy(String name, String value, boolean enabled) {
        jdbc.update("INSERT INTO api_user_security_policy (api_key, policy_name, policy_value, enabled) VALUES (?, ?, ?, ?)",
                "test-key", name, value, enabled);
    }

    private void refused(long ts, String message) throws Exception {
        // The message is read from the error body placed in the model, after the status is checked
        // to be 401.
        assertEquals(message, error(mvc.perform(signed(ts)).andReturn(), 401).get("message"));
    }

    @Test
    public void timestampPolicyRefusesOldAndFutureRequests() throws Exception {
        policy("TIMESTAMP_AUTH", null, true);
        long now = System.currentTimeMillis();
        // A request 60 s old passes and one 3601 s old is refused, so the allowed age lies between
        // those two; a timestamp 60 s ahead is refused as well.
        mvc.perform(signed(now - 60000)).andExpect(status().isOk());
        refused(now - 3601000, "The request has timed out");
        refused(now + 60000, "The request has timed out");
    }

    @Test
    public void ipPolicyAllowsOnlyItsIp() throws Exception {
        policy("IP_AUTH", "127.0.0.2", true);
        long now = System.currentTimeMillis();
        refused(now, "IP forbidden");
        // A forwarded header naming the allowed IP is not enough; only the request's remote
        // address, set through from(), passes.
        assertEquals("IP forbidden", error(mvc.perform(signed(now).header("X-Forwarded-For", "127.0.0.2")).andReturn(), 401).get("message"));
        mvc.perform(signed(now).with(from("127.0.0.2"))).andExpect(status().isOk());
    }

    @Test
    public void disabledPolicyLetsTheRequestThrough() throws Exception {
        policy("IP_AUTH", "127.0.0.2", false);
        policy("TIMESTAMP_AUTH", null, false);
        // A request two hours old passes, so disabled rows are ignored even though the timestamp
        // would fail that policy.
        mvc.perform(signed(System.currentTimeMillis() - 7200000)).andExpect(status().isOk());
    }

    @Test
    public void subscriberMustSendItsAccountSid() throws Exception {
        policy("TIMESTAMP_AUTH", null, true);
        // Mapping test-dev to a subscriber makes the account_sid parameter required, and it must
        // equal the mapped ref_id, test-sub.
        jdbc.update("INSERT INTO api_developer_map (developer_id, fixed_type, ref_id) VALUES ('test-dev', '1-SUBSCRIBER', 'test-sub')");
        long now = System.currentTimeMillis();
        refused(now, "Invalid account information");
        assertEquals("Invalid account information",
                error(mvc.perform(signed(now).param("account_sid", "test-other")).andReturn(), 401).get("message"));
        mvc.perform(signed(now).param("account_sid", "test-sub")).andExpect(status().isOk());
    }
}
