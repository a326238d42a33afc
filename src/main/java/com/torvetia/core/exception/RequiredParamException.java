/*
 * Signals HTTP 400 with a given code and message; the MessageSource constructor fixes code 1007,
 * reading key Exception.1007 in US English with the property as its argument.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class RequiredParamException extends ServiceException {
	
	private static final long serialVersionUID = 8054311691949315061L;

	public RequiredParamException(String code, String message) {
		super(400, code, message);
	}

	public RequiredParamException(String property, MessageSource messageSource) {
		this("1007", messageSource.getMessage("Exception."+"1007", new String[]{property}, Locale.US));
	}

}
