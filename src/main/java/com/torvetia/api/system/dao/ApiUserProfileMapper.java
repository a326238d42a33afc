/*
 * Data mapper for ApiUserProfile records that adds nothing to the generic Mapper base.
 */
package com.torvetia.api.system.dao;

import com.torvetia.api.system.model.ApiUserProfile;
import com.torvetia.core.mybatis.basic.Mapper;

public interface ApiUserProfileMapper extends Mapper<ApiUserProfile> {
	
}
