/*
 * Defines the five security policy names as string constants, each read by index from one private
 * array of names.
 */
package com.torvetia.api.constant.security;

public class ApiSecurityPolicyName {

    private static final String[] names = { "API_KEY_AUTH", "SIGN_AUTH", "IP_AUTH", "TIMESTAMP_AUTH", "NETWORK_CARD_AUTH"};

    public static final String API_KEY_AUTH = names[0];
    public static final String SIGN_AUTH = names[1];
    public static final String IP_AUTH = names[2];
    public static final String TIMESTAMP_AUTH = names[3];
    public static final String NETWORK_CARD_AUTH = names[4];
}
