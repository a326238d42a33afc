/*
 * Login mode names; each constant is read from the array by position.
 */
package com.torvetia.api.constant;

public class LoginMode {

    private static final String[] loginMode =
        {"WEB", "SIP", "THIRD"};

    public static String WEB = loginMode[0];
    public static String SIP = loginMode[1];
    public static String THIRD = loginMode[2];

    /**
     * Returns the same array, not a copy.
     */
    public static String[] getAll() {
        return loginMode;
    }
}
