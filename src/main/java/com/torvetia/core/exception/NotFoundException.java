/*
 * Signals HTTP 404 with a given code and message; the MessageSource constructor fixes code 1004
 * and fills the property into Exception.1004's US English text.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class NotFoundException extends ServiceException {
	private static final long serialVersionUID = 1L;

	public NotFoundException(String code, String message) {
		super(404, code, message);
	}
	
	public NotFoundException(String property, MessageSource messageSource) {
		this("1004", messageSource.getMessage("Exception."+"1004", new String[]{property}, Locale.US));
	}
}
