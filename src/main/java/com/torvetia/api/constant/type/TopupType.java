/*
 * Declares three top-up kinds as interface constants, each read by index from the public array.
 */
package com.torvetia.api.constant.type;

public interface TopupType {
    String[] topupType = {"CASH", "TOPUPCARD", "PREPAIDCARD"};
    String CASH = topupType[0];
    String TOPUPCARD = topupType[1];
    String PREPAIDCARD = topupType[2];
}
