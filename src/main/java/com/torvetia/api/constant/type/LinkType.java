/*
 * Exposes three link kind strings as public fields, each read by index from a private array.
 */
package com.torvetia.api.constant.type;

public class LinkType {

    private static final String[] linkTypes = { "ID", "MOBILE", "NUMBER" };

    public static String ID = linkTypes[0];
    public static String MOBILE = linkTypes[1];
    public static String NUMBER = linkTypes[2];
}
