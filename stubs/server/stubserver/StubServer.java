// Stub server: stands in for every remote HTTP(S) server the app talks to (as the JVM's proxy).
package stubserver;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * The run's HTTP and HTTPS proxy: answers every request itself, dispatching on host and path to
 * the routes of {@link Routes}. HTTPS arrives as CONNECT and is served with the certificate of
 * stubs/data/stub-server.p12, which stubs/data/stub-trust.p12 trusts.
 */
public final class StubServer {
    public static final Path DATA = Path.of(System.getProperty("stubs.data", "stubs/data"));
    private static final char[] STORE_PASSWORD = "stubpass".toCharArray();

    private record Route(String host, String prefix, Handler handler) { }

    private final ServerSocket socket;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private SSLContext tls;

    public StubServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int port() {
        return socket.getLocalPort();
    }

    /**
     * Registers h for host ("name", "*.domain" or "*") and paths starting with pathPrefix; the same
     * host and prefix again replaces the earlier handler.
     */
    public StubServer route(String host, String pathPrefix, Handler h) {
        routes.removeIf(r -> r.host.equalsIgnoreCase(host) && r.prefix.equals(pathPrefix));
        routes.add(new Route(host.toLowerCase(), pathPrefix, h));
        return this;
    }

    public StubServer start() {
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return this;
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** Starts a server with all routes on an ephemeral port and points this JVM's HTTP(S) at it. */
    public static StubServer startForRun() throws Exception {
        StubServer server = new StubServer(0);
        Routes.register(server);
        server.start();
        String port = String.valueOf(server.port());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        System.setProperty("http.nonProxyHosts", "");
        trustStubCertificate();
        return server;
    }

    /**
     * Makes the JVM's default TLS (any provider, Conscrypt included) trust only the stub certificate.
     * The default context is the JDK's own, built with Robolectric's Conscrypt set aside: the JDK's
     * TLS tables (named groups) take the first EC provider once, and Conscrypt's cannot build them,
     * so the JDK's HTTPS client (HttpsURLConnection) would fail under Robolectric.
     */
    public static void trustStubCertificate() throws Exception {
        String store = DATA.resolve("stub-trust.p12").toAbsolutePath().toString();
        System.setProperty("javax.net.ssl.trustStore", store);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
        Provider conscrypt = Security.getProvider("Conscrypt");
        Security.removeProvider("Conscrypt");
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(load("stub-trust.p12"));
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            context.createSSLEngine();
            SSLContext.setDefault(context);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
        }
    }

    private static KeyStore load(String name) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = java.nio.file.Files.newInputStream(DATA.resolve(name))) {
            ks.load(in, STORE_PASSWORD);
        }
        return ks;
    }

    private synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(load("stub-server.p12"), STORE_PASSWORD);
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        }
        return tls;
    }

    private void serve(Socket s) {
        try (Socket raw = s) {
            raw.setSoTimeout(30_000);
            InputStream in = new BufferedInputStream(raw.getInputStream());
            OutputStream out = raw.getOutputStream();
            Map<String, String> headers = new HashMap<>();
            String[] start = Request.readHead(in, headers);
            if (start == null) return;
            String tunnelHost = null;
            if (start[0].equalsIgnoreCase("CONNECT")) {
                tunnelHost = start[1].substring(0, start[1].lastIndexOf(':') > 0 ? start[1].lastIndexOf(':') : start[1].length());
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(raw, tunnelHost, raw.getPort(), true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                in = new BufferedInputStream(ssl.getInputStream());
                out = ssl.getOutputStream();
                headers.clear();
                start = Request.readHead(in, headers);
                if (start == null) return;
            }
            Request request = Request.read(start, headers, in, tunnelHost);
            write(out, request.method, dispatch(request));
            out.close();
        } catch (Exception e) {
            if (!socket.isClosed()) System.err.println("stub server: " + e);
        }
    }

    private Response dispatch(Request r) {
        Route best = null;
        int bestRank = -1;
        for (Route route : routes) {
            int hostRank = route.host.equals(r.host) ? 2
                    : route.host.startsWith("*.") && r.host.endsWith(route.host.substring(1)) ? 1
                    : route.host.equals("*") ? 0 : -1;
            if (hostRank < 0 || !r.path.startsWith(route.prefix)) continue;
            int rank = hostRank * 10_000 + route.prefix.length();
            if (rank > bestRank) {
                best = route;
                bestRank = rank;
            }
        }
        if (best == null) return Response.status(404, "no stub for " + r.host + r.path);
        try {
            return best.handler.handle(r);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.status(500, String.valueOf(e));
        }
    }

    private static void write(OutputStream out, String method, Response response) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status).append(' ')
                .append(switch (response.status) {
                    case 200 -> "OK";
                    case 301, 302 -> "Found";
                    case 400 -> "Bad Request";
                    case 404 -> "Not Found";
                    case 500 -> "Internal Server Error";
                    default -> "Status";
                })
                .append("\r\nContent-Type: ").append(response.contentType)
                .append("\r\nContent-Length: ").append(response.body.length)
                .append("\r\nConnection: close\r\n");
        response.headers.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        if (!method.equals("HEAD")) out.write(response.body);
        out.flush();
    }

    /** Runs the server on the given port (0 = any) and prints the port. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Routes.register(server);
        server.start();
        System.out.println(server.port());
        Thread.currentThread().join();
    }
}
