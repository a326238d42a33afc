/*
 * Keeps two separate sets of constants, four verification progress states and three delivery
 * channels, with each set read by index from its own private array.
 */
package com.torvetia.api.constant.status;

public class Verification {

    private static final String[] statuses = {"INITIAL", "VERIFYING", "VERIFIED", "ACTIVATED"};
    public static String INITIAL = statuses[0];
    public static String VERIFYING = statuses[1];
    public static String VERIFIED = statuses[2];
    public static String ACTIVATED = statuses[3];

    private static final String[] methods = {"EMAIL", "SMS", "VOICE"};
    public static String EMAIL = methods[0];
    public static String SMS = methods[1];
    public static String VOICE = methods[2];
}
