/*
 * Describes the caller of a request: its API key and secret, the consumer and application it acts
 * for, its provider, developer, version, user type and domain, the security policies on its key
 * and the names of its roles. Each field is filled one at a time through its setter and stays null
 * until then.
 */
package com.torvetia.core.security.user;

import com.torvetia.core.security.domain.ApiSecurityPolicy;

import java.util.List;

/**
 * The caller of a request: its keys, provider, developer, policies and roles.
 */
public class ApiUser {

    private String apiKey;
    private String secretKey;
    private String consumerType;
    private String consumerId;
    private String providerId;
    private String applicationId;
    private String developerId;
    private String version;
    private String userType;
    private String domain;
    private String domainId;
    /**
     * Policies attached to the key, each a name such as IP_AUTH with its value and an enabled
     * flag.
     */
    private List<ApiSecurityPolicy> securityPolicys;
    /**
     * Role names; ApiRoleManager keeps each ApiRole under a name, and an ApiRole lists the
     * resource paths it may access.
     */
    private List<String> roles;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getConsumerType() {
        return consumerType;
    }

    public void setConsumerType(String consumerType) {
        this.consumerType = consumerType;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getDeveloperId() {
        return developerId;
    }

    public void setDeveloperId(String developerId) {
        this.developerId = developerId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    /**
     * Returns the stored list itself, so changes made through it reach this user.
     */
    public List<ApiSecurityPolicy> getSecurityPolicys() {
        return securityPolicys;
    }

    public void setSecurityPolicys(List<ApiSecurityPolicy> securityPolicys) {
        this.securityPolicys = securityPolicys;
    }

    public List<String> getRoles() {
        return roles;
    }

    /**
     * Keeps the given list itself rather than a copy.
     */
    public void setRoles(List<String> roles) {
        this.roles = roles;
    }
}
