package com.torvetia.core.security;

import com.torvetia.core.security.resource.Resource;
import com.torvetia.core.security.role.ApiRole;

/**
 * Result of an authentication: whether the resource is accessible, and through which role.
 */
public class AuthResponse {

    private boolean accessible;
    private Resource resource;
    private ApiRole role;

    public boolean getAccessible() {
        return accessible;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public void setRole(ApiRole role) {
        this.role = role;
    }
}
