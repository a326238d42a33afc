package com.torvetia.api.constant.key;

/**
 * Values differ from the constant names in places, e.g. TIMES_OF_SENT is "current_value" and
 * MAX_TIME_OF_SEND is "max_limit".
 */
public interface SenderParamName {
    // verification code
    String OTP_CODE = "otp_code";
    // OTP service supports SMS和Email
    String SEND_METHOD = "method";
    // code expired time(millisecond)
    String CODE_LIFE = "code_life";
    // 0: sent faile，1:sent success，2: sending
    String OTP_STATUS = "status";
    // 已发送次数
    String TIMES_OF_SENT = "current_value";
    // 最大发送次数
    String MAX_TIME_OF_SEND = "max_limit";
    // new text template ID
    String CONTENT_TEMPLATE = "template_id";
    // 内容
    String SEND_CONTENT = "content";
    // 发件人
    String SENDER = "sender";
    // 收件人
    String RECEIVER = "receiver";
    // 语言
    String LANGUAGE = "lang";
    // 加密参数
    String ENCRYPTED_PARAMS = "encrypted_params";
    // activate url
    String ACTIVATE_URL = "activate_url";
    // purpose
    String PURPOSE = "purpose";
    // subject
    String SUBJECT = "subject";
}
