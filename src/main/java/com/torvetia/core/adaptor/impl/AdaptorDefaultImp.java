/*
 * Fills in a missing or blank provider_id in a request parameter map, taking it from the API
 * user's provider id or from the given id. Other entries are left unchanged, and the caller's map
 * is modified in place.
 */
package com.torvetia.core.adaptor.impl;

import com.torvetia.core.adaptor.Adaptor;
import com.torvetia.core.security.user.ApiUser;
import com.torvetia.core.exception.InvalidParamException;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component("defaultAdaptor")
public class AdaptorDefaultImp implements Adaptor {
	
	private static Logger LOG = LoggerFactory.getLogger(AdaptorDefaultImp.class);
	
	@Override
	public void adapt(Map<String, Object> ht, ApiUser apiUser)
			throws InvalidParamException {
		// The check below treats a null, empty or whitespace-only provider_id as absent; a
		// non-String value under that key fails the cast with ClassCastException.
		LOG.info("--- GLOBAL ADAPTER ---");

		// Default provider_id from the API user when absent
		if (!StringUtils.hasText((String)ht.get("provider_id"))) {
			ht.put("provider_id", apiUser.getProviderId());
		}
	}
	
	@Override
	public void adapt(Map<String, Object> ht, String id)
			throws InvalidParamException {
		LOG.info("--- GLOBAL ADAPTER ---");

		// Default provider_id from the given id when absent
		if (!StringUtils.hasText((String)ht.get("provider_id"))) {
			ht.put("provider_id", id);
		}
	}
}
