/*
 * Sends email, SMS and voice messages through the senders from the Spring context to local
 * servers: GreenMail for SMTP, and SmsGateway and VoiceServer started in-process on free ports.
 * Those two servers report what they receive by printing, so System.out is teed into a shared
 * buffer for the whole class and awaitPrinted polls it for an expected line. Before each test the
 * Sms and Voice beans are pointed back at the local servers, because the error tests redirect them
 * to a wrong key or an unused port. refused expects a ServiceException with a given HTTP status
 * and code.
 */
package com.torvetia.core.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.torvetia.api.constant.status.Verification;
import com.torvetia.core.component.entity.Sms;
import com.torvetia.core.component.entity.Voice;
import com.torvetia.core.component.impl.VoiceSenderImpl;
import com.torvetia.core.exception.ServiceException;
import com.torvetia.test.ApiTestBase;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.javamail.JavaMailSenderImpl;

import stubs.SmsGateway;
import stubs.VoiceServer;

/**
 * The senders of the real context against GreenMail and the SMS gateway and voice server stand-ins.
 */
public class SendersTest extends ApiTestBase {

    private static final PrintStream STDOUT = System.out;
    /**
     * The test thread and the server threads both use this buffer, so every read and write
     * synchronizes on it.
     */
    private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();
    private static int smsPort;
    private static int voicePort;

