package com.grapi.common.utilities.basic;

/**
 * Checks on request values.
 */
public class BasicUtility {

    /**
     * True for a string that is not blank.
     */
    public static boolean isValidString(Object value) {
        return value instanceof String && !((String) value).trim().isEmpty();
    }
}
