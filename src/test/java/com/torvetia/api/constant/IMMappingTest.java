package com.torvetia.api.constant;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.Test;

import stubs.ImGateway;

/**
 * IMMapping.main sends its auto_invite message to the IM gateway stand-in and prints the reply.
 */
public class IMMappingTest {

    @Test
    public void mainPrintsTheGatewayReply() throws Exception {
        ServerSocket free = new ServerSocket(0);
        free.close();
        ImGateway.main(new String[] {String.valueOf(free.getLocalPort())});
        System.setProperty("im.gateway.host", "127.0.0.1");
        System.setProperty("im.gateway.port", String.valueOf(free.getLocalPort()));
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            IMMapping.main(new String[0]);
        } finally {
            System.setOut(stdout);
            System.clearProperty("im.gateway.host");
            System.clearProperty("im.gateway.port");
        }
        assertTrue(printed.toString(), printed.toString().contains(
                "receive:OK added user@company.example to gtalk, contacts: [user@company.example]"));
    }
}
