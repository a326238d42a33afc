/*
 * Keeps the session registry in SessionContext in step with the servlet container, adding each
 * HTTP session when it is created and removing it when it is destroyed.
 */
package com.torvetia.listener;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class SessionListener implements HttpSessionListener {
	/**
	 * The instance is fetched once, when the listener is constructed, and every later event goes
	 * to that same object.
	 */
	private SessionContext context = SessionContext.getInstance();

	public void sessionCreated(HttpSessionEvent event) {
		context.addSession(event.getSession());
	}

	public void sessionDestroyed(HttpSessionEvent event) {
		HttpSession session = event.getSession();
		context.deleteSession(session);
	}
}
