// Stand-in for the bank's API server: one loopback HTTP server for the web service, microservices and AutoPay base URLs.
package bankstub;

import static bankstub.Json.M;

import bankstub.Json.Fail;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves every path under the prefixes the app's base URLs end in: the web service
 * (/smbm-services/api/), the microservices (/api/), the plain host (/) and AutoPay
 * (/ApiAutoPayMobile/v1.1/). A request path is matched after the longest prefix that leads to a
 * known route, so a client built on any of these base URLs reaches the same handlers.
 */
public final class BankServer {
    static final String[] PREFIXES = {"/smbm-services/api/", "/ApiAutoPayMobile/v1.1/", "/api/", "/"};

    /** What a handler sees of a request. */
    static final class Req {
        final String method, path;
        final Map<String, String> vars = new HashMap<>(), query = new HashMap<>(), cookies = new HashMap<>();
        final JsonNode body;
        final Bank.Session session;
        final String base, bearer;

        Req(String method, String path, JsonNode body, Bank.Session session, String base, String bearer) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.session = session;
            this.base = base;
            this.bearer = bearer;
        }

        String var(String k) {
            return vars.get(k);
        }
    }

    /** A handler's answer that sends the app elsewhere (302 with this Location). */
    record Redirect(String location) {}

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** wrap: answer {"data": result} (ApiResponse); open: needs no authorized session. */
    private record Route(String method, String[] parts, Handler h, boolean wrap, boolean open) {}

    private final List<Route> routes = new ArrayList<>();
    private final Bank bank;
    private HttpServer http;

    public BankServer() {
        this(new Bank());
    }

    public BankServer(Bank bank) {
        this.bank = bank;
        new CustomerRoutes(bank).register(this);
        new ProductRoutes(bank).register(this);
        new PaymentRoutes(bank).register(this);
        new CardRoutes(bank).register(this);
        new AutopayRoutes(bank).register(this);
    }

    public static BankServer start(int port) throws IOException {
        BankServer s = new BankServer();
        s.listen(port);
        return s;
    }

    /**
     * The same server on HTTPS, as the app's clients speak TLS only: its certificate (127.0.0.1,
     * localhost) and key are in stubs/bank/bank.p12 (password "bankstub"), which a test names as
     * the trust store (javax.net.ssl.trustStore) as a device would install the test server's CA.
     */
    public static BankServer startTls(int port) throws IOException {
        BankServer s = new BankServer();
        try (java.io.InputStream in = new java.io.FileInputStream(KEY_STORE)) {
            java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, KEY_STORE_PASSWORD.toCharArray());
            javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            com.sun.net.httpserver.HttpsServer https = com.sun.net.httpserver.HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            https.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(tls));
            return s.serveOn(https);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static final String KEY_STORE = "stubs/bank/bank.p12", KEY_STORE_PASSWORD = "bankstub";

    public BankServer listen(int port) throws IOException {
        return serveOn(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    private BankServer serveOn(HttpServer server) {
        http = server;
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The host root, e.g. http://127.0.0.1:8080/ (BaseUrlProvider.baseUrl). */
    public String baseUrl() {
        return scheme() + "127.0.0.1:" + port() + "/";
    }

    private String scheme() {
        return http instanceof com.sun.net.httpserver.HttpsServer ? "https://" : "http://";
    }

    public String webServiceUrl() {
        return baseUrl() + "smbm-services/api/";
    }

    public String microservicesUrl() {
        return baseUrl() + "api/";
    }

    public String autopayUrl() {
        return baseUrl() + "ApiAutoPayMobile/v1.1/";
    }

    public Bank bank() {
        return bank;
    }

    public static void main(String[] args) throws IOException {
        BankServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Bank stand-in on " + s.baseUrl() + " (web service " + s.webServiceUrl() + ", AutoPay " + s.autopayUrl() + ")");
    }

    void on(String method, String path, Handler h) {
        add(method, path, h, true, false);
    }

    void raw(String method, String path, Handler h) {
        add(method, path, h, false, false);
    }

    void open(String method, String path, Handler h) {
        add(method, path, h, true, true);
    }

    void add(String method, String path, Handler h, boolean wrap, boolean open) {
        routes.add(new Route(method, path.replaceAll("^/+", "").split("/"), h, wrap, open));
    }

    private Route match(String method, String rel, Map<String, String> vars) {
        String[] p = rel.split("/");
        for (Route r : routes) {
            if (!r.method.equals(method) || r.parts.length != p.length) continue;
            Map<String, String> v = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < p.length && ok; i++) {
                String want = r.parts[i];
                if (want.startsWith("{")) v.put(want.substring(1, want.length() - 1), URLDecoder.decode(p[i], StandardCharsets.UTF_8));
                else ok = want.equals(p[i].trim());
            }
            if (ok) {
                vars.putAll(v);
                return r;
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).replaceAll("\\s+$", "");
            Map<String, String> vars = new HashMap<>();
            Route route = null;
            String rel = null;
            for (String prefix : PREFIXES) {
                if (!path.startsWith(prefix)) continue;
                rel = path.substring(prefix.length());
                if ((route = match(ex.getRequestMethod(), rel, vars)) != null) break;
            }
            if (route == null) throw new Fail(404, "ELEMENT_NOT_FOUND", "No such endpoint: " + ex.getRequestMethod() + " " + path);
            byte[] in = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonNode body = in.length == 0 ? M.createObjectNode()
                    : type.startsWith("multipart/") || type.startsWith("image/") ? Json.o("contentType", type, "size", in.length)
                    : type.startsWith("application/x-www-form-urlencoded") ? form(new String(in, StandardCharsets.UTF_8)) : M.readTree(in);
            Bank.Session session = bank.session(sessionId(ex));
            // Pre-login calls (pre/..., order/pre/...) need a created session, all others an authorized one.
            boolean preLogin = rel.startsWith("pre/") || rel.startsWith("order/pre/");
            if (!route.open && (session == null || !session.authorized && !preLogin)) throw new Fail(401, "NO_SESSION", "No authorized session");
            String host = ex.getRequestHeaders().getFirst("Host");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Req req = new Req(ex.getRequestMethod(), rel, body, session, scheme() + (host == null ? "127.0.0.1:" + port() : host) + "/",
                    auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null);
            req.vars.putAll(vars);
            req.cookies.putAll(cookies(ex));
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                String[] p = kv.split("=", 2);
                req.query.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
            Object result;
            synchronized (bank) {
                result = route.h.handle(req);
            }
            if (result instanceof Bank.Session created) {
                ex.getResponseHeaders().add("Set-Cookie", "SESSIONID=" + created.id + "; Path=/; HttpOnly");
                result = created.json();
            }
            if (result instanceof Redirect to) {
                ex.getResponseHeaders().set("Location", to.location());
                status = 302;
                result = null;
            }
            out = status == 302 ? null : route.wrap && !(result instanceof byte[]) ? Json.o("data", result == null ? M.nullNode() : result) : result;
        } catch (Fail f) {
            status = f.status;
            out = f.body();
        } catch (Exception e) {
            status = 400;
            out = new Fail(400, "BAD_REQUEST", String.valueOf(e)).body();
        }
        byte[] bytes;
        if (out instanceof byte[] b) {
            bytes = b;
            ex.getResponseHeaders().set("Content-Type", b.length > 1 && b[0] == (byte) 0x89 ? "image/png" : b.length > 0 && b[0] == '<' ? "text/html; charset=utf-8" : "application/pdf");
        } else {
            bytes = out == null ? new byte[0] : M.writeValueAsBytes(out);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** The session id as the app's interceptors send it: X-BIM-SessionId, BP-User-Session-Id or the session cookie. */
    private static String sessionId(HttpExchange ex) {
        for (String h : new String[] {"X-BIM-SessionId", "BP-User-Session-Id"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null && !v.isBlank()) return v.trim();
        }
        return cookies(ex).get("SESSIONID");
    }

    /**
     * The request's cookies, by name (a web view's, such as the ones ActivationProcessWebViewActivity sets). Of two
     * cookies of one name the first counts: the client's cookie store may still send an earlier server's SESSIONID after it.
     */
    private static Map<String, String> cookies(HttpExchange ex) {
        Map<String, String> out = new HashMap<>();
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) for (String c : cookies) for (String part : c.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2) out.putIfAbsent(kv[0], kv[1]);
        }
        return out;
    }

    /** A web page's form as it posts it (application/x-www-form-urlencoded), as a JSON object of its fields. */
    private static JsonNode form(String body) {
        com.fasterxml.jackson.databind.node.ObjectNode out = M.createObjectNode();
        for (String kv : body.split("&")) {
            String[] p = kv.split("=", 2);
            if (!p[0].isEmpty()) out.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return out;
    }
}
