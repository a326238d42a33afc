package com.torvetia.core.security.role;

import com.torvetia.core.security.resource.Resource;

import java.util.List;

/**
 * A role and the resources it may access.
 */
public class ApiRole {

    private List<Resource> accessible;

    public List<Resource> getAccessible() {
        return accessible;
    }

    public void setAccessible(List<Resource> accessible) {
        this.accessible = accessible;
    }
}
