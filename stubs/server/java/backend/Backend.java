package backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in backend: a small working replacement of the app's server, which can't be had. It
 * listens on 127.0.0.1, port 80 and (TLS) 443, and answers the paths the app calls on any of its
 * hosts (stubs/hosts maps them to this machine through -Djdk.net.hosts.file), from what it was
 * sent before. Tests start it in-process with {@link #start()}; {@link #main} runs it alone.
 *
 * Settings (system properties): backend.httpPort (80), backend.httpsPort (443), backend.keystore
 * (target/stub-server.jks, made by the build with keytool; password "changeit"), backend.seed
 * (stubs/server/seed), backend.hosts (the hosts file that jdk.net.hosts.file names, a copy of
 * stubs/hosts that the build makes).
 */
public final class Backend {

    /** Answers one call: a JSON element, any object Gson writes, or bytes (a file). */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    private static final class Entry {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Route route;

        Entry(String method, String path, Route route) {
            this.method = method;
            this.route = route;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+?)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    private static Backend instance;

    public final Store store = new Store();
    private final List<Entry> routes = new ArrayList<>();
    private HttpServer http;
    private HttpsServer https;

    private Backend() {
    }

    /** Starts the backend once per process and gives it; later calls give the same one. */
    public static synchronized Backend start() throws Exception {
        if (instance == null) {
            Backend backend = new Backend();
            backend.store.seed(new File(System.getProperty("backend.seed", "stubs/server/seed")));
            AccountRoutes.register(backend);
            RelationRoutes.register(backend);
            FeedRoutes.register(backend);
            JobRoutes.register(backend);
            StatusRoutes.register(backend);
            ChatRoutes.register(backend);
            HomeRoutes.register(backend);
            ProfileRoutes.register(backend);
            SearchRoutes.register(backend);
            PostJobRoutes.register(backend);
            backend.on("GET", "/files/{name}", call -> backend.store.file(call.pathParams.get("name")));
            backend.listen();
            instance = backend;
        }
        return instance;
    }

    /** Starts again from the seed, with nothing else stored. */
    public void reseed() throws Exception {
        store.clear();
        store.seed(new File(System.getProperty("backend.seed", "stubs/server/seed")));
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in listening on 127.0.0.1:"
                + System.getProperty("backend.httpPort", "80") + " and :" + System.getProperty("backend.httpsPort", "443"));
    }

    /** Routes calls of any method to a path; "{name}" parts are read into call.pathParams. */
    public void on(String path, Route route) {
        on(null, path, route);
    }

    public void on(String method, String path, Route route) {
        routes.add(new Entry(method, path, route));
    }

    /**
     * Binds 127.0.0.1, or, while another run on this machine holds its ports, the next loopback
     * address that is free; the hosts file of this run (backend.hosts) then names that address.
     */
    private void listen() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/stub-server.jks"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        for (int n = 1; ; n++) {
            String address = "127.0.0." + n;
            try {
                http = HttpServer.create(new InetSocketAddress(address, Integer.getInteger("backend.httpPort", 80)), 50);
                https = HttpsServer.create(new InetSocketAddress(address, Integer.getInteger("backend.httpsPort", 443)), 50);
            } catch (BindException e) {
                if (http != null) {
                    http.stop(0);
                }
                if (n == 100) {
                    throw e;
                }
                continue;
            }
            String hosts = System.getProperty("backend.hosts");
            if (n > 1 && hosts != null) {
                Path path = Paths.get(hosts);
                Files.write(path, new String(Files.readAllBytes(path), StandardCharsets.UTF_8)
                        .replace("127.0.0.1 ", address + " ").getBytes(StandardCharsets.UTF_8));
            }
            break;
        }
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        Call call = null;
        try {
            call = new Call(exchange);
            synchronized (store) {
                store.calls.add(call);
            }
            answer = dispatch(call);
            if (answer == null) {
                status = 404;
                answer = Call.refused("没有此路径: " + exchange.getRequestURI().getPath());
            }
        } catch (Refusal refusal) {
            answer = Call.refused(refusal.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Call.refused(String.valueOf(e));
        }
        byte[] body;
        if (answer instanceof byte[]) {
            body = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            String json = answer instanceof JsonElement ? answer.toString() : Call.GSON.toJson(answer);
            body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        if (call != null && call.token != null) {
            exchange.getResponseHeaders().set("Token", call.token);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object dispatch(Call call) throws Exception {
        for (Entry entry : routes) {
            if (entry.method != null && !entry.method.equals(call.method)) {
                continue;
            }
            Matcher m = entry.pattern.matcher(call.path);
            if (m.matches()) {
                for (int i = 0; i < entry.names.size(); i++) {
                    call.pathParams.put(entry.names.get(i), m.group(i + 1));
                }
                return entry.route.answer(call);
            }
        }
        return null;
    }
}
