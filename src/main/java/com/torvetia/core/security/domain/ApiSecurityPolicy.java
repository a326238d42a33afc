package com.torvetia.core.security.domain;

/**
 * One security policy of an API key, such as IP_AUTH with its allowed ip.
 */
public class ApiSecurityPolicy {

    private String policyName;
    private String policyValue;
    private boolean enabled;

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getPolicyValue() {
        return policyValue;
    }

    public void setPolicyValue(String policyValue) {
        this.policyValue = policyValue;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
