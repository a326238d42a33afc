/*
 * Holds the settings that AppConfig reads from properties: web and SIP domains, an account type, a
 * secret key, a JSON debug flag and the SMS sending settings. It is a plain mutable holder with
 * one getter and one setter per field and no validation, so each value is whatever the properties
 * file supplied. The numeric and boolean fields are primitives and stay 0 or false until their
 * setters run.
 */
package com.torvetia.core.spring.config.entity;

public class AppConfigBean {
    
    private String webDomain;
    private String sipDomain;
    private String accType;
    private String secretKey;
    /**
     * The getter is isJsonDebugEnabled and the setter is setJsonDebugEnabled, so by JavaBeans
     * rules the property name is jsonDebugEnabled, not isJsonDebugEnabled.
     */
    private boolean isJsonDebugEnabled;
    /**
     * These five fields come from the sms.* keys: sysSmsCli, numLength, maxReceipient, sendIp, and
     * sendPort below.
     */
    private String sysSmsCli;
    private int numLength;
    /**
     * The spelling matches the sms.maxReceipient key and the setter AppConfig calls, so a rename
     * must change all three together.
     */
    private int maxReceipient;
    private String sendIp;
    private int sendPort;

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    
    public String getWebDomain() {
        return webDomain;
    }

    public void setWebDomain(String webDomain) {
        this.webDomain = webDomain;
    }

    public String getSipDomain() {
        return sipDomain;
    }

    public void setSipDomain(String sipDomain) {
        this.sipDomain = sipDomain;
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public boolean isJsonDebugEnabled() {
        return isJsonDebugEnabled;
    }

    public void setJsonDebugEnabled(boolean isJsonDebugEnabled) {
        this.isJsonDebugEnabled = isJsonDebugEnabled;
    }

    public String getSysSmsCli() {
        return sysSmsCli;
    }

    public void setSysSmsCli(String sysSmsCli) {
        this.sysSmsCli = sysSmsCli;
    }

    public int getNumLength() {
        return numLength;
    }

    public void setNumLength(int numLength) {
        this.numLength = numLength;
    }

    public int getMaxReceipient() {
        return maxReceipient;
    }

    public void setMaxReceipient(int maxReceipient) {
        this.maxReceipient = maxReceipient;
    }

    public String getSendIp() {
        return sendIp;
    }

    public void setSendIp(String sendIp) {
        this.sendIp = sendIp;
    }

    public int getSendPort() {
        return sendPort;
    }

    public void setSendPort(int sendPort) {
        this.sendPort = sendPort;
    }
}
