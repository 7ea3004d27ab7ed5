/*
 * Stand-in for the servers that the app talks to and that can't be had here: the web service at
 * api.example (AskForAds, AddUserAccount), the house-ad images and the thumbnail host i.ytimg.com.
 * It listens on 127.0.0.1 only and is reached as the JVM's HTTP and HTTPS proxy
 * (http.proxyHost/Port, https.proxyHost/Port), so no URL in the app changes. HTTPS arrives as
 * CONNECT; this server then does the TLS server side itself with the certificate for i.ytimg.com
 * in the keystore that stubs/serve.sh makes with keytool. JDK classes only.
 *
 * java stubs/server/StubServer.java PORT KEYSTORE PASSWORD ADS_FILE
 */

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class StubServer {
    /** Each line of the ads file: app id, ad id, store package name of its link, colour (RGB hex). */
    static final List<String[]> ads = new ArrayList<>();
    /** Accounts that AddUserAccount registered, by app id. */
    static final Map<String, List<String>> accounts = new ConcurrentHashMap<>();
    static SSLSocketFactory tls;

    public static void main(String[] args) throws Exception {
        char[] password = args[2].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        tls = context.getSocketFactory();
        for (String line : Files.readAllLines(Paths.get(args[3]))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                ads.add(line.trim().split("\\s+"));
            }
        }
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("stub server on 127.0.0.1:" + args[0]);
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> serve(socket)).start();
        }
    }

    static void serve(Socket socket) {
        try (Socket plain = socket) {
            String[] request = readHead(plain.getInputStream());
            if (request == null) {
                return; // a connection that sent nothing, such as stubs/serve.sh's check that the port is open
            }
            if (request[0].equals("CONNECT")) {
                plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                String host = request[1].split(":")[0];
                try (SSLSocket secure = (SSLSocket) tls.createSocket(plain, host, plain.getPort(), true)) {
                    secure.setUseClientMode(false);
                    String[] inner = readHead(secure.getInputStream());
                    answer(secure.getOutputStream(), inner[0], URI.create("https://" + host + inner[1]));
                }
            } else {
                answer(plain.getOutputStream(), request[0], URI.create(request[1]));
            }
        } catch (Exception e) {
            System.out.println("stub server: " + e);
        }
    }

    /**
     * Reads a request's head byte by byte, so nothing after it (a TLS handshake) is swallowed.
     * Returns its first line's words, or null when the connection closed before sending anything.
     */
    static String[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            String text = head.toString(StandardCharsets.US_ASCII);
            if (text.endsWith("\r\n\r\n")) {
                return text.substring(0, text.indexOf("\r\n")).split(" ");
            }
        }
        if (head.size() == 0) {
            return null;
        }
        throw new IOException("connection closed before the request's head ended");
    }

    static void answer(OutputStream out, String method, URI uri) throws IOException {
        Map<String, String> query = query(uri);
        String path = uri.getPath();
        int status = 200;
        String type = "text/plain";
        byte[] body;
        if (path.equals("/webservices/kids.asmx/AskForAds") && isNumber(query.get("app"))) {
            String[] ad = ad(0, query.get("app"));
            type = "application/json";
            body = (ad == null
                    ? "{\"ID\":\".\",\"link\":\".\",\"imageLink\":\".\"}"
                    : "{\"ID\":\"" + ad[1] + "\",\"link\":\"" + ad[2] + "\",\"imageLink\":\"http://api.example/ads/image.jpg?id="
                            + ad[1] + "&w=" + query.get("w") + "&h=" + query.get("h") + "\"}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/webservices/kids.asmx/AddUserAccount") && isNumber(query.get("app"))) {
            List<String> list = accounts.computeIfAbsent(query.get("app"), k -> new ArrayList<>());
            synchronized (list) {
                list.add(query.get("w") + "x" + query.get("h") + " " + query.get("type"));
                body = String.valueOf(list.size()).getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.equals("/ads/image.jpg") && ad(1, query.get("id")) != null
                && isNumber(query.get("w")) && isNumber(query.get("h"))) {
            type = "image/jpeg";
            body = jpeg(Integer.parseInt(query.get("w")), Integer.parseInt(query.get("h")),
                    new Color(Integer.parseInt(ad(1, query.get("id"))[3], 16)));
        } else if ("i.ytimg.com".equals(uri.getHost()) && path.matches("/vi/[^/]+/maxresdefault\\.jpg")) {
            type = "image/jpeg";
            body = jpeg(1280, 720, new Color(path.split("/")[2].hashCode() & 0xffffff));
        } else {
            status = path.startsWith("/webservices/") ? 400 : 404;
            body = (status == 400 ? "Bad request" : "Not found").getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("stub server: " + method + " " + uri + " -> " + status);
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /** The ads file's line whose column (0: app id, 1: ad id) holds value, or null. */
    static String[] ad(int column, String value) {
        for (String[] ad : ads) {
            if (ad[column].equals(value)) {
                return ad;
            }
        }
        return null;
    }

    static boolean isNumber(String value) {
        return value != null && value.matches("\\d+");
    }

    static Map<String, String> query(URI uri) {
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** A JPEG of one solid colour. */
    static byte[] jpeg(int width, int height, Color color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        return bytes.toByteArray();
    }
}
