/*
 * Exposes the three shipping status strings as public fields drawn by index from one array.
 */
package com.torvetia.api.constant.status;

public class ShippingStatus {

    private static final String[] statuses = {"SHIPPING", "SHIPPED", "RETURNED"};
    public static String SHIPPING = statuses[0];
    public static String SHIPPED = statuses[1];
    public static String RETURNED = statuses[2];
}
