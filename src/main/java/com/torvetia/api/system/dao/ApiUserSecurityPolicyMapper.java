/*
 * Data mapper for ApiUserSecurityPolicy records that adds nothing to the generic Mapper base.
 */
package com.torvetia.api.system.dao;

import com.torvetia.api.system.model.ApiUserSecurityPolicy;
import com.torvetia.core.mybatis.basic.Mapper;

public interface ApiUserSecurityPolicyMapper extends Mapper<ApiUserSecurityPolicy> {
}
