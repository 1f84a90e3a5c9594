package com.iflytek.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * STAND-IN for the vendor's backend servers (the app's HTTP backends cannot be reached here). A
 * small HTTP server on 127.0.0.1 that answers the app's requests from what they carry and keeps
 * what jobs store in memory (see stubs/README-server.md).
 *
 * <p>The app reaches it through the system property "printer.backend" (UrlAddresses.BACKEND_PROPERTY):
 * every address key becomes "&lt;backend&gt;/&lt;key&gt;/" and every fixed URL of the code
 * "&lt;backend&gt;/&lt;original host&gt;/&lt;path&gt;". Start it with {@link #start(int)} and
 * {@link #useAsBackend()}, or run {@link #main(String[])} with the port.
 */
public final class BackendServer {

    public static final String PARTS_PACKAGE = "com.iflytek.stub.server.parts";

    /** Asks the server to stop (used by shared() to take over its port). */
    static final String STOP_PATH = "/__stub/stop";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    /** prefix -> handlers in registration order. */
    private final Map<String, List<StubHandler>> handlers = new ConcurrentHashMap<>();
    private final List<StubRequest> received = new CopyOnWriteArrayList<>();
    /** Handlers and filters as the parts registered them, restored by reset(). */
    private Map<String, List<StubHandler>> partHandlers = Collections.emptyMap();
    private List<Map.Entry<String, StubHandler>> partFilters = Collections.emptyList();
    /** prefix -> filters, asked before any handler, in registration order. */
    private final List<Map.Entry<String, StubHandler>> filters = new CopyOnWriteArrayList<>();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with every part found in PARTS_PACKAGE. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http);
        server.registerParts();
        server.partHandlers = new java.util.HashMap<>();
        for (Map.Entry<String, List<StubHandler>> e : server.handlers.entrySet()) {
            server.partHandlers.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        server.partFilters = new ArrayList<>(server.filters);
        http.start();
        return server;
    }

    private static BackendServer shared;
    private volatile boolean stopped;

    /**
     * One server for the whole process, started on first use and set as the app's backend. The
     * app keeps its Retrofit services with the address they were built with, so tests and the
     * start command share this one rather than starting their own.
     */
    public static synchronized BackendServer shared() {
        // A sandbox of another test configuration (its own class loader) may have taken the port
        // over since: take it back, on the same port.
        if (shared == null || shared.stopped) {
            try {
                shared = takeOver(shared != null ? shared.getBaseUrl() : System.getProperty("printer.backend"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared.useAsBackend();
    }

    /**
     * Starts on the port of the backend already set, after asking the server there to stop (it
     * may belong to another class loader, e.g. one a test listener started before the Robolectric
     * sandbox), so addresses the app has already built stay valid; port 0 when none is set.
     */
    private static BackendServer takeOver(String backend) throws IOException {
        int port = 0;
        if (backend != null && backend.matches("http://127\\.0\\.0\\.1:\\d+/?")) {
            String trimmed = backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend;
            port = Integer.parseInt(trimmed.substring(trimmed.lastIndexOf(':') + 1));
            try {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                        new URL("http://127.0.0.1:" + port + STOP_PATH).openConnection();
                c.setConnectTimeout(1000);
                c.setReadTimeout(2000);
                c.getResponseCode();
                c.disconnect();
            } catch (IOException ignored) {
                // nothing listens there
            }
        }
        IOException last = null;
        for (int i = 0; i < 50; i++) {
            try {
                return start(port);
            } catch (java.net.BindException e) {
                last = e;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        throw last != null ? last : new IOException("port " + port + " stays taken");
    }

    /** "http://127.0.0.1:port". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Points the app's addresses at this server (sets "printer.backend"). */
    public BackendServer useAsBackend() {
        System.setProperty("printer.backend", getBaseUrl());
        return this;
    }

    public void stop() {
        stopped = true;
        if (getBaseUrl().equals(System.getProperty("printer.backend"))) {
            System.clearProperty("printer.backend");
        }
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /**
     * Back to the state after start: only the parts' handlers and filters, an empty store and no
     * received requests (for tests that share one server).
     */
    public void reset() {
        handlers.clear();
        for (Map.Entry<String, List<StubHandler>> e : partHandlers.entrySet()) {
            handlers.put(e.getKey(), new CopyOnWriteArrayList<>(e.getValue()));
        }
        filters.clear();
        filters.addAll(partFilters);
        store.clear();
        received.clear();
    }

    /** Requests received so far, oldest first. */
    public List<StubRequest> received() {
        return Collections.unmodifiableList(received);
    }

    /**
     * Registers a handler for every path starting with prefix ("/xxjservice/poem/"). Handlers of
     * the longest matching prefix are asked first; a null answer passes to the next.
     */
    public BackendServer register(String prefix, StubHandler handler) {
        String p = prefix.startsWith("/") ? prefix : "/" + prefix;
        handlers.computeIfAbsent(p, k -> new CopyOnWriteArrayList<>()).add(handler);
        return this;
    }

    private void serve(HttpExchange exchange) throws IOException {
        StubResponse response;
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath == null ? "/" : rawPath, "UTF-8");
            StubRequest request = new StubRequest(this, exchange.getRequestMethod(), path,
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(),
                    readAll(exchange.getRequestBody()));
            received.add(request);
            response = dispatch(request);
        } catch (Throwable e) {
            response = StubResponse.text(500, "stand-in server error: " + e);
        }
        if (response.delayMillis > 0) {
            try {
                Thread.sleep(response.delayMillis);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
        if (response.status < 0) {
            exchange.close();
            return;
        }
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        byte[] body = response.body;
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /**
     * Registers a filter: asked before the handlers for every path starting with prefix; a
     * non-null answer is sent instead of asking the handlers (e.g. 401 for an expired token).
     */
    public BackendServer filter(String prefix, StubHandler filter) {
        String p = prefix.startsWith("/") ? prefix : "/" + prefix;
        filters.add(new java.util.AbstractMap.SimpleImmutableEntry<>(p, filter));
        return this;
    }

    StubResponse dispatch(StubRequest request) throws Exception {
        if (STOP_PATH.equals(request.path)) {
            Thread t = new Thread(() -> {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ignored) {
                }
                // taken over: the backend setting now names the new server on this port
                stopped = true;
                http.stop(0);
                executor.shutdownNow();
            });
            t.setDaemon(true);
            t.start();
            return StubResponse.text(200, "stopping");
        }
        for (Map.Entry<String, StubHandler> f : filters) {
            if (request.path.startsWith(f.getKey())) {
                request.subPath = request.path.substring(f.getKey().length());
                StubResponse response = f.getValue().handle(request);
                if (response != null) {
                    return response;
                }
            }
        }
        TreeSet<String> prefixes = new TreeSet<>((a, b) -> b.length() != a.length() ? b.length() - a.length() : a.compareTo(b));
        for (String p : handlers.keySet()) {
            if (request.path.startsWith(p) || (request.path + "/").equals(p)) {
                prefixes.add(p);
            }
        }
        for (String p : prefixes) {
            for (StubHandler handler : handlers.get(p)) {
                request.subPath = request.path.length() > p.length() ? request.path.substring(p.length()) : "";
                StubResponse response = handler.handle(request);
                if (response != null) {
                    return response;
                }
            }
        }
        return StubResponse.text(404, "stand-in server: nothing answers " + request);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void registerParts() {
        for (String name : partClassNames()) {
            try {
                Class<?> c = Class.forName(name);
                if (StubPart.class.isAssignableFrom(c) && !c.isInterface()) {
                    ((StubPart) c.getDeclaredConstructor().newInstance()).register(this);
                }
            } catch (Throwable e) {
                throw new IllegalStateException("stand-in part " + name + " failed to register", e);
            }
        }
    }

    private static List<String> partClassNames() {
        List<String> names = new ArrayList<>();
        String dir = PARTS_PACKAGE.replace('.', '/');
        try {
            Enumeration<URL> urls = BackendServer.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                    if (files != null) {
                        for (File f : files) {
                            addClass(names, f.getName());
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String entry = e.nextElement().getName();
                        if (entry.startsWith(dir + "/") && entry.indexOf('/', dir.length() + 1) < 0) {
                            addClass(names, entry.substring(dir.length() + 1));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Collections.sort(names);
        return names;
    }

    private static void addClass(List<String> names, String file) {
        if (file.endsWith(".class") && !file.contains("$")) {
            String name = PARTS_PACKAGE + "." + file.substring(0, file.length() - 6);
            if (!names.contains(name)) {
                names.add(name);
            }
        }
    }

    /** Runs the server on the port given (default 8765) until the process is stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        BackendServer server = start(port);
        System.out.println("stand-in backend on " + server.getBaseUrl());
        Thread.currentThread().join();
    }
}
