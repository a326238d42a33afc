package com.torvetia.core.common.base;

/**
 * JSON error body: HTTP status, API error code, message and a link to more information.
 */
public class ApiErrorResponse {

	private int status;
	private String code;
	private String message;
	private String moreInfo;

	public ApiErrorResponse(int status, String code, String message, String moreInfo) {
		this.status = status;
		this.code = code;
		this.message = message;
		this.moreInfo = moreInfo;
	}

	public int getStatus() {
		return status;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getMoreInfo() {
		return moreInfo;
	}
}
