package com.torvetia.api.system.model;

import com.torvetia.core.mybatis.basic.Model;

/**
 * Model of its mapper; the code reads none of its fields.
 */
public class ApiSecurityPolicyDetail extends Model {
}
