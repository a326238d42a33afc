/*
 * Carries whatever status and code the caller picks. The lookup constructor builds the key from
 * that same code, so status 422 with code 2001 reads Exception.2001 with the property filled in.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class CustomGenericException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public CustomGenericException(int statusCode, String code, String message) {
		super(statusCode, code, message);
	}
	
	public CustomGenericException(int statusCode, String code, String property, MessageSource messageSource) {
		this(statusCode, code, messageSource.getMessage("Exception."+code, new String[]{property}, Locale.US));
	}
}
