/*
 * Signals HTTP 500 with a given code and message; the MessageSource constructor fixes code 1500,
 * so its text comes from key Exception.1500 in US English with the property.
 */
package com.torvetia.core.exception;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class ModelStructureException extends ServiceException {
	
	private static final long serialVersionUID = 8054311691949315061L;

	public ModelStructureException(String code, String message) {
		super(500, code, message);
	}

	public ModelStructureException(String property, MessageSource messageSource) {
		this("1500", messageSource.getMessage("Exception."+"1500", new String[]{property}, Locale.US));
	}

}
