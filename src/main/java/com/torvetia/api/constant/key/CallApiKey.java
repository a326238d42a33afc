package com.torvetia.api.constant.key;

public interface CallApiKey {
    /**
     * 登陆ID
     */
    public final static String ACCOUNT_ID = "account_id";
    /**
     * 用户ID类型
     * 0：虚拟号码
     * 1：外地号码
     */
    public final static String ID_TYPE = "id_type";

    public final static String LOGIN_ID = "login_id";

    public final static String PASSWORD = "password";
    /**
     * SIP 帐号密码
     */
    public final static String SIP_PASSWORD = "sip_password";
    /**
     * 登陆模式
     */
    public final static String LOGIN_MODE = "mode";

    public final static String REGISTER_SOURCE = "source";

    public final static String CLIENT_IP = "client_ip";
    /**
     * 登陆状态 0:脱机 1:在线
     * LOGIN_STATUS uses "status", the same value as ApiKey.STATUS and SenderParamName.OTP_STATUS,
     * so these keys must not share one map.
     */
    public final static String LOGIN_STATUS = "status";
    /**
     * 新密码
     */
    public final static String NEW_PASSWORD = "new_password";
    /**
     * 帐号原始密码
     */
    public final static String CURRENT_PASSWORD = "current_password";
    /**
     * 明文密码
     */
    public final static String PLAIN_PASSWORD = "plain_password";
}
