/*
 * Signals HTTP 409 with a given code and message; passing a property and MessageSource instead
 * gives code 1409 and the US English text of Exception.1409.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class ConflictedException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public ConflictedException(String code, String message) {
		super(409, code, message);
	}

	public ConflictedException(String property, MessageSource messageSource) {
		this("1409", messageSource.getMessage("Exception."+"1409", new String[]{property}, Locale.US));
	}
}
