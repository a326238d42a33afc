/*
 * Uploads a named file to a fixed bucket and image folder with public-read access, blocks until S3
 * finishes, and reports the outcome in an UploadedMessage instead of throwing. The stream is first
 * read fully into memory to learn its length, the content type is chosen from the file extension,
 * and the upload goes through AmazonS3CommonUtils. The shared static transferPath is rewritten on
 * every call.
 */
package com.torvetia.api.utilities.amazon;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.transfer.Upload;
import com.amazonaws.services.s3.transfer.model.UploadResult;
import com.amazonaws.util.IOUtils;
import com.torvetia.api.constant.amazon.AppConst;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AmazonS3Upload {

	private static final String APP_UPLOAD_AMAZON_BUCKET = AppConst.APP_UPLOAD_AMAZON_BUCKET;
	private static final String APP_UPLOAD_AMAZON_PATH_IMG = AppConst.APP_UPLOAD_AMAZON_PATH_IMG;

	private static String transferPath;

	public static UploadedMessage uploadToAmazonS3WithMessage(String fileName, InputStream inputStream) {

		transferPath = APP_UPLOAD_AMAZON_PATH_IMG + "/";

		long length = 0;
		try {
			// The stream is read whole, so its byte count becomes the object's Content-Length; if
			// reading throws, the length stays 0.
			byte[] bytes = IOUtils.toByteArray(inputStream);
			inputStream = new ByteArrayInputStream(bytes);
			length = bytes.length;
		} catch (IOException e) {
			e.printStackTrace();
		}

		// upload message
		UploadedMessage message = new UploadedMessage();

		// parse image type
		String extName = "";

		// Takes the text after the last dot, so photo.PNG gives png once lowercased, and a name
		// with no dot keeps an empty extension.
		if (fileName.lastIndexOf(".") >= 0) {
			extName = fileName.substring(fileName.lastIndexOf(".") + 1);
		}

		extName = extName.toLowerCase();

		// Any extension not matched below, including tif, keeps this generic type.
		String contentType = "application/octet-stream";

		if (extName.equals("jpg") || extName.equals("jpeg")) {
			contentType = "image/jpeg";

		} else if (extName.equals("png")) {
			contentType = "image/png";

		} else if (extName.equals("gif")) {
			contentType = "image/gif";

		} else if (extName.equals("bmp")) {
			contentType = "image/bmp";

		} else if (extName.equals("tiff")) {
			contentType = "image/tiff";
		}

		Upload upload = AmazonS3CommonUtils.uploadFileWithAcl(APP_UPLOAD_AMAZON_BUCKET, 
				transferPath + fileName,
				inputStream, 
				length, 
				contentType, 
				CannedAccessControlList.PublicRead);

		// wait for the upload to finish and record the result
		try {

			System.out.println("Waitting for Upload : " + transferPath + fileName);
			long startTime = System.currentTimeMillis();

			// Blocks the calling thread until the transfer completes or fails; service, client and
			// interruption errors are all turned into an unsuccessful message.
			UploadResult result = upload.waitForUploadResult();

			message.seteTag(result.getETag());
			message.setKey(result.getKey());
			message.setVersionId(result.getVersionId());

			long endTime = System.currentTimeMillis();
			long cost = endTime - startTime;
			System.out.println("Upload Total cost(unit: ms): " + cost);

			message.setSuccess(true);
			// The reported cost covers only this wait, not the earlier read of the stream into
			// memory.
			message.setMessage("upload success in [" + cost + "] ms");

		} catch (AmazonServiceException e) {

			message.setSuccess(false);
			message.setMessage(e.getMessage());

		} catch (AmazonClientException e) {

			message.setSuccess(false);
			message.setMessage(e.getMessage());

		} catch (InterruptedException e) {

			message.setSuccess(false);
			message.setMessage(e.getMessage());
		}

		return message;
	}
}
