/*
 * Signals HTTP 401 with a given code and message; the MessageSource constructor fixes code 1401,
 * reading key Exception.1401 in US English with the property as argument.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class UnauthorizedException extends ServiceException {
	private static final long serialVersionUID = 1L;

	public UnauthorizedException(String code, String message) {
		super(401, code, message);
	}
	
	public UnauthorizedException(String property, MessageSource messageSource) {
		this("1401", messageSource.getMessage("Exception."+"1401", new String[]{property}, Locale.US));
	}
}
