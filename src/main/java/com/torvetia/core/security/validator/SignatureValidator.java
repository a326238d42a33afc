/*
 * Contract for checking a request signature against its key, operation and parameters.
 */
package com.torvetia.core.security.validator;

public interface  SignatureValidator {
    boolean validate(String apiKey, String signature, String operation, String parameters);
}
