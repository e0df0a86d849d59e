/*
 * Stands in for the app's backend HTTPS server, which can't be had: the "liveInterface" API
 * (https://203.0.113.10:8089/liveInterface/live/*.action), the "index.php/Zhibo" API (on the *.example hosts),
 * the images and song files its data hands out and the static pages of URLConstants.
 * Listens on 127.0.0.1 only; the app reaches it through the JVM proxy setting (http.proxyHost/http.proxyPort,
 * https.proxyHost/https.proxyPort): the proxy port passes a plain request (absolute URI) to the plain HTTP server
 * and tunnels a CONNECT to the HTTPS server, whose self-signed certificate keytool makes at start for every host the
 * app's URLs name; startForTests() has the JVM trust it (javax.net.ssl.trustStore). Requests are routed by path
 * alone, whatever the host; the API and its pages answer over HTTPS only, images and songs over both.
 * This file: HTTP plumbing (proxy, TLS, form / multipart parsing, routing) and the generated media (PNG, WAV, HTML).
 * The state and the endpoints are in Backend.java.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static Backend backend;
    private static int port;
    private static Path trustStore;
    private static final String PASS = "stubserver";
    /** Every host and address the app's backend URLs name. */
    private static final String SAN = "ip:203.0.113.10,ip:203.0.113.71,dns:api.example,dns:live-test.example,"
            + "dns:live-server.example,dns:zbtest.example,dns:zbtest.qcloudtx.com";

    private StubServer() {
    }

    /** Starts once per JVM on an ephemeral 127.0.0.1 port, points the JVM proxy setting at it and trusts its certificate. */
    public static synchronized int startForTests() {
        if (server == null) {
            // started from a daemon thread, so the servers' dispatcher threads and the proxy thread are daemons too
            Thread t = new Thread(() -> start(0));
            t.setDaemon(true);
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (server == null) throw new IllegalStateException("stub server did not start");
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return port;
    }

    /** Reloads the seed state (and forgets uploaded files). */
    public static synchronized void reset() {
        if (backend != null) backend.reload();
    }

    /** The live state (the data file's JSON tree, changed in place by requests). */
    public static synchronized JsonObject state() {
        return backend == null ? null : backend.state();
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stubserver listening on 127.0.0.1:" + port + " (HTTP proxy, CONNECT to its HTTPS); certificate: "
                + trustStore + " (PKCS12, password " + PASS + ")");
    }

    private static void start(int wanted) {
        try {
            backend = new Backend(System.getProperty("stubserver.data", "stubs/server/data.json"));
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            HttpsServer tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer each : new HttpServer[]{s, tls}) {
                each.createContext("/", StubServer::handle);
                each.setExecutor(pool);
                each.start();
            }
            ServerSocket front = new ServerSocket(wanted, 50, InetAddress.getLoopbackAddress());
            new Thread(() -> front(front, s.getAddress().getPort(), tls.getAddress().getPort(), pool), "stubserver-proxy").start();
            port = front.getLocalPort();
            server = s;
        } catch (IOException | GeneralSecurityException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A self-signed certificate for SAN, made by keytool in a temp folder; its certificate alone is the trust store. */
    private static SSLContext sslContext() throws IOException, GeneralSecurityException, InterruptedException {
        Path dir = Files.createTempDirectory("stubserver");
        Path keys = dir.resolve("keys.p12");
        trustStore = dir.resolve("trust.p12");
        for (Path f : new Path[]{dir, keys, trustStore}) f.toFile().deleteOnExit();
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "365",
                "-dname", "CN=stubserver", "-ext", "SAN=" + SAN, "-storetype", "PKCS12",
                "-keystore", keys.toString(), "-storepass", PASS).inheritIO().start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) {
            ks.load(in, PASS.toCharArray());
        }
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("stub", ks.getCertificate("stub"));
        try (OutputStream out = Files.newOutputStream(trustStore)) {
            ts.store(out, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), null, null);
        return c;
    }

    // ---------------------------------------------------------------- proxy

    /** The proxy port: a CONNECT is answered and tunnelled to the HTTPS server, any other request goes to the plain one. */
    private static void front(ServerSocket front, int plain, int tls, ExecutorService pool) {
        while (true) {
            try {
                Socket client = front.accept();
                pool.execute(() -> tunnel(client, plain, tls, pool));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void tunnel(Socket client, int plain, int tls, ExecutorService pool) {
        try (Socket c = client; InputStream in = c.getInputStream()) {
            byte[] start = in.readNBytes(8);
            boolean connect = "CONNECT ".equals(new String(start, StandardCharsets.ISO_8859_1));
            // the rest of the CONNECT's head, up to its blank line
            for (int seen = 0, b; connect && seen < 4 && (b = in.read()) >= 0; ) seen = b == "\r\n\r\n".charAt(seen) ? seen + 1 : b == '\r' ? 1 : 0;
            try (Socket back = new Socket(InetAddress.getLoopbackAddress(), connect ? tls : plain)) {
                OutputStream out = c.getOutputStream();
                if (connect) out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                else back.getOutputStream().write(start);
                pool.execute(() -> {
                    try {
                        back.getInputStream().transferTo(out);
                        c.shutdownOutput();
                    } catch (IOException ignored) {
                        // either side closed
                    }
                });
                in.transferTo(back.getOutputStream());
            }
        } catch (IOException ignored) {
            // either side closed
        }
    }

    // ---------------------------------------------------------------- routing

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();   // decoded: "%20" -> " "
            if (path == null) path = "/";
            Map<String, String> params = new HashMap<>();
            Map<String, Backend.Upload> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String lower = path.toLowerCase();
            int slash = path.lastIndexOf('/');
            if (!(ex instanceof HttpsExchange) && !lower.matches(".*\\.(png|jpe?g|gif|webp|bmp|wav|mp3|mp4|aac|m4a)$")) {
                send(ex, 400, "text/plain", "The plain HTTP request was sent to an HTTPS-only API".getBytes(StandardCharsets.UTF_8));
            } else if (lower.endsWith(".action")) {
                String name = path.substring(slash + 1, path.length() - 7);
                json(ex, backend.call(name, params, files));
            } else if (path.contains("/Zhibo/")) {
                String name = "Zhibo/" + path.substring(path.indexOf("/Zhibo/") + 7).replace("/", "");
                json(ex, backend.call(name, params, files));
            } else if (lower.endsWith(".html")) {
                String html = backend.page(path.substring(slash + 1, path.length() - 5));
                if (html == null) send(ex, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (lower.matches(".*\\.(png|jpe?g|gif|webp|bmp)$")) {
                byte[] up = backend.file(path);
                media(ex, up != null ? up : png(path), up != null ? contentType(lower) : "image/png");
            } else if (lower.matches(".*\\.(wav|mp3|mp4|aac|m4a)$")) {
                byte[] up = backend.file(path);
                media(ex, up != null ? up : wav(path), up != null ? "application/octet-stream" : "audio/wav");
            } else {
                JsonObject no = new JsonObject();
                no.addProperty("status", "1");
                no.addProperty("msg", "no such path: " + path);
                send(ex, 404, "application/json; charset=utf-8", GSON.toJson(no).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject no = new JsonObject();
            no.addProperty("status", "1");
            no.addProperty("msg", "server error: " + e);
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(no).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : data.length == 0 ? -1 : data.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }

    /** Files, with "Range: bytes=N-" for resumed downloads. */
    private static void media(HttpExchange ex, byte[] data, String type) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m != null && m.matches() && Integer.parseInt(m.group(1)) < data.length) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(m.group(2)), data.length - 1);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(data, from, part, 0, part.length);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            send(ex, 206, type, part);
        } else {
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            send(ex, 200, type, data);
        }
    }

    private static String contentType(String lower) {
        return lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg";
    }

    // ---------------------------------------------------------------- request bodies

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> fields, Map<String, Backend.Upload> files) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;   // closing delimiter
            start += 2;                                                                            // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2;                                                                // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) files.put(name.group(1), new Backend.Upload(file.group(1), data));
                else fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- generated media

    /** A 32x32 solid-colour PNG; the colour comes from the path, so each image looks different. */
    static byte[] png(String key) {
        int h = key.hashCode();
        float hue = ((h >>> 8) % 360 + 360) % 360 / 60f, sat = 0.45f + (h & 0x1f) / 100f, val = 0.85f;
        int i = (int) hue;
        float f = hue - i, p = val * (1 - sat), q = val * (1 - sat * f), t = val * (1 - sat * (1 - f));
        float[][] rgb = {{val, t, p}, {q, val, p}, {p, val, t}, {p, q, val}, {t, p, val}, {val, p, q}};
        int w = 32;
        byte[] raw = new byte[w * (1 + 3 * w)];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                for (int c = 0; c < 3; c++) raw[y * (1 + 3 * w) + 1 + 3 * x + c] = (byte) (rgb[i % 6][c] * 255);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Two seconds of 8 kHz 8-bit mono tone; the pitch comes from the path. */
    static byte[] wav(String key) {
        int rate = 8000, n = rate * 2;
        double freq = 220 + Math.floorMod(key.hashCode(), 12) * 40;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.ISO_8859_1)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.ISO_8859_1));
        b.put("fmt ".getBytes(StandardCharsets.ISO_8859_1)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.ISO_8859_1)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * freq * i / rate)));
        return b.array();
    }
}
