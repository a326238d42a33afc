/*
 * Signals HTTP 400 with a given code and message; the MessageSource constructor fixes code 1011
 * and reads Exception.1011 in US English, filling in the property.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class InvalidPasswordException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public InvalidPasswordException(String code, String message) {
		super(400, code, message);
	}
	
	public InvalidPasswordException(String property, MessageSource messageSource) {
		this("1011", messageSource.getMessage("Exception."+"1011", new String[]{property}, Locale.US));
	}

}
