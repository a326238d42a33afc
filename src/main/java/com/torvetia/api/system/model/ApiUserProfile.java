/*
 * Maps one api_user_profile row: an API key with its secret, the developer it belongs to, a
 * version and a user type. Model names the columns after the fields, as api_key, secret_key and
 * api_user_type.
 */
package com.torvetia.api.system.model;

import com.torvetia.core.mybatis.basic.Model;

/**
 * Row of api_user_profile: an API key, its secret and the developer it belongs to.
 */
public class ApiUserProfile extends Model {

    /**
     * Key of update and delete: Model.id finds it by name, and returnUpdateSet leaves it out of
     * the SET list.
     */
    private Long id;
    private String apiKey;
    private String secretKey;
    private String developerId;
    private String version;
    private String apiUserType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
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

    public String getApiUserType() {
        return apiUserType;
    }

    public void setApiUserType(String apiUserType) {
        this.apiUserType = apiUserType;
    }
}
