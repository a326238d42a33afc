package com.torvetia.core.component;

public interface Factory {

	/**
	 * create message sender.
	 */
	Sender produce(String type);
	
}
