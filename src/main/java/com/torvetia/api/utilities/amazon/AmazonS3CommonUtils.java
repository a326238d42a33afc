/*
 * Wraps the S3 client and transfer manager held by the AmazonAWSProvider singleton in static
 * helpers for buckets, objects, uploads, downloads and access settings. Both are read once when
 * this class is initialized, so the provider must have built them by then. The upload and download
 * helpers hand back the Transfer or Upload as soon as the transfer starts, and callers wait on it
 * for completion. The other helpers call the client directly and block until S3 answers.
 */
package com.torvetia.api.utilities.amazon;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.transfer.Transfer;
import com.amazonaws.services.s3.transfer.TransferManager;
import com.amazonaws.services.s3.transfer.Upload;

import java.io.File;
import java.io.InputStream;

public class AmazonS3CommonUtils {

	private static TransferManager transferManager = AmazonAWSProvider.getInstance().getAmazonS3TransferManager();
	private static AmazonS3 s3Client = AmazonAWSProvider.getInstance().getAmazonS3Client();

	public static void createBucket(String bucketName) {
		s3Client.createBucket(bucketName);
	}

	public static String getBucket(String bucketName) {
		return s3Client.getBucketLocation(bucketName);
	}

	public static void deleteBucket(String bucketName) {
		s3Client.deleteBucket(bucketName);
	}

	public static Transfer uploadFIle(String bucketName, String uploadToFilePath, InputStream input, long size) {
		ObjectMetadata objMetaData = new ObjectMetadata();
		// The content length comes from the caller's size, so the SDK need not buffer the whole
		// stream to measure it.
		objMetaData.setContentLength(size);
		return transferManager.upload(new PutObjectRequest(bucketName, uploadToFilePath, input, objMetaData));
	}
	
	public static Upload uploadFileWithAcl(String bucketName, String uploadToFilePath, InputStream input, long size,
			String contentType, CannedAccessControlList cannedAcl) {
		ObjectMetadata objMetaData = new ObjectMetadata();
		objMetaData.setContentLength(size);
		objMetaData.setContentType(contentType);
		PutObjectRequest request = new PutObjectRequest(bucketName, uploadToFilePath, input, objMetaData);		
		return transferManager.upload(request.withCannedAcl(cannedAcl));
	}

	public static Transfer downloadFile(String bucketName, String downloadFilePath, String downloadToPath) {
		File downloadToFile = new File(downloadToPath);
		return transferManager.download(bucketName, downloadFilePath, downloadToFile);
	}

	public static void deleteFile(String bucketName, String deleteFilePath) {
		s3Client.deleteObject(bucketName, deleteFilePath);
	}

	public static InputStream getFileAsStream(String bucketName, String filePath) {
		// The caller receives the raw object stream and must close it to release the underlying
		// HTTP connection.
		return s3Client.getObject(bucketName, filePath).getObjectContent();
	}

	public static void setFileAcl(String bucketName, String filePath, CannedAccessControlList cannedAcl) {
		s3Client.setObjectAcl(bucketName, filePath, cannedAcl);
	}

}
