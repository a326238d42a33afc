/*
 * Exercises the S3 upload and common S3 utility methods end to end against an S3Proxy server that
 * keeps its blobs in an in-memory jclouds store. The proxy is started once for the class and
 * stopped after it. Tests reach it both through the utilities and through the client that
 * AmazonAWSProvider hands out, so that client must be configured to address the proxy. Blob-store
 * state carries over between tests in the class, so the upload bucket is recreated before each
 * test when a previous test has removed it. isPublicRead inspects object ACLs to check the
 * public-read grant.
 */
package com.torvetia.api.utilities.amazon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.GroupGrantee;
import com.amazonaws.services.s3.model.Permission;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.amazonaws.util.IOUtils;
import com.torvetia.api.constant.amazon.AppConst;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.commons.codec.digest.DigestUtils;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStoreContext;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The S3 utilities against S3Proxy on its in-memory blob store, started from stubs/s3proxy.properties.
 */
public class AmazonS3Test {

    private static final byte[] IMAGE = "not really a png".getBytes();
    private static S3Proxy s3Proxy;
    /**
     * The raw client reads back what the utilities stored, so the assertions check the blob
     * store's state and not only what the utilities report.
     */
    private final AmazonS3 s3 = AmazonAWSProvider.getInstance().getAmazonS3Client();

    @BeforeClass
    public static void startS3Proxy() throws Exception {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream("stubs/s3proxy.properties")) {
            properties.load(in);
        }
        // The "transient" provider holds everything in memory, so nothing outlives the JVM; the
        // same properties configure both jclouds and the proxy.
        BlobStoreContext blobStore = ContextBuilder.newBuilder("transient").overrides(properties)
                .build(BlobStoreContext.class);
        s3Proxy = S3Proxy.Builder.fromProperties(properties).blobStore(blobStore.getBlobStore()).build();
        s3Proxy.start();
        // start() can return before the server is serving; polling the state every 10 ms keeps the
        // first test from reaching a port that is not yet listening.
        while (!"STARTED".equals(s3Proxy.getState())) {
            Thread.sleep(10);
        }
    }

    @AfterClass
    public static void stopS3Proxy() throws Exception {
        s3Proxy.stop();
    }

    @Before
    public void createUploadBucket() {
        // failedUploadReportsItsMessage deletes this bucket, and JUnit fixes no test order, so
        // every other test depends on this check.
        if (!s3.doesBucketExistV2(AppConst.APP_UPLOAD_AMAZON_BUCKET)) {
            AmazonS3CommonUtils.createBucket(AppConst.APP_UPLOAD_AMAZON_BUCKET);
        }
    }

    /**
     * True only when some grant gives Read to the AllUsers group; == works because GroupGrantee
     * and Permission are enums.
     */
    private boolean isPublicRead(String bucket, String key) {
        return s3.getObjectAcl(bucket, key).getGrantsAsList().stream().anyMatch(
                g -> g.getGrantee() == GroupGrantee.AllUsers && g.getPermission() == Permission.Read);
    }

    @Test
    public void uploadWithMessageIsPublicWithItsContentType() {
        // The key gains an "images/" prefix, and the content type follows the extension regardless
        // of case, so "PNG" maps to image/png.
        UploadedMessage message = AmazonS3Upload.uploadToAmazonS3WithMessage("photo.PNG", new ByteArrayInputStream(IMAGE));
        assertTrue(message.getMessage(), message.isSuccess());
        assertEquals("images/photo.PNG", message.getKey());
        // For a single-part upload S3 reports the MD5 hex of the content as the ETag.
        assertEquals(DigestUtils.md5Hex(IMAGE), message.geteTag());
        assertEquals("image/png", s3.getObjectMetadata(AppConst.APP_UPLOAD_AMAZON_BUCKET, "images/photo.PNG").getContentType());
        assertTrue(isPublicRead(AppConst.APP_UPLOAD_AMAZON_BUCKET, "images/photo.PNG"));
    }

    @Test
    public void uploadWithMessageStoresAStreamWhoseLengthIsNotKnownAhead() {
        // A SequenceInputStream reports no total length, so the upload has to work without a known
        // content length; the two 16-byte copies must arrive as 32 bytes.
        InputStream parts = new SequenceInputStream(new ByteArrayInputStream(IMAGE), new ByteArrayInputStream(IMAGE));
        assertTrue(AmazonS3Upload.uploadToAmazonS3WithMessage("parts.png", parts).isSuccess());
        assertEquals(2 * IMAGE.length, s3.getObjectMetadata(AppConst.APP_UPLOAD_AMAZON_BUCKET, "images/parts.png").getContentLength());
    }

    @Test
    public void failedUploadReportsItsMessage() {
        // S3 only deletes an empty bucket, so every object is removed first.
        for (S3ObjectSummary object : s3.listObjects(AppConst.APP_UPLOAD_AMAZON_BUCKET).getObjectSummaries()) {
            AmazonS3CommonUtils.deleteFile(AppConst.APP_UPLOAD_AMAZON_BUCKET, object.getKey());
        }
        AmazonS3CommonUtils.deleteBucket(AppConst.APP_UPLOAD_AMAZON_BUCKET);
        UploadedMessage message = AmazonS3Upload.uploadToAmazonS3WithMessage("photo.jpg", new ByteArrayInputStream(IMAGE));
        assertFalse(message.isSuccess());
        // The failure is returned in the message, carrying the S3 error code, and not thrown.
        assertTrue(message.getMessage(), message.getMessage().contains("NoSuchBucket"));
    }

    @Test
    public void bucketAndFileOperations() throws Exception {
        String bucket = "test-bucket";
        AmazonS3CommonUtils.createBucket(bucket);
        assertNotNull(AmazonS3CommonUtils.getBucket(bucket));
        // waitForCompletion blocks until the transfer ends, so the download below sees the stored
        // object.
        AmazonS3CommonUtils.uploadFIle(bucket, "a/file.txt", new ByteArrayInputStream(IMAGE), IMAGE.length)
                .waitForCompletion();

        File downloaded = File.createTempFile("s3-download", ".txt");
        AmazonS3CommonUtils.downloadFile(bucket, "a/file.txt", downloaded.getPath()).waitForCompletion();
        assertArrayEquals(IMAGE, Files.readAllBytes(downloaded.toPath()));
        downloaded.delete();
        try (InputStream in = AmazonS3CommonUtils.getFileAsStream(bucket, "a/file.txt")) {
            assertArrayEquals(IMAGE, IOUtils.toByteArray(in));
        }

        // A new object starts without the AllUsers read grant, so this assertion proves that the
        // setFileAcl call below changes it.
        assertFalse(isPublicRead(bucket, "a/file.txt"));
        AmazonS3CommonUtils.setFileAcl(bucket, "a/file.txt", CannedAccessControlList.PublicRead);
        assertTrue(isPublicRead(bucket, "a/file.txt"));

        // The object is deleted before the bucket because a bucket must be empty before it can be
        // removed.
        AmazonS3CommonUtils.deleteFile(bucket, "a/file.txt");
        assertFalse(s3.doesObjectExist(bucket, "a/file.txt"));
        AmazonS3CommonUtils.deleteBucket(bucket);
        assertFalse(s3.doesBucketExistV2(bucket));
    }
}
