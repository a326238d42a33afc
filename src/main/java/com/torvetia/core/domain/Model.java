/*
 * Serializable type exposing developer id, provider id, version and account type.
 */
package com.torvetia.core.domain;

import java.io.Serializable;

public interface Model extends Serializable {
	public String getDeveloperId();
	public String getProviderId();
	public String getVersion();
	public String getAccountType();
}
