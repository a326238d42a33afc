/*
 * Signals HTTP 503 with a given code and message; the MessageSource constructor fixes code 1503,
 * taking the US English text of Exception.1503 with the property filled in.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class ServiceUnavailableException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public ServiceUnavailableException(String code, String message) {
		super(503, code, message);
	}

	public ServiceUnavailableException(String property, MessageSource messageSource) {
		this("1503", messageSource.getMessage("Exception."+"1503", new String[]{property}, Locale.US));
	}

}
