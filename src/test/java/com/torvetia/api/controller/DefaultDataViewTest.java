package com.torvetia.api.controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.xpath;

import com.torvetia.core.security.resource.Resource;
import com.torvetia.core.security.role.ApiRole;
import com.torvetia.core.security.role.ApiRoleManager;
import com.torvetia.test.ApiTestBase;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Signed requests to the default data view.
 */
public class DefaultDataViewTest extends ApiTestBase {

    @Autowired
    private ApiRoleManager apiRoleManager;

    @Test
    public void signedQueryStringGivesTheRequestData() throws Exception {
        Map<String, Object> data = json(mvc.perform(signed(System.currentTimeMillis()).param("a", "b")).andExpect(status().isOk()).andReturn());
        assertEquals("b", data.get("a"));
        assertEquals("test-key", data.get("api_key"));
        assertEquals("test-provider", data.get("provider_id"));
        assertEquals("test-dev", data.get("developer_id"));
        assertEquals("127.0.0.1", data.get("remoteIP"));
    }

    @Test
    public void signedHeaderGivesXmlWhenAsked() throws Exception {
        String ts = String.valueOf(System.currentTimeMillis());
        mvc.perform(get("/defaultDataView").servletPath("/defaultDataView").param("a", "b")
                .header("Accept", "application/xml")
                .header("Authorization", "api_key=test-key,ts=" + ts + ",nonce=n2,X-Security-Sign="
                        + sign("test-key", "test-secret", ts, "n2")))
                .andExpect(status().isOk())
                .andExpect(content().contentTypeCompatibleWith("application/xml"))
                .andExpect(xpath("/*/a").string("b"))
                .andExpect(xpath("/*/provider_id").string("test-provider"));
    }

    @Test
    public void refusalsGiveTheirStatusAndCode() throws Exception {
        long now = System.currentTimeMillis();
        Map<String, Object> body = error(mvc.perform(get("/defaultDataView").servletPath("/defaultDataView")).andReturn(), 401);
        assertEquals("1001", body.get("code"));
        assertEquals("Missed the API authentication information", body.get("message"));

        body = error(mvc.perform(signed("/defaultDataView", "test-unknown", "test-secret", now)).andReturn(), 401);
        assertEquals("The API key is invalid", body.get("message"));

        body = error(mvc.perform(signed("/defaultDataView", "test-key", "wrong", now)).andReturn(), 401);
        assertEquals("The signature is invalid", body.get("message"));

        jdbc.update("DELETE FROM api_developer WHERE developer_id = 'test-dev'");
        body = error(mvc.perform(signed(now)).andReturn(), 404);
        assertEquals("1004", body.get("code"));
    }

    @Test
    public void roleWithoutThePathIsRefused() throws Exception {
        ApiRole other = new ApiRole();
        Resource resource = new Resource();
        resource.setPath("/other/**");
        other.setAccessible(Collections.singletonList(resource));
        Map<String, ApiRole> roles = Collections.singletonMap("developer", other);
        ApiRole developer = apiRoleManager.getApiRole("developer");
        apiRoleManager.setRoles(roles);
        try {
            Map<String, Object> body = error(mvc.perform(signed(System.currentTimeMillis())).andReturn(), 401);
            assertEquals("No privilege to access the API", body.get("message"));
        } finally {
            apiRoleManager.setRoles(Collections.singletonMap("developer", developer));
        }
    }

    @Test
    public void debugViewNeedsNoKeyButAnAllowedIp() throws Exception {
        Map<String, Object> data = json(mvc.perform(get("/defaultDebugDataView").servletPath("/defaultDebugDataView")
                .param("a", "b")).andExpect(status().isOk()).andReturn());
        assertEquals("b", data.get("a"));
        assertEquals("default", data.get("provider_id"));

        Map<String, Object> body = error(mvc.perform(get("/defaultDebugDataView").servletPath("/defaultDebugDataView")
                .header("X-Forwarded-For", "127.0.0.9")).andReturn(), 403);
        assertEquals("1430", body.get("code"));
    }

    @Test
    public void eachRequestPassesTheAroundAspect() throws Exception {
        assertEquals("AOP拦截器;\n", printedBy(() -> mvc.perform(get("/defaultDebugDataView")
                .servletPath("/defaultDebugDataView")).andExpect(status().isOk())));
    }
}
