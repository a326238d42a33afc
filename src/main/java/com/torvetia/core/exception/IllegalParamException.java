/*
 * Signals HTTP 400; the MessageSource constructor sets code 1009 and the US English text of
 * Exception.1009 with the property as argument.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class IllegalParamException extends ServiceException {
	public IllegalParamException(String code, String message) {
		super(400, code, message);
	}

	public IllegalParamException(String property, MessageSource messageSource) {
		this("1009", messageSource.getMessage("Exception."+"1009", new String[]{property}, Locale.US));
	}
}
