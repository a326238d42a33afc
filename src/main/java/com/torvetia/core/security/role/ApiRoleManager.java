package com.torvetia.core.security.role;

import java.util.Map;

/**
 * The API roles by name, as set in the Spring config.
 */
public class ApiRoleManager {

    private Map<String, ApiRole> roles;

    public void setRoles(Map<String, ApiRole> roles) {
        this.roles = roles;
    }

    public ApiRole getApiRole(String roleName) {
        return roles.get(roleName);
    }
}
