/*
 * Signals HTTP 500 with a given code and message; the MessageSource constructor uses code 1500 and
 * fills the property into the US English text of Exception.1500.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class InternalServerException extends ServiceException {
	private static final long serialVersionUID = 1L;

	public InternalServerException(String code, String message) {
		super(500, code, message);
	}

	public InternalServerException(String property, MessageSource messageSource) {
		this("1500", messageSource.getMessage("Exception."+"1500", new String[]{property}, Locale.US));
	}
}
