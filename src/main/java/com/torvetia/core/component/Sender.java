package com.torvetia.core.component;

import java.util.Map;

public interface Sender {

	/**
	 * send message with mine message and method.
	 */
	void send(Map<String, Object> mineMessage, String method) throws Exception;
	
	/**
	 * send message without method.
	 */
	void send(Map<String, Object> mineMessage) throws Exception;
	
}
