/*
 * Stand-in for the IM gateway that IMMapping.main and _main call; not the real gateway.
 * Run: java stubs/ImGateway.java <port>
 * It reads one auto_invite message up to the blank line, adds or removes the userid in the contact
 * list it keeps for the srvid, answers one line saying what it did (or an ERROR line) and closes.
 */
package stubs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImGateway {

    /** The service ids of IMMapping.hm. */
    private static final List<String> SRVIDS = Arrays.asList("gtalk", "skype");
    private static final Map<String, Set<String>> CONTACTS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("IM gateway stand-in on port " + server.getLocalPort());
        new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                    StringBuilder message = new StringBuilder();
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        message.append(line);
                    }
                    String reply = reply(message.toString());
                    System.out.println("IM gateway: " + reply);
                    PrintWriter out = new PrintWriter(socket.getOutputStream());
                    out.print(reply + "\r\n");
                    out.flush();
                } catch (Exception e) {
                    System.out.println("IM gateway stand-in: " + e);
                }
            }
        }).start();
    }

    private static synchronized String reply(String message) {
        String srvid = value(message, "srvid");
        String operation = value(message, "operation");
        String userid = value(message, "userid");
        if (!SRVIDS.contains(srvid)) {
            return "ERROR unknown srvid " + srvid;
        }
        Set<String> contacts = CONTACTS.computeIfAbsent(srvid, k -> new LinkedHashSet<>());
        if ("add".equals(operation)) {
            contacts.add(userid);
            return "OK added " + userid + " to " + srvid + ", contacts: " + contacts;
        } else if ("remove".equals(operation)) {
            contacts.remove(userid);
            return "OK removed " + userid + " from " + srvid + ", contacts: " + contacts;
        }
        return "ERROR unknown operation " + operation;
    }

    private static String value(String message, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(message);
        return m.find() ? m.group(1) : "";
    }
}