    @Resource(name = "sender_factory")
    private Factory factory;
    @Resource(name = "async_sender")
    private Sender asyncSender;
    @Autowired
    private Sms sms;
    @Autowired
    private Voice voice;
    @Autowired
    private JavaMailSenderImpl mailSender;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Each byte goes both to the real console and to the buffer; autoflush pushes each println
        // through at once.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                STDOUT.write(b);
                synchronized (PRINTED) {
                    PRINTED.write(b);
                }
            }
        }, true));
        smsPort = freePort();
        // The second argument is the API key the gateway accepts, the same value pointAtStandIns
        // puts on the Sms bean.
        SmsGateway.main(new String[] {String.valueOf(smsPort), "sms-key"});
        voicePort = freePort();
        VoiceServer.main(new String[] {String.valueOf(voicePort)});
    }

    @AfterClass
    public static void restoreStdout() {
        System.setOut(STDOUT);
    }

    @Before
    public void pointAtStandIns() {
        // Sms and Voice are beans shared by every test, so values left by smsErrors or voiceErrors
        // would otherwise break later tests.
        sms.setSmsServiceUrl("http://127.0.0.1:" + smsPort + "/sms");
        sms.setApiKey("sms-key");
        voice.setVoiceCallIp("127.0.0.1");
        voice.setVoiceCallPort(voicePort);
    }

    private static void awaitPrinted(String text) throws InterruptedException {
        // Up to 100 polls 50 ms apart, about five seconds, before the test fails.
        for (int i = 0; i < 100; i++) {
            synchronized (PRINTED) {
                if (PRINTED.toString().contains(text)) {
                    return;
                }
            }
            Thread.sleep(50);
        }
        fail("not printed: " + text);
    }

    /**
     * Extra arguments are read as key-value pairs; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map<String, Object> message(String idType, String receiver, String... keyValues) {
        Map<String, Object> ht = new HashMap<String, Object>();
        ht.put("id_type", idType);
        ht.put("receiver", receiver);
        for (int i = 0; i < keyValues.length; i += 2) {
            ht.put(keyValues[i], keyValues[i + 1]);
        }
        return ht;
    }

    private static void refused(Sender sender, Map<String, Object> ht, int status, String code) throws Exception {
        try {
            sender.send(ht);
            // fail() throws an AssertionError, which the ServiceException catch does not catch, so
            // a send that succeeds fails the test.
            fail();
        } catch (ServiceException e) {
            assertEquals(status, e.getStatusCode());
            assertEquals(code, e.getCode());
        }
    }

    @Test
    public void emailMergesTheTemplateOrSendsTheContent() throws Exception {
        int port = freePort();
        GreenMail greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", "smtp"));
        greenMail.start();
        // The mail sender bean is moved to GreenMail's port just for this test.
        mailSender.setPort(port);
        try {
            Sender email = factory.produce(Verification.EMAIL);
            email.send(message("EMAIL", "user@example.test", "subject", "Welcome", "template_id", "otp.vm",
                    "otp_code", "123456", "activate_url", "https://torvetia.example/activate", "encrypted_params", "p1"));
            // With no receiver and no subject, the asserts below expect a fixed fallback recipient
            // and the subject "Your verification code".
            email.send(message("EMAIL", null, "content", "plain content"));
            MimeMessage[] received = greenMail.getReceivedMessages();
            assertEquals(2, received.length);
            assertEquals("Welcome", received[0].getSubject());
            assertEquals("user@example.test", received[0].getAllRecipients()[0].toString());
            assertTrue(GreenMailUtil.getBody(received[0]).contains("123456"));
            // The activate URL and the encrypted params are expected to be joined with "?".
            assertTrue(GreenMailUtil.getBody(received[0]).contains("activate?p1"));
            assertEquals("Your verification code", received[1].getSubject());
            assertEquals("ops@torvetia.example", received[1].getAllRecipients()[0].toString());
            assertTrue(GreenMailUtil.getBody(received[1]).contains("plain content"));
        } finally {
            greenMail.stop();
        }
    }

    @Test
    public void emailErrors() throws Exception {
        Sender email = factory.produce(Verification.EMAIL);
        // An id_type that does not match the sender is refused with 400/1008, before any
        // connection is made.
        refused(email, message("MOBILE", "user@example.test", "content", "x"), 400, "1008");
        // Nothing listens on a fresh free port, so the SMTP connection fails and is reported as
        // 501/1059.
        mailSender.setPort(freePort());
        refused(email, message("EMAIL", "user@example.test", "content", "x"), 501, "1059");
    }

    @Test
    public void smsReachesTheGateway() throws Exception {
        factory.produce(Verification.SMS).send(message("MOBILE", "85512345678", "content", "Your code is 4321"));
        awaitPrinted("SMS to 85512345678: Your code is 4321");
    }

    @Test
    public void smsErrors() throws Exception {
        Sender smsSender = factory.produce(Verification.SMS);
        refused(smsSender, message("EMAIL", "85512345678", "content", "x"), 400, "1008");
        // A wrong key and an unreachable URL both end in the same 500/1015 error.
        sms.setApiKey("wrong-key");
        refused(smsSender, message("MOBILE", "85512345678", "content", "x"), 500, "1015");
        sms.setSmsServiceUrl("http://127.0.0.1:" + freePort() + "/sms");
        refused(smsSender, message("MOBILE", "85512345678", "content", "x"), 500, "1015");
    }

    @Test
    public void voiceTriggersByHttpAndWebMessage() throws Exception {
        VoiceSenderImpl voiceSender = (VoiceSenderImpl) factory.produce(Verification.VOICE);
        voiceSender.send(message("MOBILE", "85512345678", "otp_code", "9876"));
        awaitPrinted("Voice call to 85512345678 with code 9876");
        // webTrigger reports the outcome as a boolean instead of throwing, so its failure in
        // voiceErrors is checked with assertFalse.
        assertTrue(voiceSender.webTrigger("u1", "85500000000", "85599999999", "app", "uid", "9876", "en"));
        awaitPrinted("USER_ID=u1 CALLTO=85599999999");
    }

    @Test
    public void voiceErrors() throws Exception {
        VoiceSenderImpl voiceSender = (VoiceSenderImpl) factory.produce(Verification.VOICE);
        refused(voiceSender, message("EMAIL", "85512345678", "otp_code", "9876"), 400, "1008");
        voice.setVoiceCallPort(freePort());
        refused(voiceSender, message("MOBILE", "85512345678", "otp_code", "9876"), 501, "1059");
        assertFalse(voiceSender.webTrigger("u1", "85500000000", "85599999999", "app", "uid", "9876", "en"));
    }

    @Test
    public void asyncSenderSendsOnTheExecutor() throws Exception {
        // The async sender returns before the message goes out, so only the printed line shows
        // that it was delivered.
        asyncSender.send(message("MOBILE", "85500000001", "content", "async hello"), Verification.SMS);
        awaitPrinted("SMS to 85500000001: async hello");
    }
}
