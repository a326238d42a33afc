/*
 * Gives the four payment status strings as public fields, each read by index from a private array.
 */
package com.torvetia.api.constant.status;

public class PaymentStatus {

    private static final String[] statuses = {"PAYING", "PAID", "REFUNDED", "FAIL"};
    public static String PAYING = statuses[0];
    public static String PAID = statuses[1];
    public static String REFUNDED = statuses[2];
    public static String FAIL = statuses[3];
}
