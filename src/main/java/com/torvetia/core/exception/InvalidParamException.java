/*
 * Signals HTTP 400 for a parameter with a given code and message; the MessageSource constructor
 * fixes code 1008, reading Exception.1008 in US English with the property filled in.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class InvalidParamException extends ServiceException {
	
	private static final long serialVersionUID = 8054311691949315061L;

	public InvalidParamException(String code, String message) {
		super(400, code, message);
	}

	public InvalidParamException(String property, MessageSource messageSource) {
		this("1008", messageSource.getMessage("Exception."+"1008", new String[]{property}, Locale.US));
	}

}
