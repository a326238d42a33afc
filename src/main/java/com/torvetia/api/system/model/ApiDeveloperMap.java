/*
 * Maps one api_developer_map row, which ties a developer to a fixed type, a reference id and the
 * system it belongs to; Model turns each field into a snake_case column, so belongSystem becomes
 * belong_system.
 */
package com.torvetia.api.system.model;

import com.torvetia.core.mybatis.basic.Model;

/**
 * Row of api_developer_map: the consumer type and reference id of a developer.
 */
public class ApiDeveloperMap extends Model {

    private String developerId;
    private String fixedType;
    private String refId;
    private String belongSystem;

    public void setDeveloperId(String developerId) {
        this.developerId = developerId;
    }

    public String getFixedType() {
        return fixedType;
    }

    public void setFixedType(String fixedType) {
        this.fixedType = fixedType;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getBelongSystem() {
        return belongSystem;
    }

    public void setBelongSystem(String belongSystem) {
        this.belongSystem = belongSystem;
    }
}
