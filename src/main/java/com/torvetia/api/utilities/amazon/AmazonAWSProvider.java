package com.torvetia.api.utilities.amazon;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.transfer.TransferManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AmazonAWSProvider {

	/**
	 * Built eagerly at class load, so the properties file is read once and all callers share the
	 * same clients.
	 */
	private static AmazonAWSProvider amazonAWSProvider = new AmazonAWSProvider();
	private BasicAWSCredentials _basicAWSCredentials = null;
	private ClientConfiguration _clientConfiguration = null;
	private Properties _AWSProps = null;

	private TransferManager amazonS3TransferManager = null;
	private AmazonS3 amazonS3Client = null;

	/**
	 * Instantiates the provider and its AWS services.
	 */
	private AmazonAWSProvider() {
		// Initialize the AWSCredentials using the "AwsCredentials.properties"
		// file.
		// Load the properties file in this class.
		InputStream is = null;
		try {
			is = Thread.currentThread().getContextClassLoader().getResourceAsStream("AwsCredentials.properties");
			// Keys accessKey, secretKey and s3endpoint are read from this file; on an IOException
			// the trace is printed and both S3 fields stay null.
			_AWSProps = new Properties();
			_AWSProps.load(is);

			_basicAWSCredentials = new BasicAWSCredentials(_AWSProps.getProperty("accessKey"),
					_AWSProps.getProperty("secretKey"));

			// Initialize the ClientConfiguration object.
			_clientConfiguration = new ClientConfiguration();
			
			// Initialize AWS Services
			initializeAWSServices();
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void initializeAWSServices(){
		
		// Initialize the Amazon S3 service.
		amazonS3Client = new AmazonS3Client(this._basicAWSCredentials, this._clientConfiguration);
		// setRegion also sets the client endpoint, so the s3endpoint property applied afterwards
		// is the one that takes effect.
		Region region = Region.getRegion(Regions.AP_SOUTHEAST_1);
		amazonS3Client.setRegion(region);
		amazonS3Client.setEndpoint(this._AWSProps.getProperty("s3endpoint"));
		
		// Initialize the TransferManager	
		amazonS3TransferManager = new TransferManager(this.amazonS3Client);
	}

	/**
	 * Gets the single instance of AmazonAWSProvider.
	 * 
	 * @return single instance of AmazonAWSProvider
	 */
	public static AmazonAWSProvider getInstance() {
		return amazonAWSProvider;
	}

	public AmazonS3 getAmazonS3Client() {
		return amazonS3Client;
	}

	public TransferManager getAmazonS3TransferManager() {
		return amazonS3TransferManager;
	}
}
