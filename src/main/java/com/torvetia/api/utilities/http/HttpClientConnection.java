package com.torvetia.api.utilities.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Plain HTTP GET.
 */
public class HttpClientConnection {

    /**
     * The body of a GET of the url, each line ended by a newline.
     */
    public static StringBuffer getHttpResponse(String url) throws IOException {
        StringBuffer body = new StringBuffer();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                body.append(line).append("\n");
            }
        } finally {
            reader.close();
        }
        return body;
    }
}
