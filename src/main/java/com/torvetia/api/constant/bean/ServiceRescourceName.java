/*
 * Name strings that identify sender and service components, so one component can be looked up by a
 * shared name. Values are lowercase snake case, and two constants must not share a value or one
 * name would stand for two components.
 */
package com.torvetia.api.constant.bean;

public interface ServiceRescourceName {

    //Sender bean
    String EMAIL_SENDER = "email_sender";
	/**
	 * Sender names, including the factory and async variants.
	 */
	String SMS_SENDER = "sms_sender";
	String VOICE_SENDER = "voice_sender";
	String SENDER_FACTORY = "sender_factory";
	String ASYNC_SENDER = "async_sender";

    /**
     * Service names; the constant name and value differ for OTP_SERVICE.
     */
    String ACCOUNT_SERVICE = "account_service";
    String SIP_ACCOUNT_SERVICE = "sip_account_service";
    String SIP_ALIAS_SERVICE = "sip_alias_service";
    String OTP_SERVICE = "opt_service";
    String ACTIVATION_SERVICE = "activation_service";
    String CREDENTIAL_SERVICE = "credential_service";
    String DIAL_LINK_SERVICE = "dial_link_service";
    String NOTIFICATION_SERVICE = "notification_service";
    String PROMOTION_SERVICE = "promotion_service";
    String PROVIDER_SERVICE = "provider_service";
    String PROVISION_SERVICE = "provision_service";
    String VALIDATION_SERVICE = "validation_service";
    String AUTHENTICATION_SERVICE = "authentication_service";
    String COUNTRY_SERVICE = "country_service";
    String BLOG_SERVICE = "blog_service";
    String BLOG_COMMENT_SERVICE = "blog_comment_service";
    String BLOG_IMAGE_SERVICE = "blog_image_service";
    String AMOUNT_SERVICE = "amount_service";
    String DEVELOPER_SERVICE = "developer_service";
    String DEVELOPER_DOMAIN_SERVICE = "developer_domain_service";

}
