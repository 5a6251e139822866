/*
 * Stand-in for the shop's PHP server, for tests and the start only. The app keeps its URLs
 * (http://app.shop.example/api/app.php, ...); the JVM's http.proxyHost/http.proxyPort point every
 * host it names at this server, which answers /api/<file>.php by the file and the "act" field
 * from an in-memory store loaded from shop-data.json. For https the JVM's https.proxyHost/https.proxyPort
 * point at a tunnel port: it answers the proxy's CONNECT, speaks TLS with a certificate of its own for
 * the https hosts the app names (made by the JDK's keytool at the first start, and trusted through
 * javax.net.ssl.trustStore), and passes the requests on to the same server.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class ShopServer {
    /** One request: its form, query and multipart fields, and uploaded files by field name. */
    public static class Req {
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }
    }

    public final ShopStore store;
    /** Every request answered, as "file:act", in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Api api;
    private HttpServer http;
    private ServerSocket tunnel;
    /** The https hosts that the app's code names. */
    private static final String HOSTS = "dns:app.example,dns:app.shop.example,dns:app.heating-shop.example";
    private static final String KEY_PASS = "shopserver";
    private static File keyStore;

    public ShopServer(ShopStore store) {
        this.store = store;
        this.api = new Api(store);
    }

    /** Starts on a free loopback port and routes the JVM's HTTP and HTTPS proxies through it. */
    public ShopServer start() throws IOException {
        return start(0);
    }

    /** Starts on the loopback port (0: a free one) and routes the JVM's HTTP and HTTPS proxies through it. */
    public ShopServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        // A thread per request: while a test holds the store, the requests after the held one still arrive.
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        SSLContext tls = tls();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket s = tunnel.accept();
                    daemon(() -> connect(s, tls));
                } catch (IOException e) {
                    return;
                }
            }
        });
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", KEY_PASS);
        return this;
    }

    /** The server's TLS side, from a key pair that keytool makes once per run for the https hosts. */
    private static synchronized SSLContext tls() throws IOException {
        try {
            if (keyStore == null) {
                File ks = File.createTempFile("shop-server", ".p12");
                ks.delete();
                ks.deleteOnExit();
                Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", KEY_PASS, "-alias", "shop",
                        "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=app.shop.example",
                        "-ext", "SAN=" + HOSTS).redirectErrorStream(true).start();
                readAll(p.getInputStream());
                if (p.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                keyStore = ks;
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                store.load(in, KEY_PASS.toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, KEY_PASS.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** One proxy connection: answers CONNECT, then carries the TLS tunnel's requests to the server. */
    private void connect(Socket client, SSLContext tls) {
        try (Socket s = client; Socket local = new Socket(InetAddress.getLoopbackAddress(), port())) {
            InputStream in = s.getInputStream();
            StringBuilder head = new StringBuilder();
            for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) >= 0; ) {
                head.append((char) c);
            }
            if (!head.toString().startsWith("CONNECT ")) {
                return;
            }
            s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(s, null, s.getPort(), false);
            secure.setUseClientMode(false);
            daemon(() -> {
                pipe(secure, local);
                try {
                    local.shutdownOutput();
                } catch (IOException e) {
                    // already closed
                }
            });
            pipe(local, secure);
        } catch (IOException e) {
            // The app closed the connection.
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "shop-server-tunnel");
        t.setDaemon(true);
        t.start();
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // One side closed the tunnel.
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        try {
            tunnel.close();
        } catch (IOException e) {
            // already closed
        }
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            Req req = new Req();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), req);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) {
                parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9), req);
            } else {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req);
            }
            String file = path.substring(path.lastIndexOf('/') + 1);
            requests.add(file + ":" + req.get("act"));
            byte[] image = store.image(file);
            if (image != null) {
                out = image;
                type = "image/png";
            } else {
                String json;
                synchronized (store) { // tests read the store (ShopStore.find) while the app's requests change it
                    json = api.answer(file, req);
                }
                if (json == null) {
                    status = 404;
                    json = "{\"msg\":\"no such act\"}";
                }
                out = json.getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void parseUrlEncoded(String s, Req req) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                req.fields.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Splits a multipart/form-data body into text fields and files. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            if (head.contains("filename=")) {
                req.files.put(name, value);
            } else {
                req.fields.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        return head.substring(i + key.length() + 2, head.indexOf('"', i + key.length() + 2));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Runs the stand-in on its own (port from the first argument, else a free one) until stopped. */
    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer(ShopStore.load()).start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("shop server stand-in on 127.0.0.1:" + server.port());
    }
}
