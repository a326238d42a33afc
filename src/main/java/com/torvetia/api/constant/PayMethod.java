/*
 * Rows pair a numeric code with a method name; constants hold the code, so PAYPAL is "4".
 */
package com.torvetia.api.constant;

public class PayMethod {

    private static final String[][] method =
        {{"4", "paypal"}, {"5", "alipay"}, {"9", "brpay"}, {"1", "balance"}};

    public static String PAYPAL = method[0][0];

    public static String BRPAY = method[2][0];

    public static String BALANCE = method[3][0];

}
