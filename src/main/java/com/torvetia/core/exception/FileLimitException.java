/*
 * Signals HTTP 413 with a given code and message; the MessageSource constructor fixes code 1413
 * and fills the property into the US English text of Exception.1413.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class FileLimitException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public FileLimitException(String code, String message) {
		super(413, code, message);
	}
	
	public FileLimitException(String property, MessageSource messageSource) {
		this("1413", messageSource.getMessage("Exception."+"1413", new String[]{property}, Locale.US));
	}

}
