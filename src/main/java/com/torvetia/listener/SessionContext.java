/*
 * Keeps the registered HTTP sessions in one shared map by session id, so a session can be found
 * again from its id alone; the ConcurrentHashMap lets threads add, remove and look up at once.
 */
package com.torvetia.listener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;

/**
 * The live HTTP sessions by id.
 */
public class SessionContext {
	private static final SessionContext INSTANCE = new SessionContext();

	private final Map<String, HttpSession> sessions = new ConcurrentHashMap<String, HttpSession>();

	public static SessionContext getInstance() {
		return INSTANCE;
	}

	public void addSession(HttpSession session) {
		sessions.put(session.getId(), session);
	}

	public void deleteSession(HttpSession session) {
		sessions.remove(session.getId());
	}

	public HttpSession getSession(String sessionId) {
		return sessions.get(sessionId);
	}
}
