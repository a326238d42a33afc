/*
 * Names six login identifier kinds, each read by index from one array; getAll returns that array
 * object itself, and the field THRIDPARTY holds the value THIRDPARTY.
 */
package com.torvetia.api.constant.type;

public class LoginIdType {

    private static final String[] loginIdTypes = { "ID", "MOBILE", "EMAIL", "THIRDPARTY", "RESERVED", "LINKID" };

    public static String ID = loginIdTypes[0];
    public static String MOBILE = loginIdTypes[1];
    public static String EMAIL = loginIdTypes[2];
    public static String THRIDPARTY = loginIdTypes[3];
    public static String RESERVED = loginIdTypes[4];
    public static String LINKID = loginIdTypes[5];

    public static String[] getAll() {
        return loginIdTypes;
    }
}
