package com.torvetia.api.system.dao;

import com.torvetia.api.system.model.ApiUserProfile;
import com.grapi.mybatis.mapper.common.Mapper;

/**
 * No methods of its own; all queries come from the inherited Mapper.
 */
public interface ApiUserProfileMapper extends Mapper<ApiUserProfile> {
	
}
