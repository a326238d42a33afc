/*
 * Exposes the two transaction outcome strings, each read by index from an array.
 */
package com.torvetia.api.constant.status;

public class TransactionStatus {

    private static final String[] statuses = {"SUCCEEDED", "FAILED"};
    public static String SUCCEEDED = statuses[0];
    public static String FAILED = statuses[1];
}
