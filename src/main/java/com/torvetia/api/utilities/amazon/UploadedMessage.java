/*
 * Carries the result of an upload to S3: whether it succeeded, a message, and the ETag, key and
 * version id of the stored object.
 */
package com.torvetia.api.utilities.amazon;

/**
 * Outcome of an upload to S3.
 */
public class UploadedMessage {

	private boolean success;
	private String message;
	private String eTag;
	private String key;
	private String versionId;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * The accessors keep the field's lower-case first letter, as geteTag and seteTag.
	 */
	public String geteTag() {
		return eTag;
	}

	public void seteTag(String eTag) {
		this.eTag = eTag;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}
}
