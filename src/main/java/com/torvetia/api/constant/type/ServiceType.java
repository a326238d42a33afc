/*
 * getAllServices returns the backing array object itself, while TALK reads from that array and the
 * remaining constants are set directly as literals.
 */
package com.torvetia.api.constant.type;

public class ServiceType {

    private static final String[] services = {"TALK", "SMS" };

    public static String[] getAllServices() {
        return services;
    }

    public static String TALK = services[0];
    public static String SERVICE_GROUP_TALK = "TALK";
    public static final String BEAN_USERCREDIT_CREDITCODE_IDD = "IDD";
    public static final String MODE_SUSPEND = "SUSPEND";

}
