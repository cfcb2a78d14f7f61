/*
 * Stand-in for the app's own backend (its server API can't be had here): query.php, ad.php,
 * user.php and check.php under /repost-save/v3/, and the media files its answers point at, served
 * over HTTPS on 127.0.0.1:443 with the JDK's HTTP server. Posts come from stubs/server/posts.txt,
 * the ad configuration from stubs/server/ad.json. The app's names api.example and
 * dev.repost.example reach it through -Djdk.net.hosts.file=stubs/server/hosts. Its key and
 * certificate are made with keytool into target/backend.p12, which the test JVM trusts (pom.xml).
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    private static final String DIR = "stubs/server/";
    private static final Pattern POST_CODE = Pattern.compile("instagram\\.com/p/([A-Za-z0-9_-]+)");
    private static final Pattern VERSION_CODE = Pattern.compile("android:versionCode=\"(\\d+)\"");
    private static final String KEY_STORE = "target/backend.p12";
    private static final char[] PASSWORD = "backend".toCharArray();

    /** The lowest version check.php accepts; by default the app's own versionCode. */
    public static volatile int minimumVersion;
    /** The registration ids user.php has kept, with the version that sent each. */
    public static final Map<String, String> registrations = new ConcurrentHashMap<>();
    /** Each request's file name with its parameters, in the order they came. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    private static HttpsServer server;

    public static synchronized void start() throws IOException, GeneralSecurityException, InterruptedException {
        if (server != null) {
            return;
        }
        Matcher version = VERSION_CODE.matcher(read("src/main/AndroidManifest.xml"));
        minimumVersion = version.find() ? Integer.parseInt(version.group(1)) : 0;
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/repost-save/v3/", Backend::handle);
        server.start();
    }

    /** TLS with the key in KEY_STORE, which keytool makes on the first start of a build. */
    private static SSLContext sslContext() throws IOException, GeneralSecurityException, InterruptedException {
        if (!new File(KEY_STORE).isFile()) {
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", KEY_STORE,
                    "-storepass", new String(PASSWORD), "-alias", "backend", "-keyalg", "RSA", "-validity", "3650",
                    "-dname", "CN=api.example", "-ext", "SAN=dns:api.example,dns:dev.repost.example").inheritIO().start().waitFor();
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** Takes the server away, as when the backend can't be reached; start() brings it back. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        requests.add(name + " " + params);
        String base = "https://" + exchange.getRequestHeaders().getFirst("Host") + "/repost-save/v3/";
        Map<String, Object> answer = new LinkedHashMap<>();
        if (path.contains("/media/")) {
            File file = new File(DIR + "media", name);
            if (name.matches("[\\w.-]+") && file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
            return;
        }
        switch (name) {
            case "query.php":
                String[] post = findPost(params.getOrDefault("url", ""));
                if (post == null) {
                    answer.put("error", "no such post");
                    sendJson(exchange, 404, answer);
                    return;
                }
                boolean video = post[2].equals("1");
                answer.put("mediaId", post[0]);
                answer.put("mediaUrl", base + "media/" + (video ? "video.mp4" : "image.jpg"));
                answer.put("mediaPreview", base + "media/image.jpg");
                answer.put("mediaUserName", post[1]);
                answer.put("mediaUserPhoto", base + "media/user.jpg");
                answer.put("mediaType", Integer.parseInt(post[2]));
                break;
            case "ad.php":
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                send(exchange, 200, read(DIR + "ad.json").getBytes(StandardCharsets.UTF_8));
                return;
            case "user.php":
                String gcm = params.getOrDefault("gcm", "");
                if (!gcm.isEmpty()) {
                    registrations.put(gcm, params.getOrDefault("version", ""));
                }
                answer.put("status", !gcm.isEmpty());
                break;
            case "check.php":
                answer.put("status", toInt(params.get("version")) >= minimumVersion);
                break;
            default:
                send(exchange, 404, new byte[0]);
                return;
        }
        sendJson(exchange, 200, answer);
    }

    /** The line of posts.txt whose code the link holds: code, user name, type; null for none. */
    private static String[] findPost(String url) throws IOException {
        Matcher code = POST_CODE.matcher(url);
        if (!code.find()) {
            return null;
        }
        for (String line : Files.readAllLines(Paths.get(DIR + "posts.txt"), StandardCharsets.UTF_8)) {
            String[] post = line.trim().split("\\s+");
            if (post.length == 3 && post[0].equals(code.group(1))) {
                return post;
            }
        }
        return null;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int status, Map<String, Object> answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, status, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
