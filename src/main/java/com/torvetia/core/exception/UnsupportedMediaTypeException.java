/*
 * Signals HTTP 415 with a given code and message; the MessageSource constructor fixes code 1415,
 * reading key Exception.1415 in US English with the property as its argument.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class UnsupportedMediaTypeException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public UnsupportedMediaTypeException(String code, String message) {
		super(415, code, message);
	}
	
	public UnsupportedMediaTypeException(String property, MessageSource messageSource) {
		this("1415", messageSource.getMessage("Exception."+"1415", new String[]{property}, Locale.US));
	}

}
