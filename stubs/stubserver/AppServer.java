// Stand-in for the app's server: a small local HTTP replacement (127.0.0.1 only) for tests and local
// runs, serving the app's API, uploads, share pages and WeChat OAuth from in-memory state (Community).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * A small working replacement for the app's server, for tests and local runs; binds 127.0.0.1 only.
 * State lives in memory (see Community); nothing is canned except five topics seeded at start, so a
 * new member has topics to pick. Routes:
 * <ul>
 * <li>POST/GET /hop/service - the app's API, form or query parameters, dispatched on "method";</li>
 * <li>POST / - a Qiniu-style form upload (multipart fields token, key, file), replies {"key","hash"};</li>
 * <li>GET /&lt;key&gt; - an uploaded image (image URLs in replies are baseUrl + "/" + key; a query is ignored);</li>
 * <li>GET /share/question/&lt;id&gt;, /share/answer/&lt;id&gt; - plain pages behind the share links;</li>
 * <li>GET /sns/oauth2/access_token, /sns/userinfo - a plain stand-in for the two WeChat OAuth calls.</li>
 * </ul>
 * SMS codes are not sent: each is logged as "SMS code for &lt;phone&gt;: &lt;code&gt;" and readable through smsCode.
 */
public final class AppServer {
    private static final int MAX_BODY = 16 << 20;
    private static final java.util.regex.Pattern FIELD = java.util.regex.Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
    private final HttpServer http;
    private final ExecutorService pool;
    private final Community community;
    private final String baseUrl;

    private AppServer(HttpServer http) {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        this.community = new Community(baseUrl);
        this.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static AppServer start(int port) {
        try {
            AppServer server = new AppServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code "sent" to phone, or null. */
    public String smsCode(String phone) {
        return community.smsCode(phone);
    }

    public static void main(String[] args) {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            byte[] body = post ? body(ex) : new byte[0];
            if (body == null) {
                send(ex, 413, "application/json", "{\"error\":\"request too large\"}");
            } else if (path.equals("/hop/service")) {
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    query.putAll(form(new String(body, StandardCharsets.UTF_8)));
                }
                send(ex, 200, "application/json; charset=utf-8", community.call(query).toString());
            } else if (path.equals("/") && post) {
                upload(ex, type, body);
            } else if (path.equals("/sns/oauth2/access_token")) {
                send(ex, 200, "application/json; charset=utf-8", community.wechatToken(query.get("code")).toString());
            } else if (path.equals("/sns/userinfo")) {
                JSONObject user = community.wechatUser(query.get("access_token"), query.get("openid"));
                send(ex, 200, "application/json; charset=utf-8", user.toString());
            } else if (path.matches("/share/(question|answer)/\\d{1,18}")) {
                String[] parts = path.split("/");
                String page = community.sharePage(parts[2], Long.parseLong(parts[3]));
                send(ex, page == null ? 404 : 200, "text/plain; charset=utf-8", page == null ? "not found" : page);
            } else {
                byte[] image = path.length() > 1 ? community.image(path.substring(1)) : null;
                if (image == null) {
                    send(ex, 404, "text/plain", "not found");
                } else {
                    boolean png = image.length > 3 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
                    send(ex, 200, png ? "image/png" : "image/jpeg", image);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "server error: " + e);
        } finally {
            ex.close();
        }
    }

    /** Qiniu form upload: token, key and file (crc32, x: params and the like are ignored). */
    private void upload(HttpExchange ex, String type, byte[] body) throws IOException {
        Map<String, byte[]> parts = multipart(type, body);
        byte[] file = parts.get("file");
        String token = text(parts.get("token")), key = text(parts.get("key"));
        String error = file == null || token == null ? "file or token missing" : community.upload(token, key, file);
        ex.getResponseHeaders().add("X-Reqid", Long.toHexString(System.nanoTime()));
        if (error != null) {
            send(ex, error.startsWith("bad token") ? 401 : 400, "application/json",
                    Community.o("error", error).toString());
        } else {
            String hash = Community.hex(Community.digest("SHA-1", file)).toLowerCase();
            send(ex, 200, "application/json", Community.o("key", key, "hash", hash, "flag", 0, "msg", "ok").toString());
        }
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            java.util.regex.Matcher name = FIELD.matcher(headers);
            if (name.find()) {
                byte[] value = new byte[next - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                parts.put(name.group(1), value);
            }
            pos = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Decodes "a=1&b=2" (a leading or doubled "&" is skipped). */
    static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty() && eq != 0) {
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    map.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    /** The request body, or null when it is larger than MAX_BODY. */
    private static byte[] body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                if (out.size() > MAX_BODY) {
                    return null;
                }
            }
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
