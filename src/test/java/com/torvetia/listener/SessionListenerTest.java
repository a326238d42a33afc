/*
 * Checks that SessionListener registers a session in the SessionContext singleton by id when the
 * session is created and removes it when the session is destroyed.
 */
package com.torvetia.listener;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.servlet.http.HttpSessionEvent;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * SessionListener, as web.xml registers it, keeps SessionContext in step with the container.
 */
public class SessionListenerTest {

    @Test
    public void sessionsAreAddedAndRemoved() {
        SessionListener listener = new SessionListener();
        MockHttpSession session = new MockHttpSession();
        listener.sessionCreated(new HttpSessionEvent(session));
        // assertSame requires the very same session object, not only one with an equal id.
        assertSame(session, SessionContext.getInstance().getSession(session.getId()));
        listener.sessionDestroyed(new HttpSessionEvent(session));
        assertNull(SessionContext.getInstance().getSession(session.getId()));
    }
}
