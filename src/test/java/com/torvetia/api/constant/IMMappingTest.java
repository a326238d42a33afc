/*
 * Starts the IM gateway from stubs on a free port, points IMMapping at it through the
 * im.gateway.host and im.gateway.port system properties, runs IMMapping.main and checks the
 * captured console output for the gateway's reply.
 */
package com.torvetia.api.constant;

import static com.torvetia.test.ApiTestBase.freePort;
import static com.torvetia.test.ApiTestBase.printedBy;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import stubs.ImGateway;

/**
 * IMMapping.main sends its auto_invite message to the IM gateway stand-in and prints the reply.
 */
public class IMMappingTest {

    @Test
    public void mainPrintsTheGatewayReply() throws Exception {
        int port = freePort();
        ImGateway.main(new String[] {String.valueOf(port)});
        System.setProperty("im.gateway.host", "127.0.0.1");
        System.setProperty("im.gateway.port", String.valueOf(port));
        String printed;
        // The finally clears both properties even when main throws, so they don't leak into later
        // tests in the same JVM.
        try {
            printed = printedBy(() -> {
                IMMapping.main(new String[0]);
                return null;
            });
        } finally {
            System.clearProperty("im.gateway.host");
            System.clearProperty("im.gateway.port");
        }
        assertTrue(printed, printed.contains(
                "receive:OK added user@company.example to gtalk, contacts: [user@company.example]"));
    }
}
