/*
 * Maps one api_developer row, linking a developer to its provider; Model derives the table name
 * api_developer and the columns developer_id and provider_id from the class and field names.
 */
package com.torvetia.api.system.model;

import com.torvetia.core.mybatis.basic.Model;

/**
 * Row of api_developer: a developer and its provider.
 */
public class ApiDeveloper extends Model {

    private String developerId;
    private String providerId;

    public String getDeveloperId() {
        return developerId;
    }

    public void setDeveloperId(String developerId) {
        this.developerId = developerId;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
}
