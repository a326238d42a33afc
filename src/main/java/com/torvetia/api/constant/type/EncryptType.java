/*
 * Lists three algorithm name strings as constants, each read by index from a private array.
 */
package com.torvetia.api.constant.type;

public class EncryptType {

    private static final String[] algorithms = {"MD5", "DEN", "REN"};
    public static String MD5 = algorithms[0];
    public static String DEN = algorithms[1];
    public static String REN = algorithms[2];
}
