/*
 * Base class for integration tests that load the real applicationContext.xml as a web application.
 * Before each test it builds a fresh MockMvc and JdbcTemplate, deletes all "test-" rows from the
 * four API-user tables and inserts the API user test-key with secret test-secret for developer
 * test-dev, so every test starts with no policies and no developer mapping. Static helpers build
 * signed requests, set the client address, find an unused port, capture standard output and read
 * JSON bodies, including the JSON error stored in the view's model.
 */
package com.torvetia.test;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.RequestPostProcessor;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.ModelAndView;

/**
 * Tests through the real Spring XML against MariaDB, with an API user test-key of developer test-dev.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class ApiTestBase {

    @Autowired
    protected WebApplicationContext context;
    @Autowired
    private DataSource dataSource;
    protected JdbcTemplate jdbc;
    protected MockMvc mvc;

    @Before
    public void setUp() {
        // Rebuilt for every test so no request state carries over between tests.
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
        jdbc = new JdbcTemplate(dataSource);
        // Subclasses rely on every key and developer id of their own rows starting with "test-" so
        // that this cleanup removes them.
        jdbc.update("DELETE FROM api_user_profile WHERE api_key LIKE 'test-%'");
        jdbc.update("DELETE FROM api_developer WHERE developer_id LIKE 'test-%'");
        jdbc.update("DELETE FROM api_developer_map WHERE developer_id LIKE 'test-%'");
        jdbc.update("DELETE FROM api_user_security_policy WHERE api_key LIKE 'test-%'");
        jdbc.update("INSERT INTO api_user_profile (api_key, secret_key, developer_id, version, api_user_type) "
                + "VALUES ('test-key', 'test-secret', 'test-dev', '1.0', 'developer')");
        jdbc.update("INSERT INTO api_developer (developer_id, provider_id) VALUES ('test-dev', 'test-provider')");
    }

    public static String sign(String apiKey, String secret, String ts, String nonce) {
        // The signature is the Base64 of the lowercase MD5 hex of the four values joined without
        // separators; for test-key, test-secret, ts 1000 and nonce n1 the hashed string is
        // "test-keytest-secret1000n1".
        return Base64.encodeBase64String(DigestUtils.md5Hex(apiKey + secret + ts + nonce).getBytes());
    }

    /** A request to the path with api_key, ts, nonce and signature in the query string. */
    public static MockHttpServletRequestBuilder signed(String path, String apiKey, String secret, long ts) {
        // The servlet path is set to the request path, and the nonce is always "n1", so every
        // request signed for the same key, secret and ts is identical.
        return get(path).servletPath(path).param("api_key", apiKey).param("ts", String.valueOf(ts))
                .param("nonce", "n1").param("X-Security-Sign", sign(apiKey, secret, String.valueOf(ts), "n1"));
    }

    /** test-key's signed request to the default data view at the time ts. */
    public static MockHttpServletRequestBuilder signed(long ts) {
        return signed("/defaultDataView", "test-key", "test-secret", ts);
    }

    /** The request comes from the client address ip. */
    public static RequestPostProcessor from(String ip) {
        return request -> {
            request.setRemoteAddr(ip);
            return request;
        };
    }

    /** A port that nothing listens on. */
    public static int freePort() throws IOException {
        // Port 0 lets the system choose a port; the socket is closed at once so nothing is
        // listening, but another process may claim the port before it is used.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return socket.getLocalPort();
    }

    /** What the action prints to System.out. */
    public static String printedBy(Callable<?> action) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captured output is written and decoded as UTF-8 so non-ASCII text survives.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            action.call();
        } finally {
            // The original stream is restored even when the action throws.
            System.setOut(stdout);
        }
        return printed.toString("UTF-8");
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> json(MvcResult result) throws Exception {
        return new ObjectMapper().readValue(result.getResponse().getContentAsString(), Map.class);
    }

    /** The resolver's JSON error body, asserting the status. */
    public static Map<String, Object> error(MvcResult result, int status) throws Exception {
        return error(result.getResponse(), result.getModelAndView(), status);
    }

    /** The JSON error body in the resolver's view, asserting the status of its response. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> error(HttpServletResponse response, ModelAndView view, int status) throws Exception {
        assertEquals(status, response.getStatus());
        // The error JSON is read from the model attribute "exception" as a string, not from the
        // response body.
        return new ObjectMapper().readValue((String) view.getModel().get("exception"), Map.class);
    }
}
