/*
 * Key strings for provider ID, group ID and access number.
 */
package com.torvetia.api.constant.key;

public interface ProviderKey {
	public static final String PROVIDER_ID = "provider_id";
	public static final String PROVIDER_GRP_ID = "provider_grp_id";
	public static final String ACCESS_NO = "access_no";
}
