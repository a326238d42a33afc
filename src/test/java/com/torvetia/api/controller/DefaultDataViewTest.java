/*
 * Drives the default and debug data views through MockMvc with requests signed from an API key,
 * secret, timestamp and nonce. It checks the echoed data, the XML view, each refusal's status and
 * code, the exception resolver, role checks, the debug view's ip rule and the around aspect. The
 * tests rely on the test-key, test-dev and test-provider rows.
 */
package com.torvetia.api.controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.xpath;

import com.torvetia.core.exception.ConflictedException;
import com.torvetia.core.exception.FileLimitException;
import com.torvetia.core.exception.IllegalParamException;
import com.torvetia.core.exception.resolver.CustomMappingExceptionResolver;
import com.torvetia.core.security.Authenticator;
import com.torvetia.core.security.authentication.ApiKeyAuthenticator;
import com.torvetia.core.security.resource.Resource;
import com.torvetia.core.security.role.ApiRole;
import com.torvetia.core.security.role.ApiRoleManager;
import com.torvetia.test.ApiTestBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Signed requests to the default data view.
 */
public class DefaultDataViewTest extends ApiTestBase {

    @Autowired
    private ApiRoleManager apiRoleManager;
    @Autowired
    private CustomMappingExceptionResolver resolver;

    @Test
    public void signedQueryStringGivesTheRequestData() throws Exception {
        // The view echoes each parameter together with what authentication added: the key as
        // api_key, the caller's provider_id and developer_id, and the client address as remoteIP.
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
        // Here the signing data travels in the Authorization header as comma-separated api_key,
        // ts, nonce and X-Security-Sign pairs, and Accept application/xml makes the body XML.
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
        // One timestamp serves every signed request below, so only the key or the secret differs
        // between them.
        long now = System.currentTimeMillis();
        Map<String, Object> body = error(mvc.perform(get("/defaultDataView").servletPath("/defaultDataView")).andReturn(), 401);
        assertEquals("1001", body.get("code"));
        assertEquals("Missed the API authentication information", body.get("message"));

        body = error(mvc.perform(signed("/defaultDataView", "test-unknown", "test-secret", now)).andReturn(), 401);
        assertEquals("The API key is invalid", body.get("message"));

        // The key is known but the signature was made with another secret, so the signature check
        // refuses it.
        body = error(mvc.perform(signed("/defaultDataView", "test-key", "wrong", now)).andReturn(), 401);
        assertEquals("The signature is invalid", body.get("message"));

        // Removing the developer row keeps the key and signature valid, yet the request then fails
        // with 404 and code 1004 instead of a 401.
        jdbc.update("DELETE FROM api_developer WHERE developer_id = 'test-dev'");
        body = error(mvc.perform(signed(now)).andReturn(), 404);
        assertEquals("1004", body.get("code"));
    }

    @Test
    public void adaptorUsesTheUserItsOwnThreadAuthenticated() throws Exception {
        jdbc.update("INSERT INTO api_user_profile (api_key, secret_key, developer_id, version, api_user_type) "
                + "VALUES ('test-key2', 'test-secret2', 'test-dev2', '1.0', 'developer')");
        jdbc.update("INSERT INTO api_developer (developer_id, provider_id) VALUES ('test-dev2', 'test-provider2')");
        Authenticator authenticator = context.getAutowireCapableBeanFactory().createBean(ApiKeyAuthenticator.class);
        long now = System.currentTimeMillis();
        // Authenticates test-key on this thread, then test-key2 on a new executor thread, waiting
        // for it with get.
        authenticator.authenticate(signed(now).buildRequest(context.getServletContext()), new MockHttpServletResponse());
        Executors.newSingleThreadExecutor().submit(() -> authenticator.authenticate(signed("/defaultDataView",
                "test-key2", "test-secret2", now).buildRequest(context.getServletContext()), new MockHttpServletResponse())).get();
        Map<String, Object> ht = new HashMap<String, Object>();
        // adaptor fills the map from the user this thread authenticated, so it must give
        // test-provider and not the other thread's test-provider2.
        authenticator.adaptor(ht);
        assertEquals("test-provider", ht.get("provider_id"));
    }

    @Test
    public void otherServiceErrorsKeepTheirStatusAndUnexpectedOnesHideTheirText() throws Exception {
        // Each service exception keeps its own HTTP status and code through the resolver, as 409,
        // 413 and 400 here.
        assertEquals("1409", resolved(new ConflictedException("1409", "taken"), 409).get("code"));
        assertEquals("1413", resolved(new FileLimitException("1413", "too large"), 413).get("code"));
        assertEquals("1009", resolved(new IllegalParamException("1009", "illegal"), 400).get("code"));
        // An exception from outside that family becomes 500 with code 1026 and a fixed message, so
        // its own text, which here names a host, is not shown.
        Map<String, Object> body = resolved(new IllegalStateException("connection to db-host refused"), 500);
        assertEquals("1026", body.get("code"));
        assertEquals("Internal error occurred.", body.get("message"));
    }

    /**
     * Resolves the exception with no handler and reads the error body written into the response,
     * expecting the given status.
     */
    private Map<String, Object> resolved(Exception e, int status) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        return error(response, resolver.resolveException(new MockHttpServletRequest(), response, null, e), status);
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
                .with(from("127.0.0.9")).header("X-Forwarded-For", "127.0.0.1")).andReturn(), 403);
        assertEquals("1430", body.get("code"));
    }

    @Test
    public void eachRequestPassesTheAroundAspect() throws Exception {
        // The around aspect prints its marker line once for the request, so the captured output is
        // exactly that line.
        assertEquals("AOP拦截器;\n", printedBy(() -> mvc.perform(get("/defaultDebugDataView")
                .servletPath("/defaultDebugDataView")).andExpect(status().isOk())));
    }
}
