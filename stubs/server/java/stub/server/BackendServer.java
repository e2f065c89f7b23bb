/*
 * The backend stand-in (not part of the app): a small HTTP/HTTPS server on this machine that answers
 * every URL the app's code names, from the in-memory Store, in place of the app's own backend
 * (which can't be had). Tests start it in-process with BackendServer.start(); main() runs it alone.
 *
 * How the app's unchanged URLs reach it (JVM settings only; no traffic leaves this machine):
 * - start() sets http.proxyHost/http.proxyPort and https.proxyHost/https.proxyPort to this server,
 *   so HttpURLConnection (xUtils 3 x.http(), Glide, the app's own downloads) sends plain requests
 *   to it with absolute URIs (http://203.0.113.10:26631/Public/qrcode.png) and HTTPS through CONNECT,
 *   which it answers with TLS itself;
 * - the JVM maps every *.example host the code names to 127.0.0.1 (stubs/hosts, read through
 *   -Djdk.net.hosts.file in the surefire argLine), and when it may bind 127.0.0.1:443 it also
 *   serves TLS there, for a client that ignores the proxy settings;
 * - its certificate (stubs/server/standin.p12, SAN for every host, made by make-cert.sh) becomes
 *   the JVM's default trust (SSLContext.setDefault and HttpsURLConnection's default factory).
 * Requests are dispatched by path (Router); the routes live in stub.server.routes, one file per
 * part, listed in Routes.ALL.
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class BackendServer {
    private static final char[] STORE_PASSWORD = "standin".toCharArray();
    private static final boolean LOG = Boolean.getBoolean("stub.server.log");
    private static BackendServer running;

    private final Router router = new Router();
    private final SSLContext serverTls;
    private final ServerSocket plain;
    private ServerSocket tls443;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean stopped;

    /**
     * Starts the stand-in (once; later calls return the running one) and points the JVM at it. Each
     * call points the proxy settings at this class loader's server again: Robolectric may load these
     * classes in more than one sandbox, each with its own server and Store.
     */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in failed to start", e);
            }
        }
        String port = String.valueOf(running.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        return running;
    }

    /** Stops the running stand-in, if any. The proxy settings stay, so nothing can go elsewhere. */
    public static synchronized void stop() {
        if (running == null) return;
        running.stopped = true;
        close(running.plain);
        close(running.tls443);
        running.pool.shutdownNow();
        running = null;
    }

    /** The running stand-in, or null. */
    public static synchronized BackendServer get() {
        return running;
    }

    public int port() {
        return plain.getLocalPort();
    }

    public Store store() {
        return Store.get();
    }

    /** Puts a test's own routes over the stand-in's, until it stops (a name given again: the later wins). */
    public void add(RouteSet routes) {
        routes.register(router);
    }

    /** The handler now answering a Java API method (null if none). */
    public Handler javaHandler(String method) {
        return router.javaHandler(method);
    }

    private BackendServer() throws Exception {
        for (RouteSet set : Routes.ALL) set.register(router);
        Store.get();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystoreFile())) {
            keys.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, STORE_PASSWORD);
        serverTls = SSLContext.getInstance("TLS");
        serverTls.init(kmf.getKeyManagers(), null, null);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext clientTls = SSLContext.getInstance("TLS");
        clientTls.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(clientTls);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.getSocketFactory());

        InetAddress loopback = InetAddress.getByAddress("localhost", new byte[]{127, 0, 0, 1});
        plain = new ServerSocket();
        plain.setReuseAddress(true);
        plain.bind(new InetSocketAddress(loopback, Integer.getInteger("stub.server.port", 0)));
        accept(plain, false);
        try {
            SSLServerSocket s = (SSLServerSocket) serverTls.getServerSocketFactory().createServerSocket();
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(loopback, 443));
            tls443 = s;
            accept(s, true);
        } catch (IOException e) {
            log("127.0.0.1:443 not available (" + e.getMessage() + "); HTTPS goes through the proxy port only");
        }
        log("listening on 127.0.0.1:" + plain.getLocalPort() + " (HTTP proxy and CONNECT)");
    }

    private static File keystoreFile() {
        String given = System.getProperty("stub.server.keystore");
        if (given != null) return new File(given);
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/standin.p12");
            if (f.isFile()) return f;
        }
        throw new IllegalStateException("stubs/server/standin.p12 not found from " + System.getProperty("user.dir"));
    }

    private void accept(ServerSocket server, boolean secure) {
        pool.execute(() -> {
            while (!stopped) {
                try {
                    Socket s = server.accept();
                    pool.execute(() -> serve(s, secure, null));
                } catch (IOException e) {
                    if (!stopped) log("accept failed: " + e);
                    return;
                }
            }
        });
    }

    private void serve(Socket socket, boolean secure, String tunnelHost) {
        try (Socket s = socket) {
            s.setSoTimeout(60000);
            InputStream in = s.getInputStream();
            String line = readLine(in);
            if (line == null || line.isEmpty()) return;
            String[] parts = line.split(" ");
            if (parts.length < 2) return;
            Map<String, String> headers = new LinkedHashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int c = h.indexOf(':');
                if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
            }
            String method = parts[0].toUpperCase(Locale.ROOT);
            if (method.equals("CONNECT")) {
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) serverTls.getSocketFactory().createSocket(s, null, s.getPort(), false);
                ssl.setUseClientMode(false);
                String host = parts[1].contains(":") ? parts[1].substring(0, parts[1].lastIndexOf(':')) : parts[1];
                serve(ssl, true, host);
                return;
            }
            byte[] body = readBody(in, headers);
            String target = parts[1];
            String host = tunnelHost != null ? tunnelHost : headers.getOrDefault("host", "localhost");
            String rawPath = target;
            if (target.startsWith("http://") || target.startsWith("https://")) {
                URI uri = URI.create(target);
                host = uri.getHost();
                rawPath = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            }
            if (host.contains(":")) host = host.substring(0, host.lastIndexOf(':'));
            int q = rawPath.indexOf('?');
            String path = percentDecode(q < 0 ? rawPath : rawPath.substring(0, q));
            String query = q < 0 ? null : rawPath.substring(q + 1);
            Request req = new Request(method, host, path, query, secure, headers, body);
            Response res = dispatch(req);
            write(s.getOutputStream(), res, !method.equals("HEAD"));
        } catch (Exception e) {
            if (!stopped) log("connection failed: " + e);
        }
    }

    /** Answers one request (also usable without sockets). */
    public Response dispatch(Request req) {
        Handler h = router.find(req);
        Response res;
        if (h == null) {
            res = Response.notFound(req.path);
        } else {
            try {
                res = h.handle(req, Store.get());
            } catch (Exception e) {
                e.printStackTrace();
                res = new Response(500, "text/plain; charset=utf-8", ("stand-in: " + e).getBytes(StandardCharsets.UTF_8));
            }
        }
        if (LOG || res.code != 200) log(req + " -> " + res.code);
        return res;
    }

    private static void write(OutputStream out, Response res, boolean withBody) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(res.code).append(res.code == 200 ? " OK" : res.code == 404 ? " Not Found" : " Error").append("\r\n");
        head.append("Content-Type: ").append(res.contentType).append("\r\n");
        head.append("Content-Length: ").append(res.body.length).append("\r\n");
        for (Map.Entry<String, String> e : res.headers.entrySet()) head.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (withBody) out.write(res.body);
        out.flush();
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (String size = readLine(in); size != null; size = readLine(in)) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while (true) {
                        String trailer = readLine(in);
                        if (trailer == null || trailer.isEmpty()) break;
                    }
                    break;
                }
                copy(in, buf, n);
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            copy(in, buf, Integer.parseInt(headers.get("content-length")));
        }
        return buf.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int n) throws IOException {
        byte[] b = new byte[8192];
        while (n > 0) {
            int r = in.read(b, 0, Math.min(b.length, n));
            if (r < 0) break;
            out.write(b, 0, r);
            n -= r;
        }
    }

    /** Reads one CRLF line byte by byte, so that nothing after the headers is consumed. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') break;
            if (c != '\r') b.write(c);
        }
        if (c < 0 && b.size() == 0) return null;
        return b.toString("UTF-8");
    }

    /** %XX decoding that keeps '+' (tokens in paths may hold it). */
    static String percentDecode(String s) {
        if (s.indexOf('%') < 0) return s;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '%' && i + 2 < s.length()) {
                try {
                    b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException ignored) {
                    // literal %
                }
            }
            byte[] bytes = String.valueOf(ch).getBytes(StandardCharsets.UTF_8);
            b.write(bytes, 0, bytes.length);
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void close(ServerSocket s) {
        if (s == null) return;
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    static void log(String s) {
        System.err.println("[backend stand-in] " + s);
    }

    /** Runs the stand-in alone until killed. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start();
        System.out.println("backend stand-in on 127.0.0.1:" + s.port() + " (use it as HTTP/HTTPS proxy)");
        Thread.currentThread().join();
    }
}
