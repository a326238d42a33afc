/*
 * Exposes three verification states, the same strings as the first three states that Verification
 * defines.
 */
package com.torvetia.api.constant.status;

public class VerificationStatus {

    private static final String[] statuses = {"INITIAL", "VERIFYING", "VERIFIED"};
    public static String INITIAL = statuses[0];
    public static String VERIFYING = statuses[1];
    public static String VERIFIED = statuses[2];
}
