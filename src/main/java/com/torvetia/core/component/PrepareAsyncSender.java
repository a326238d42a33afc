/*
 * Base for senders used through the two-argument send; the one-argument send is left as a no-op.
 */
package com.torvetia.core.component;

import java.util.Map;

public abstract class PrepareAsyncSender implements Sender {
	
	@Override
	public void send(Map<String, Object> mineMessage) throws Exception {
		// not used by asynchronous senders
	}

	@Override
	public abstract void send(Map<String, Object> ht, String method) throws Exception;

}
