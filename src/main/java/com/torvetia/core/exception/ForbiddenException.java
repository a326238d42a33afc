/*
 * Signals HTTP 403 with a given code and message; the MessageSource constructor pairs that status
 * with code 1430, taking its text from Exception.1430 in US English.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class ForbiddenException extends ServiceException {
	private static final long serialVersionUID = 1L;

	public ForbiddenException(String code, String message) {
		super(403, code, message);
	}
	
	public ForbiddenException(String property, MessageSource messageSource) {
		this("1430", messageSource.getMessage("Exception."+"1430", new String[]{property}, Locale.US));
	}
}
