package com.torvetia.api.constant.key;

/**
 * Constant names and values differ in places: USER_ID is "account_id" and REFERAL_ID is
 * "referral_id", so match on the values.
 * @desc ADS服务账户信息关键字。
 *
 */
public interface AccountKey {
    /**
     * USER_ID, ApiKey.ACCOUNT_ID and CallApiKey.ACCOUNT_ID all use "account_id", so one map entry
     * serves all three.
     */
    // 帐号ID
    public static final String USER_ID = "account_id";
    // 服务商ID
    public static final String PROVIDER_ID = "provider_id";
    
    // 密码
    public static final String PASSWORD = "password";
    
    public static final String PIN_ID = "pin_id";
    
    public static final String PIN_PASSWORD = "pin_password";
    
    /**
     * sip password 
     */
    public static final String SIP_PASSWORD = "sip_password";
    
    // 第一姓
    public static final String FIRST_NAME = "first_name";
    
    // 第二姓
    public static final String MIDDLE_NAME = "middle_name";
    
    // 名字
    public static final String LAST_NAME = "last_name";
    
    // 生日:
    public static final String BIRTH_DATE = "birth_date";
    
    // 住址1：用户选择默认地址
    public static final String ADDRESS_1 = "address_1";
    
    // 住址2：用户选择第二地址
    public static final String ADDRESS_2 = "address_2";
    
    // 城市
    public static final String CITY = "city";
    
    // 州/省
    public static final String STATE = "state";
    
    // 国家
    public static final String COUNTRY = "country";
    
    // 邮政编码
    public static final String ZIPCODE = "zipcode";
    
    // 电话
    public static final String PHONE = "phone";
    
    // 传真
    public static final String FAX = "fax";
    
    // 邮箱
    public static final String EMAIL = "email";
    
    // 帐号状态：（0:未激活，1:已激活，2:被过期）
    public static final String ACTIVE_STATUS = "active_status";
    
    // 首次激活时间:Unix Time
    public static final String FIRST_ACTIVE_DATE = "first_active_date";
    
    // 最后一次激活时间:Unix Time
    public static final String LAST_ACTIVE_DATE = "last_active_date";

    // 被终止、被过期时间:Unix Time
    public static final String TERMINATE_DATE = "terminate_date";

    // 最后一次修改时间
    public static final String UPDATED_ON = "updated_on";

    // 修改的执行人
    public static final String UPDATED_BY = "updated_by";
    
    // 当前余额
    public static final String CURRENT_BALANCE = "current_balance";
    
    // 激活码:注册时产生的激活码
    public static final String ACTIVATE_CODE = "activate_code";
    
    // 推荐人
    public static final String REFERAL_ID = "referral_id";
    
    // 在线状态:（0：脱机，1：在线），用于显示该帐号是否在拨打通话。user platform将检查该值。
    public static final String ONLINE_STATUS="online_status";
    
    // 用户手机号码
    public static final String MOBILE_PHONE = "mobile_phone";
    
    // 外地号码：用户在外地的转移号码
    public static final String FOREIGN_PHONE = "foreign_phone";
    
    // 虚拟号码：用户开户时获得虚拟号码，与user id一起用，用来通话
    public static final String VIRTUAL_PHONE = "virtual_phone";
    
    // 帐号服务状态
    public static final String SERVICES_STATUS = "services_status";
    
    // 公司帐号
    public static final String CORPORATE_ID = "corporate_id";
    
    // 信用额度控制 （0: Off,  1: On）
    public static final String CREDIT_CONTROL = "credit_control";
    
    // 信用额度限额
    public static final String CREDIT_LIMIT = "credit_limit";
    
    /**
     * CALL_ONLINE is a separate key from ONLINE_STATUS.
     */
    public static final String CALL_ONLINE = "call_online";
    
    // 回拨号码
    public static final String CALLBACK_PHONE = "callback_phone";
    
    // 回拨手机号
    public static final String CALLBACK_NO = "callback_no";
    
    /**
     * 帐号类型：0 免费帐号，1 付费帐号， 5:Null 
     */
    public static final String ACCOUNT_TYPE = "account_type";
    
    /**
     * 语言： 0：english，1：Chinese，2：Malay
     */
    public static final String LANGUAGE = "language";
    
    /**
     * Home ISO code
     */
    public static final String HOME_ISO_CODE = "home_iso_code";
    
    /**
     * Serial Number
     */
    public static final String SERIAL_NO = "serial_no";
    
    public static final String RATE_ID = "rate_id";
    
    public static final String CURRENCY = "currency";
}
