package com.torvetia.api.system.dao;

import com.torvetia.api.system.model.ApiSecurityPolicy;
import com.grapi.common.exception.ServiceException;
import com.grapi.mybatis.mapper.common.Mapper;

import java.util.List;
import java.util.Map;

public interface ApiSecurityPolicyMapper extends Mapper<ApiSecurityPolicy> {
	/**
	 * Takes no arguments; each row comes back as an untyped Map.
	 */
	List<Map> getApiSecurityPolicyByApiKey() throws ServiceException;
}
