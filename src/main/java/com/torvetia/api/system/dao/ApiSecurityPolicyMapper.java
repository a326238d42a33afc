/*
 * Data mapper for ApiSecurityPolicy that adds getApiSecurityPolicyByApiKey, a parameterless query
 * returning each row as a raw Map and declaring ServiceException.
 */
package com.torvetia.api.system.dao;

import com.torvetia.api.system.model.ApiSecurityPolicy;
import com.torvetia.core.exception.ServiceException;
import com.torvetia.core.mybatis.basic.Mapper;

import java.util.List;
import java.util.Map;

public interface ApiSecurityPolicyMapper extends Mapper<ApiSecurityPolicy> {
	List<Map> getApiSecurityPolicyByApiKey() throws ServiceException;
}
