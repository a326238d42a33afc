/*
 * Stand-in for the voice server that VoiceSenderImpl calls; not the real server.
 * Run: java stubs/VoiceServer.java <port>
 * On one port it takes the HTTP trigger GET ?id=..&otp_code=.. (400 when one is missing) and the
 * WEB_MESSAGE XML written over a plain TCP connection, and prints each call.
 */
package stubs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoiceServer {

    public static void main(String[] args) throws Exception {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("Voice server stand-in on port " + server.getLocalPort());
        Thread accept = new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    handle(socket);
                } catch (Exception e) {
                    System.out.println("Voice server stand-in: " + e);
                }
            }
        });
        accept.start();
    }

    private static void handle(Socket socket) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String first = in.readLine();
        if (first == null) {
            return;
        }
        if (first.startsWith("GET ")) {
            while (!in.readLine().isEmpty()) {
                // headers
            }
            String target = first.split(" ")[1];
            String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
            String id = URLDecoder.decode(value(query, "(?:^|&)id=([^&]*)"), "UTF-8");
            String code = URLDecoder.decode(value(query, "(?:^|&)otp_code=([^&]*)"), "UTF-8");
            boolean ok = !id.isEmpty() && !code.isEmpty();
            if (ok) {
                System.out.println("Voice call to " + id + " with code " + code);
            }
            String body = ok ? "<RESULT>OK</RESULT>" : "<RESULT>MISSING id OR otp_code</RESULT>";
            OutputStream out = socket.getOutputStream();
            out.write(((ok ? "HTTP/1.1 200 OK" : "HTTP/1.1 400 Bad Request") + "\r\nContent-Type: text/xml\r\nContent-Length: "
                    + body.length() + "\r\nConnection: close\r\n\r\n" + body).getBytes(StandardCharsets.UTF_8));
            out.flush();
        } else {
            System.out.println("Voice web message USER_ID=" + value(first, "<USER_ID>(.*?)</USER_ID>")
                    + " CALLTO=" + value(first, "<CALLTO>(.*?)</CALLTO>"));
        }
    }

    private static String value(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : "";
    }
}
