/*
 * Key strings for country code, name and ISO code fields.
 */
package com.torvetia.api.constant.key;

public interface CountryKey {

    public static final String COUNTRY_CODE = "country_code";

    public static final String COUNTRY_NAME = "country_name";

    public static final String ISO_CODE = "iso_code";
}
