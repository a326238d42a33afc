/*
 * Runs a send in the background. send wraps the request map and a sender type in a task and hands
 * it to the task executor, so the caller returns at once. On the executor thread the factory picks
 * the sender for that type and its one-argument send runs there. Any exception in that call,
 * validation errors included, is only printed and never reaches the caller.
 */
package com.torvetia.core.component.impl;

import com.torvetia.core.component.Factory;
import com.torvetia.core.component.PrepareAsyncSender;
import com.torvetia.core.exception.ServiceException;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.core.task.TaskExecutor;
import org.springframework.stereotype.Component;

@Component("async_sender")
public class AsyncSenderImpl extends PrepareAsyncSender {
	
	@Resource(name="taskExecutor")
	private TaskExecutor taskExecutor;

	@Resource(name="sender_factory")
	private Factory factory;
	
	@Override
	public void send(final Map<String, Object> ht, final String method) throws ServiceException {
		taskExecutor.execute(new AsyncSendTask(ht, factory, method));
	}
	
	private class AsyncSendTask implements Runnable {
		
		/**
		 * Holds the caller's map itself, so the sender later reads whatever the map contains when
		 * the task runs.
		 */
		private Map<String, Object> ht;
		Factory factory;
		private String method;
		
		private AsyncSendTask(Map<String, Object> data, Factory factory, String method) {
			this.ht = data;
			this.factory = factory;
			this.method = method;
		}

		@Override
		public void run() {
			try {
				factory.produce(method).send(ht);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

}
