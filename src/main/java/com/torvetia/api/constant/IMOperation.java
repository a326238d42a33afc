/*
 * Contact operations, each with the string sent as its value. build maps a position to a constant:
 * 0 gives add, 1 gives remove, and 2 or -1 throws InvalidParamException.
 */
package com.torvetia.api.constant;

import com.torvetia.core.exception.InvalidParamException;

/**
 *
 * @desc 联络人操作
 *
 */
public enum IMOperation {
	
	add("add"), remove("remove");
	
	private String value;
	
	private IMOperation(String value){
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
	/**
	 * Result follows declaration order, here ["add", "remove"].
	 */
	public static String[] getAllValues(){
		IMOperation[] t = IMOperation.values();
		String[] values = new String[t.length];
		for(int i = 0; i < t.length; i++){
			values[i] = t[i].getValue();
		}
		return values;
	}
	
	public static IMOperation build(int i) throws InvalidParamException{
		IMOperation[] imt = IMOperation.values();
		if(i < 0 || imt.length <= i)
			throw new InvalidParamException("-1000","Can not build the enum IMType. value:"+ i +" is not support by the IMType");
		return imt[i];
	}
}
