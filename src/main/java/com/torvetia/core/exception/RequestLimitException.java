/*
 * Signals HTTP 429 with a given code and message; the MessageSource constructor fixes code 1429,
 * reading key Exception.1429 in US English with the property as argument.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class RequestLimitException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public RequestLimitException(String code, String message) {
		super(429, code, message);
	}
	
	public RequestLimitException(String property, MessageSource messageSource) {
		this("1429", messageSource.getMessage("Exception."+"1429", new String[]{property}, Locale.US));
	}

}
