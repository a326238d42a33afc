/*
 * Holds five account status strings as constants read by index from one array; getStatus returns
 * that same array object, not a copy.
 */
package com.torvetia.api.constant.status;

public class AccountStatus {

    private static final String[] statuses = {"ACTIVE", "PENDING", "INACTIVE", "TERMINATE", "SUSPEND"};
    public static String ACTIVE = statuses[0];
    public static String PENDING = statuses[1];
    public static String INACTIVE = statuses[2];
    public static String TERMINATE = statuses[3];
    public static String SUSPEND = statuses[4];

    public static String[] getStatus(){
        return statuses;
    }
}
