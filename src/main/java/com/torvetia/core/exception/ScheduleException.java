/*
 * Signals HTTP 500 with a given code and message; the MessageSource constructor uses code 1500 and
 * the US English text of Exception.1500 with the property.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class ScheduleException extends ServiceException {
	private static final long serialVersionUID = 1L;

	public ScheduleException(String code, String message) {
		super(500, code, message);
	}
	
	public ScheduleException(String property, MessageSource messageSource) {
		this("1500", messageSource.getMessage("Exception."+"1500", new String[]{property}, Locale.US));
	}
}
