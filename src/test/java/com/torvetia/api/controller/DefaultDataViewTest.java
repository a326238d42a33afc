package com.torvetia.api.controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.xpath;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torvetia.core.security.resource.Resource;
import com.torvetia.core.security.role.ApiRole;
import com.torvetia.core.security.role.ApiRoleManager;

import java.util.Collections;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Signed requests to the default data view through the real Spring XML, against MariaDB.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class DefaultDataViewTest {

    @Autowired
    private WebApplicationContext context;
    @Autowired
    private DataSource dataSource;
    protected JdbcTemplate jdbc;
    @Autowired
    private ApiRoleManager apiRoleManager;
    protected MockMvc mvc;

    @Before
    public void setUp() {
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
        jdbc = new JdbcTemplate(dataSource);
        jdbc.update("DELETE FROM api_user_profile WHERE api_key LIKE 'test-%'");
        jdbc.update("DELETE FROM api_developer WHERE developer_id LIKE 'test-%'");
        jdbc.update("DELETE FROM api_user_security_policy WHERE api_key LIKE 'test-%'");
        jdbc.update("INSERT INTO api_user_profile (api_key, secret_key, developer_id, version, api_user_type) "
                + "VALUES ('test-key', 'test-secret', 'test-dev', '1.0', 'developer')");
        jdbc.update("INSERT INTO api_developer (developer_id, provider_id) VALUES ('test-dev', 'test-provider')");
    }

    public static String sign(String apiKey, String secret, String ts, String nonce) {
        return Base64.encodeBase64String(DigestUtils.md5Hex(apiKey + secret + ts + nonce).getBytes());
    }

    /** A request to the path with api_key, ts, nonce and signature in the query string. */
    public static MockHttpServletRequestBuilder signed(String path, String apiKey, String secret, long ts) {
        return get(path).servletPath(path).param("api_key", apiKey).param("ts", String.valueOf(ts))
                .param("nonce", "n1").param("X-Security-Sign", sign(apiKey, secret, String.valueOf(ts), "n1"));
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> json(MvcResult result) throws Exception {
        return new ObjectMapper().readValue(result.getResponse().getContentAsString(), Map.class);
    }

    /** The resolver's JSON error body, asserting the status. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> error(MvcResult result, int status) throws Exception {
        assertEquals(status, result.getResponse().getStatus());
        return new ObjectMapper().readValue((String) result.getModelAndView().getModel().get("exception"), Map.class);
    }

    @Test
    public void signedQueryStringGivesTheRequestData() throws Exception {
        Map<String, Object> data = json(mvc.perform(signed("/defaultDataView", "test-key", "test-secret",
                System.currentTimeMillis()).param("a", "b")).andExpect(status().isOk()).andReturn());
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
        body = error(mvc.perform(signed("/defaultDataView", "test-key", "test-secret", now)).andReturn(), 404);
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
            Map<String, Object> body = error(mvc.perform(signed("/defaultDataView", "test-key", "test-secret",
                    System.currentTimeMillis())).andReturn(), 401);
            assertEquals("No privilege to access the API", body.get("message"));
        } finally {
            apiRoleManager.setRoles(Collections.singletonMap("developer", developer));
        }
    }
}
