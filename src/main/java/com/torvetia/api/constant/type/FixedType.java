/*
 * Defines three type codes whose strings put a number and a dash before the name, such as
 * 3-PROVIDER.
 */
package com.torvetia.api.constant.type;

public class FixedType {

    private static final String[] types = {"3-PROVIDER", "2-COOPERATE", "1-SUBSCRIBER"};
    public static final String PROVIDER = types[0];
    public static final String COOPERATE = types[1];
    public static final String SUBSCRIBER = types[2];
}
