/*
 * Holds the caller's developer, provider, version and account type behind the getters of the
 * domain Model interface, which it overrides; each value stays null until its setter runs.
 */
package com.torvetia.core.domain;

/**
 * The caller's provider, developer, version and account type, kept on the request for the controllers.
 */
public class GlobalModel implements Model {

    /**
     * Declares a fixed serialization version instead of one computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String developerId;
    private String providerId;
    private String version;
    private String accountType;

    @Override
    public String getDeveloperId() {
        return developerId;
    }

    public void setDeveloperId(String developerId) {
        this.developerId = developerId;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    @Override
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
