package com.grapi.common.utilities.http;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Extracts a request's data and keeps it bound to the request's thread until it is revoked.
 */
public class HttpServletUtils {

    private static final ThreadLocal<Map<String, Object>> REQUEST_DATA = new ThreadLocal<Map<String, Object>>();

    /**
     * The request's parameters, the first value of each.
     */
    public static Map<String, Object> extractFormDataAsMap(HttpServletRequest request) {
        Map<String, Object> data = new HashMap<String, Object>();
        Enumeration<String> names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            data.put(name, request.getParameter(name));
        }
        REQUEST_DATA.set(data);
        return data;
    }

    public static void revokeObject() {
        REQUEST_DATA.remove();
    }
}
