/*
 * Signals HTTP 400 with a given code and message; the MessageSource constructor fixes code 1400,
 * reading key Exception.1400 in US English with the property as argument.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class BadRequestException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public BadRequestException(String code, String message) {
		super(400, code, message);
	}
	
	public BadRequestException(String property, MessageSource messageSource) {
		this("1400", messageSource.getMessage("Exception."+"1400", new String[]{property}, Locale.US));
	}

}
