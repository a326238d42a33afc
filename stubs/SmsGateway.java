/*
 * Stand-in for the SMS gateway that SmsSenderImpl calls; not the real gateway.
 * Run: java stubs/SmsGateway.java <port> <apiKey>
 * It answers GET ...?func=proxy&...&apiKey=..&destinationNumber=..&message=.. with a status line and
 * then retcode=1000, or retcode=1001 when a value is missing and retcode=1002 for another api key,
 * and prints each message it accepts.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SmsGateway {

    public static void main(String[] args) throws Exception {
        String apiKey = args[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            String number = query.get("destinationNumber");
            String message = query.get("message");
            String reply;
            if (!"proxy".equals(query.get("func")) || empty(number) || empty(message) || empty(query.get("apiKey"))) {
                reply = "status=ERROR\nretcode=1001\n";
            } else if (!apiKey.equals(query.get("apiKey"))) {
                reply = "status=ERROR\nretcode=1002\n";
            } else {
                System.out.println("SMS to " + number + ": " + message);
                reply = "status=OK\nretcode=1000\n";
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("SMS gateway stand-in on port " + server.getAddress().getPort());
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return values;
    }
}
