/*
 * Contract for filling defaults into a request parameter map in place, taken either from an API
 * user or from a plain id.
 */
package com.torvetia.core.adaptor;

import com.torvetia.core.security.user.ApiUser;
import com.torvetia.core.exception.InvalidParamException;

import java.util.Map;

public interface Adaptor {
	
	public void adapt(Map<String, Object> ht, ApiUser apiUser) throws InvalidParamException;
	public void adapt(Map<String, Object> ht, String id) throws InvalidParamException;

}
