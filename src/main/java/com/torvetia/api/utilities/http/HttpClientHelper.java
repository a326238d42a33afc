/*
 * Sends one HTTP request with the parameters in the URL's query string and returns the whole
 * response body decoded as UTF-8.
 */
package com.torvetia.api.utilities.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.util.StreamUtils;

/**
 * Calls a remote HTTP service.
 */
public class HttpClientHelper {

    /**
     * Calls scheme://host:port+path with the params as its query string and returns the body.
     */
    public static String callRemoteService(Map<String, Object> params, String path, String host, String port,
            String scheme, String method) throws IOException {
        // Pairs are URL-encoded in UTF-8 in the map's iteration order, the first led by ? and the
        // rest by &; {a=1, b=x y} gives ?a=1&b=x+y, and an empty map adds nothing.
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append("=").append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(scheme + "://" + host + ":" + port + path + query)
                .openConnection();
        connection.setRequestMethod(method);
        // An error status makes getInputStream throw IOException, so the caller gets no body for
        // it.
        InputStream in = connection.getInputStream();
        try {
            return StreamUtils.copyToString(in, StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
