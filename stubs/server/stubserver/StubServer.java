/*
 * Stands in for the app's backend, which can't be had here: the API host (res string api_host,
 * http://api.backend.example/, every relative path of ApiService) and the two absolute URLs
 * (the upload service http://upload.service.example/thirdparty/oss/upload and
 * http://api.backend.example/code/users/fille_save). A small HTTP server on loopback (the JDK's
 * com.sun.net.httpserver) with an in-memory store seeded from data.json beside this file; what
 * one call changes, the next call sees. It also serves the placeholder images the data points
 * at, the uploaded files, and the apk of the update download.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in backend. Tests call {@link #start()}; it binds loopback on a free port and points
 * the JVM's http.proxyHost/http.proxyPort at itself, so OkHttp (and Glide, and the downloader)
 * send every request, absolute URLs included, here.
 */
public final class StubServer {

    private static StubServer running;

    private final HttpServer http;
    private final Store store;

    private StubServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server once (per class loader) and routes the JVM's HTTP traffic to it. */
    public static synchronized StubServer start() {
        return start(0);
    }

    private static synchronized StubServer start(int port) {
        if (running == null) {
            try {
                running = new StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        // set on every call: another class loader's server may have taken the properties meanwhile
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        System.clearProperty("http.nonProxyHosts");
        return running;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code issued to a phone, or null. */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    /**
     * A copy of one table of the store, for tests' assertions: users, follows, topics,
     * topic_follows, notes (note_type "1" community notes, "2" posts), comments, articles, goods,
     * orders, addresses, coin_logs, welfare, welfare_collects, messages, feedback, banners, labels.
     */
    public JsonArray entities(String table) {
        return store.copy(table);
    }

    /** A copy of the entity with this id in a table, or null. */
    public JsonObject entity(String table, String id) {
        for (JsonElement e : entities(table)) {
            if (id.equals(Store.s(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the user with this phone, or null. */
    public JsonObject user(String phone) {
        for (JsonElement e : entities("users")) {
            if (phone.equals(Store.s(e.getAsJsonObject(), "phone"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Puts the store back to the seed data (sessions and SMS codes are dropped too). */
    public void reset() {
        store.reset();
    }

    /**
     * Runs the server on the port given as args[0] (or the system property stub.port, default
     * 8080) until the process ends.
     */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8080"));
        StubServer server = start(port);
        System.out.println("stub server on loopback port " + server.port()
                + "; point an app's http.proxyHost/http.proxyPort at it");
        Thread.currentThread().join();
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "" : uri.getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            if (host != null && host.startsWith("upload.")) {
                path = "upload/" + path;
            }
            if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) {
                Store.Blob blob = store.file(path);
                if (blob == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, blob.type, blob.bytes);
                }
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Store.Call call = new Store.Call();
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(body, type, call);
            } else {
                call.parseJson(new String(body, StandardCharsets.UTF_8));
            }
            JsonObject reply = store.handle(path.toLowerCase(Locale.ROOT), call);
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        }
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body into text fields and files. */
    static void parseMultipart(byte[] body, String contentType, Store.Call call) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            return;
        }
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> starts = new ArrayList<>();
        for (int i = indexOf(body, delim, 0); i >= 0; i = indexOf(body, delim, i + delim.length)) {
            starts.add(i);
        }
        for (int k = 0; k + 1 < starts.size(); k++) {
            int from = starts.get(k) + delim.length + 2; // past CRLF
            int to = starts.get(k + 1) - 2; // before CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headEnd < 0 || headEnd > to) {
                continue;
            }
            String head = new String(body, from, headEnd - from, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, to - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            Matcher name = NAME.matcher(head);
            Matcher file = FILENAME.matcher(head);
            String field = name.find() ? name.group(1) : "";
            if (file.find()) {
                call.files.add(new Store.Upload(field, file.group(1), content));
            } else {
                call.body.addProperty(field, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
