package com.torvetia.core.security.resource;

import org.springframework.util.AntPathMatcher;

/**
 * An API resource given by an Ant-style path pattern, such as /defaultDataView or /api/**.
 */
public class Resource {

    private static final AntPathMatcher MATCHER = new AntPathMatcher();

    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isValid(String requestPath) {
        return requestPath != null && MATCHER.match(path, requestPath);
    }
}
