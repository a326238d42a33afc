/*
 * Signals HTTP 400 with a given code and message; the MessageSource constructor fixes code 1010,
 * reading key Exception.1010 in US English with the property as its argument.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class InvalidParamFormatException extends ServiceException {
	
	private static final long serialVersionUID = 8054311691949315061L;

	public InvalidParamFormatException(String code, String message) {
		super(400, code, message);
	}

	public InvalidParamFormatException(String property, MessageSource messageSource) {
		this("1010", messageSource.getMessage("Exception."+"1010", new String[]{property}, Locale.US));
	}

}
