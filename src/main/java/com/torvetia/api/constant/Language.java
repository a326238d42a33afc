/*
 * Language codes as digit strings, "0" English through "3".
 */
package com.torvetia.api.constant;

public interface Language {
	public static final String English = "0";
	public static final String Chinese = "1";
	public static final String Malay = "2";
	public static final String India = "3";
}
