/*
 * Promotion mode names, taken from the mode array by position.
 */
package com.torvetia.api.constant;

public class PromotionMode {

    private static final String[] mode = {"REG", "REF", "TOPUP_BONUS"};

    public static String REG = mode[0];

    public static String REF = mode[1];

    public static String TOPUP_BONUS = mode[2];

}
