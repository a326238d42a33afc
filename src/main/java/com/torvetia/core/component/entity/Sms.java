/*
 * Holds the settings of an SMS service: its URL, API key, API version and cli value, each a public
 * field that also has a getter and setter.
 */
package com.torvetia.core.component.entity;

public class Sms {

	public String smsServiceUrl;
	public String apiKey;
	public String apiVersion;
	public String cli;
	
	public String getSmsServiceUrl() {
		return smsServiceUrl;
	}
	public void setSmsServiceUrl(String smsServiceUrl) {
		this.smsServiceUrl = smsServiceUrl;
	}
	public String getApiKey() {
		return apiKey;
	}
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}
	public String getApiVersion() {
		return apiVersion;
	}
	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}
	public String getCli() {
		return cli;
	}
	public void setCli(String cli) {
		this.cli = cli;
	}

}
