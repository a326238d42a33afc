/*
 * Each constant is fetched by key through AppPropertiesManager when the class is first
 * initialized, so later property changes do not reach these fields.
 */
package com.torvetia.api.constant.amazon;

import com.torvetia.api.utilities.amazon.AppPropertiesManager;

public class AppConst {
	// APP UPLOAD 
	public static final String APP_UPLOAD_AMAZON_BUCKET =  AppPropertiesManager.getDeployTargetPropertyAsString("APP_UPLOAD_AMAZON_BUCKET");
	public static final String APP_UPLOAD_AMAZON_URL =  AppPropertiesManager.getDeployTargetPropertyAsString("APP_UPLOAD_AMAZON_URL");
	public static final String APP_UPLOAD_AMAZON_PATH_IMG =  AppPropertiesManager.getDeployTargetPropertyAsString("APP_UPLOAD_AMAZON_PATH_IMG");

}
