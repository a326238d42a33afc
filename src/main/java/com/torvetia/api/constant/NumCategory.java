/*
 * Number grades as strings, read from the category array by position.
 */
package com.torvetia.api.constant;

/**
 * @desc 号码等级。
 * 
 */
public class NumCategory {

	private static final String[] category = { "GOLD", "SILVER", "BRONZE" };
	
	public static String GOLD = category[0];

	public static String SILVER = category[1];

	public static String BRONZE = category[2];
	
}
