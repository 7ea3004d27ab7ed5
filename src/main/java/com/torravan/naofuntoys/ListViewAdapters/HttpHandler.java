/*
 * Fetches a URL with one GET and returns the whole body decoded as UTF-8. Any exception gives the
 * empty string, including the one getInputStream throws for an error status.
 */
package com.torravan.naofuntoys.ListViewAdapters;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GET that returns the body as text, or "" on any failure.
 */
public class HttpHandler {

    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(reqUrl).openConnection();
            connection.setRequestMethod("GET");
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the stream in chunks of up to 4096 bytes until read returns -1 at the end of
            // the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decodes only after all bytes are collected, so a multi-byte character split across
            // two chunks stays whole.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
