package com.torvetia.core.exception;

/**
 * Base of the service exceptions: the HTTP status to answer with, the API error code and its message.
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int statusCode;
	private final String code;

	public ServiceException(int statusCode, String code, String message) {
		super(message);
		this.statusCode = statusCode;
		this.code = code;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getCode() {
		return code;
	}
}
