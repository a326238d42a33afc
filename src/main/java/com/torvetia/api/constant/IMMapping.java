/*
 * Maps numeric IM type keys to service ids, and has two standalone entry points that send one
 * fixed auto_invite XML message to a gateway over TCP and print what comes back. The map is static
 * and filled once when the class loads. The two entry points share no state: main reads a single
 * reply line with a timeout, and _main reads raw bytes until the peer closes.
 */
package com.torvetia.api.constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;

public class IMMapping {
	/**
	 * Keys are the type numbers as strings, "1" and "2"; values are the service ids the gateway
	 * XML uses in srvid.
	 */
	public static final HashMap<String, Object> hm = new HashMap<>();
	
	static {
		// type, id
		hm.put("1", "gtalk");//gtalk
		hm.put("2", "skype");//Skype
	}
	
	/**
	 * Returns null for any key not put in the static block, since HashMap.get yields null for
	 * absent keys.
	 */
	public String getIMappingValue(String key){
		return (String)hm.get(key);
	}
	
	  /**
	   * Sends one auto_invite XML message over a plain socket and prints the first reply line. The
	   * gateway is at the system properties im.gateway.host and im.gateway.port.
	   */
	  public static void main(String[] args) {
		  String xml = "<?xml version=\"1.0\"?>" +
					"<auto_invite>" +
					"<srvid>gtalk</srvid>" +
					"<operation>add</operation>" +
					"<userid>user@company.example</userid>" +
					"</auto_invite>";
		  // Integer.getInteger returns the default when the property is missing or is not a
		  // parseable integer.
		  String server = System.getProperty("im.gateway.host", "10.0.1.6");
		  int serverPort = Integer.getInteger("im.gateway.port", 5039);
		  String reply = null;
		  System.out.println("1:");
		  try (Socket socket = new Socket(server, serverPort)) {
			  // With a 1000 ms timeout, a silent gateway makes readLine throw
			  // SocketTimeoutException, an IOException, which the catch prints.
			  socket.setSoTimeout(1000);
			  System.out.println("1:");
			  BufferedReader is = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			  // Autoflush acts only on println, so the print calls need the explicit flush below
			  // before the reply is read.
			  PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
			  out.print(xml);
			  // Two CRLF pairs follow the XML, so the message ends with a blank line.
			  out.print("\r\n\r\n");
			  System.out.println("3:");
			  out.flush();
			  System.out.println("4:");
			  // Returns the text up to the first line break, or null if the stream ends first.
			  reply = is.readLine();
			  System.out.println("5:");
			  System.out.println("send:"+xml);
			  System.out.println("receive:"+reply);
			  out.close();
			  is.close();
			  socket.close();
		  } catch (IOException e) {
		      System.err.println(e);
		  }
	  }
	  
	/**
	 * Bytes read per call in _main; a longer reply arrives in several chunks.
	 */
	private static final int BUFFER_SIZE = 100;
	  
	public static void _main(String[] args) {  
		String server = System.getProperty("im.gateway.host", "10.0.1.6");
		int serverPort = Integer.getInteger("im.gateway.port", 5039);
        try (Socket socket = new Socket(server, serverPort)) {
        	
            System.out.println("start");  
            InputStream in = socket.getInputStream();  
            System.out.println("1:");  
            OutputStream out = socket.getOutputStream(); 
            System.out.println("2:");  
            String xml = "<?xml version=\"1.0\"?>" +
				"<auto_invite>" +
				"<srvid>gtalk</srvid>" +
				"<operation>add</operation>" +
				"<userid>user@company.example</userid>" +
				"</auto_invite>"+"\r\n"+"\r\n";
            System.out.println("3:");  
			// getBytes with no argument encodes in the platform default charset.
			byte[] data = xml.getBytes();
			System.out.println("4:");  
            out.write(data);  
            System.out.println("5:");
            out.flush();  
            System.out.println("6:");  
            byte[] ib = new byte[BUFFER_SIZE];
			int read;
			// No read timeout is set here, so the loop ends only when the peer closes the stream
			// (read returns -1) or an IOException is thrown.
			while((read = in.read(ib)) != -1){
				System.out.println("0:");
				System.out.print(new String(ib, 0, read));
			}
            System.out.println("7:");  
            socket.close();  
              
        }catch(UnknownHostException e){  
            e.printStackTrace();  
        }catch(IOException e){  
            e.printStackTrace();  
        }  
          
    }  
}
