/*
 * Keys for API request data, header names and authentication fields. Several values match other
 * key interfaces, such as PROVIDER and ProviderKey.PROVIDER_ID, both "provider_id".
 */
package com.torvetia.api.constant.key;

public interface ApiKey {

    /**
     * These two keys use dotted names, unlike the snake_case field keys below.
     */
    public final static String REQUEST_EXTRACT = "com.torvetia.interceptor.extract.data";
    public final static String REQUEST_EXTRACT_MODEL = "com.grapi.core.interceptor.extract.data";

    /**
     * 用户ID
     */
    public final static String DEVELOPER = "developer_id";
    /**
     * 客户开发者类型
     */
    public final static String DEVELOPER_TYPE = "developer_type";
    /**
     * Provider ID
     */
    public final static String PROVIDER = "provider_id";
    /**
     * 交易ID
     */
    public final static String TRANS_ID = "transId";

    public final static String URI = "uri";

    public final static String STATUS = "status";

    public final static String DATE_CREATE = "date_create";
    /**
     * API 版本
     */
    public final static String VERSION = "version";

    public final static String API_KEY = "api_key";

    public final static String DOMAIN = "domain";

    /**
     * Standard HTTP Authorization header name, unlike the lowercase parameter keys.
     */
    public final static String AUTHENTICATION_HEADER = "Authorization";

    public final static String SECRET_KEY = "secret_key";

    /**
     * Custom header name; header lookups in servlet containers ignore case.
     */
    public final static String X_SECURITY_SIGN = "X-Security-Sign";

    /**
     * Key is the short form "ts", not "timestamp".
     */
    public final static String TIMESTAMP = "ts";

    public final static String NONCE = "nonce";

    public final static String RESOURCE = "resource";


    public final static String ACCOUNT_SID = "account_sid";

    /**
     * 用户帐号, 字符串
     */
    public final static String ACCOUNT_ID = "account_id";

    public final static String INITI_APP_ID = "initiAppId";

}
