package storeserver;

/*
 * StoreServer: one small HTTP server on loopback (127.0.0.1, a free port chosen at start) that
 * stands in for the five outside services the app talks to, which cannot be reached here:
 *
 *   the shop's WooCommerce REST API v2 ..... /wp-json/wc/v2/        products, variations, reviews,
 *                                                                     categories, payment_gateways,
 *                                                                     customers, orders
 *   the WordPress JWT token endpoint ...... /wp-json/jwt-auth/v1/   POST token
 *   the WordPress media endpoint .......... /wp-json/wp/v2/         GET media (home sliders)
 *   Mailgun v3 ............................ /mailgun/v3/            POST {domain}/messages
 *   RajaOngkir (pro API) .................. /rajaongkir/api/        province, city, subdistrict, cost
 *
 * and it serves the images named by the data as generated PNGs under /wp-content/uploads/.
 *
 * Everything is seeded from the class-path resource /storeserver/store-data.json and computed
 * from it and from what is posted: paging (page, per_page; an empty page past the end), the
 * products' status and modified-since filters (after/before with column=post_modified), prices,
 * on-sale and stock flags, related ids, rating averages, orders (create, list by customer, status
 * update, stock reduced/restored like WooCommerce), customer registration and JWT login, mails
 * kept and printed, shipping cost = rate per kg for the destination city (or the default rate)
 * times the parcel weight rounded up to whole kg (minimum 1).
 * Shop requests (wc/v2 and wp/v2 media) without the OAuth 1.0a query parameters
 * oauth_consumer_key and oauth_signature are refused with 401 and WooCommerce's error JSON; the
 * signature itself is not checked (the stand-in has no consumer secret).
 * Dates are shop-local "yyyy-MM-ddTHH:mm:ss" in the JVM's default time zone, the zone the app
 * parses them in.
 *
 * Start it alone:  java -cp <classes>:<gson.jar> storeserver.StoreServer [port]
 * In a test:       StoreServer s = StoreServer.start(); ... s.getWooCommerceUrl() ... s.stop();
 * Thread-safe: every request and accessor runs under the instance's lock.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StoreServer {

    public static final String WC = "/wp-json/wc/v2/";
    public static final String JWT = "/wp-json/jwt-auth/v1/";
    public static final String WP = "/wp-json/wp/v2/";
    public static final String MAILGUN = "/mailgun/v3/";
    public static final String RAJAONGKIR = "/rajaongkir/api/";
    public static final String UPLOADS = "/wp-content/uploads/";
    public static final String SEED = "/storeserver/store-data.json";

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Set<String> ORDER_STATUSES = new HashSet<>(Arrays.asList(
            "pending", "processing", "on-hold", "completed", "cancelled", "refunded", "failed"));
    private static final Set<String> STOCK_TAKEN = new HashSet<>(Arrays.asList("processing", "on-hold", "completed"));

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final byte[] jwtSecret = new byte[32];

    // The data, all guarded by "this".
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> products = new ArrayList<>();      // variations nested in "variations"
    private final List<JsonObject> gateways = new ArrayList<>();
    private final List<JsonObject> media = new ArrayList<>();         // sliders etc. plus every product image
    private final List<JsonObject> customers = new ArrayList<>();     // with "password"
    private final List<JsonObject> orders = new ArrayList<>();
    private final Set<Integer> stockReduced = new HashSet<>();
    private final Set<String> mailDomains = new HashSet<>();
    private final List<SentMail> mails = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, int[]> uploads = new HashMap<>();      // file -> width, height
    private final JsonObject raja;
    private int nextOrderId;
    private int nextLineId = 1;
    private int nextCustomerId;

    private String oauthKey, oauthSecret;   // set: signatures are checked too
    private final AtomicBoolean stopped = new AtomicBoolean();
    private HttpServer http;
    private ExecutorService pool;
    private String base;
    private boolean verbose;

    /** One message posted to Mailgun. */
    public static final class SentMail {
        private final String id, domain, from, to, subject, text, apiUser;

        SentMail(String id, String domain, String from, String to, String subject, String text, String apiUser) {
            this.id = id; this.domain = domain; this.from = from; this.to = to;
            this.subject = subject; this.text = text; this.apiUser = apiUser;
        }
        public String getId() { return id; }
        public String getDomain() { return domain; }
        public String getFrom() { return from; }
        public String getTo() { return to; }
        public String getSubject() { return subject; }
        public String getText() { return text; }
        /** The user name of the request's HTTP Basic authorization ("api" for Mailgun), or null. */
        public String getApiUser() { return apiUser; }
        @Override public String toString() {
            return "Mailgun " + id + " (" + domain + ")\nFrom: " + from + "\nTo: " + to + "\nSubject: " + subject + "\n\n" + text;
        }
    }

    private StoreServer(JsonObject seed) {
        random.nextBytes(jwtSecret);
        for (JsonElement e : seed.getAsJsonArray("categories")) categories.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("products")) products.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("payment_gateways")) gateways.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("customers")) customers.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("mailgun_domains")) mailDomains.add(e.getAsString());
        raja = seed.getAsJsonObject("rajaongkir");
        nextOrderId = seed.get("first_order_id").getAsInt();
        nextCustomerId = 1;
        for (JsonObject c : customers) nextCustomerId = Math.max(nextCustomerId, num(c, "id") + 1);
        for (JsonElement e : seed.getAsJsonArray("media")) {
            JsonObject m = e.getAsJsonObject();
            media.add(m);
            uploads.put(str(m, "file"), new int[] {num(m, "width"), num(m, "height")});
        }
        // Every product and variation image is an attachment in the media library too.
        for (JsonObject p : products) {
            List<JsonObject> images = new ArrayList<>();
            for (JsonElement e : arr(p, "images")) images.add(e.getAsJsonObject());
            for (JsonObject v : variations(p)) if (v.has("image") && v.get("image").isJsonObject()) images.add(v.getAsJsonObject("image"));
            for (JsonObject img : images) {
                JsonObject m = new JsonObject();
                m.addProperty("id", num(img, "id"));
                m.addProperty("date", str(p, "date_created"));
                m.addProperty("modified", str(p, "date_created"));
                m.addProperty("title", str(img, "name"));
                m.addProperty("caption", "");
                m.addProperty("description", "");
                m.addProperty("alt_text", str(img, "alt"));
                m.addProperty("file", str(img, "file"));
                m.addProperty("width", 300);
                m.addProperty("height", 300);
                m.addProperty("post", num(p, "id"));
                media.add(m);
                uploads.put(str(img, "file"), new int[] {300, 300});
            }
        }
        uploads.put("woocommerce-placeholder.png", new int[] {300, 300});
    }

    // ------------------------------------------------------------------ start, stop, addresses

    /** Starts a server seeded from /storeserver/store-data.json on a free loopback port. */
    public static StoreServer start() {
        return start(0);
    }

    /** Starts on the given port (0 = a free one). */
    public static StoreServer start(int port) {
        StoreServer server = new StoreServer(loadSeed());
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("StoreServer cannot listen on 127.0.0.1:" + port, e);
        }
        server.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StoreServer");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.pool);
        server.http.createContext("/", server::handle);
        server.http.start();
        server.base = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        return server;
    }

    /** Stops listening; a second call does nothing. */
    public void stop() {
        if (stopped.compareAndSet(false, true)) {
            http.stop(0);
            pool.shutdownNow();
        }
    }

    public int getPort() { return http.getAddress().getPort(); }
    /** http://127.0.0.1:PORT/ */
    public String getBaseUrl() { return base; }
    /** Base URL for GlobalNetwork's WooCommerce Retrofit: http://127.0.0.1:PORT/wp-json/wc/v2/ */
    public String getWooCommerceUrl() { return base + WC.substring(1); }
    /** Base URL for the JWT-auth Retrofit: http://127.0.0.1:PORT/wp-json/jwt-auth/v1/ */
    public String getJwtAuthUrl() { return base + JWT.substring(1); }
    /** Base URL for the WordPress Retrofit: http://127.0.0.1:PORT/wp-json/wp/v2/ */
    public String getWordpressUrl() { return base + WP.substring(1); }
    /** Base URL for the Mailgun Retrofit: http://127.0.0.1:PORT/mailgun/v3/ */
    public String getMailgunUrl() { return base + MAILGUN.substring(1); }
    /** Base URL for the RajaOngkir Retrofit: http://127.0.0.1:PORT/rajaongkir/api/ */
    public String getRajaOngkirUrl() { return base + RAJAONGKIR.substring(1); }

    public static void main(String[] args) throws Exception {
        StoreServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.verbose = true;
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("StoreServer listening at " + server.getBaseUrl());
        System.out.println("  WooCommerce  " + server.getWooCommerceUrl());
        System.out.println("  JWT auth     " + server.getJwtAuthUrl());
        System.out.println("  WordPress    " + server.getWordpressUrl());
        System.out.println("  Mailgun      " + server.getMailgunUrl());
        System.out.println("  RajaOngkir   " + server.getRajaOngkirUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ accessors for tests

    /** The orders as WooCommerce returns them, oldest first (copies). */
    public synchronized List<JsonObject> getOrders() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) out.add(o.deepCopy());
        return out;
    }

    public synchronized JsonObject getOrder(int id) {
        JsonObject o = findBy(orders, id);
        return o == null ? null : o.deepCopy();
    }

    /** The customers as WooCommerce returns them (no password), seeded and registered. */
    public synchronized List<JsonObject> getCustomers() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : customers) out.add(customerJson(c));
        return out;
    }

    public synchronized JsonObject getCustomer(String email) {
        JsonObject c = customerByLogin(email);
        return c == null ? null : customerJson(c);
    }

    public synchronized List<SentMail> getSentMails() {
        return new ArrayList<>(mails);
    }

    /** Every request received, as "METHOD /path?rawquery", in order. */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /**
     * From now on shop requests must also carry this consumer key and a valid OAuth 1.0a signature
     * made with this secret (as GlobalNetwork.getOAuthParameter makes them); null, null turns the
     * check off again (then only the presence of oauth_consumer_key and oauth_signature counts).
     */
    public synchronized void checkOAuthSignatures(String consumerKey, String consumerSecret) {
        oauthKey = consumerKey;
        oauthSecret = consumerSecret;
    }

    /** A product or variation as the API returns it now, or null. */
    public synchronized JsonObject getProduct(int id) {
        JsonObject[] pv = findItem(id);
        if (pv == null) return null;
        return pv[1] == null ? productJson(pv[0]) : variationJson(pv[0], pv[1]);
    }

    /**
     * Changes a product or variation (its seed record: keys as in store-data.json) and stamps its
     * date_modified (and a variation's parent's) with now, as saving it in the shop would.
     */
    public synchronized void modifyProduct(int id, Consumer<JsonObject> change) {
        JsonObject[] pv = findItem(id);
        if (pv == null) throw new IllegalArgumentException("no product " + id);
        change.accept(pv[1] == null ? pv[0] : pv[1]);
        touch(pv);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private static final class Req {
        final String method, path, rawPath;
        final Map<String, String> query, form;
        final JsonObject json;
        final Headers headers;

        Req(String method, String path, String rawPath, Map<String, String> query, Map<String, String> form, JsonObject json, Headers headers) {
            this.method = method; this.path = path; this.rawPath = rawPath;
            this.query = query; this.form = form; this.json = json; this.headers = headers;
        }

        /** A parameter as WordPress reads it: JSON body, then form body, then query string. */
        String param(String name) {
            if (json != null && json.has(name) && json.get(name).isJsonPrimitive()) return json.get(name).getAsString();
            if (form.containsKey(name)) return form.get(name);
            return query.get(name);
        }

        boolean is(String... methods) {
            return Arrays.asList(methods).contains(method);
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status; this.type = type; this.body = body;
        }
    }

    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonElement body;

        HttpError(int status, JsonElement body) {
            super(body.toString(), null, false, false);
            this.status = status; this.body = body;
        }
    }

    private void handle(HttpExchange ex) {
        try {
            URI uri = ex.getRequestURI();
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            String text = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> form = type.startsWith("application/x-www-form-urlencoded") ? parseForm(text) : new HashMap<>();
            Reply reply;
            synchronized (this) {
                String line = ex.getRequestMethod() + " " + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
                requests.add(line);
                if (verbose) System.out.println("[StoreServer] " + line);
                try {
                    JsonObject json = null;
                    if (type.startsWith("application/json") && !text.isBlank()) {
                        try {
                            json = JsonParser.parseString(text).getAsJsonObject();
                        } catch (RuntimeException e) {
                            throw wpError(400, "rest_invalid_json", "Invalid JSON body passed.");
                        }
                    }
                    reply = route(new Req(ex.getRequestMethod(), uri.getPath(), uri.getRawPath(), parseForm(uri.getRawQuery()), form, json, ex.getRequestHeaders()));
                } catch (HttpError e) {
                    reply = json(e.status, e.body);
                }
            }
            send(ex, reply);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, json(500, error("internal_server_error", String.valueOf(t), 500)));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) ex.getResponseBody().write(reply.body);
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject error(String code, String message, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        o.add("data", data);
        return o;
    }

    private static HttpError wpError(int status, String code, String message) {
        return new HttpError(status, error(code, message, status));
    }

    private static HttpError noRoute() {
        return wpError(404, "rest_no_route", "No route was found matching the URL and request method");
    }

    // ------------------------------------------------------------------ routing

    private Reply route(Req r) {
        String p = r.path;
        if (p.startsWith(WC)) return wooCommerce(r, segments(p.substring(WC.length())));
        if (p.startsWith(WP)) return wordpress(r, segments(p.substring(WP.length())));
        if (p.startsWith(JWT)) return jwt(r, segments(p.substring(JWT.length())));
        if (p.startsWith(MAILGUN)) return mailgun(r, segments(p.substring(MAILGUN.length())));
        if (p.startsWith(RAJAONGKIR)) return rajaOngkir(r, segments(p.substring(RAJAONGKIR.length())));
        if (p.startsWith(UPLOADS) && r.is("GET")) return upload(p.substring(UPLOADS.length()));
        throw noRoute();
    }

    private static String[] segments(String rest) {
        List<String> out = new ArrayList<>();
        for (String s : rest.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }

    private static boolean isId(String s) {
        return s.matches("\\d{1,9}");
    }

    /**
     * WooCommerce's answer to a request that carries no OAuth 1.0a parameters; with keys set
     * (checkOAuthSignatures) the consumer key and the signature must match too.
     */
    private void signed(Req r, String action) {
        String key = r.query.get("oauth_consumer_key");
        String signature = r.query.get("oauth_signature");
        if (key != null && !key.isEmpty() && signature != null && !signature.isEmpty()) {
            if (oauthSecret != null) checkSignature(r, key, signature);
            return;
        }
        switch (action) {
            case "list": throw wpError(401, "woocommerce_rest_cannot_view", "Sorry, you cannot list resources.");
            case "view": throw wpError(401, "woocommerce_rest_cannot_view", "Sorry, you cannot view this resource.");
            case "create": throw wpError(401, "woocommerce_rest_cannot_create", "Sorry, you are not allowed to create resources.");
            default: throw wpError(401, "woocommerce_rest_cannot_edit", "Sorry, you are not allowed to edit this resource.");
        }
    }

    /** OAuth 1.0a (RFC 5849) one-legged check, HMAC-SHA1 or HMAC-SHA256, over the query and the request URL. */
    private void checkSignature(Req r, String key, String signature) {
        if (!key.equals(oauthKey)) throw wpError(401, "woocommerce_rest_authentication_error", "Consumer key is invalid.");
        String method = r.query.get("oauth_signature_method");
        String algorithm = "HMAC-SHA1".equals(method) ? "HmacSHA1" : "HMAC-SHA256".equals(method) ? "HmacSHA256" : null;
        if (algorithm == null) throw wpError(401, "woocommerce_rest_authentication_error", "Invalid signature - signature method is invalid.");
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            if (!e.getKey().equals("oauth_signature")) pairs.add(percent(e.getKey()) + "=" + percent(e.getValue()));
        }
        pairs.sort(null);
        String url = "http://" + r.headers.getFirst("Host") + r.rawPath;
        String text = r.method.toUpperCase(Locale.ROOT) + "&" + percent(url) + "&" + percent(String.join("&", pairs));
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec((percent(oauthSecret) + "&").getBytes(StandardCharsets.UTF_8), algorithm));
            byte[] expected = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            if (MessageDigest.isEqual(expected, Base64.getDecoder().decode(signature))) return;
        } catch (IllegalArgumentException e) {
            // not Base64: does not match
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw wpError(401, "woocommerce_rest_authentication_error", "Invalid signature - provided signature does not match.");
    }

    /** RFC 3986 percent-encoding (unreserved characters kept), as OAuth 1.0a uses it. */
    private static String percent(String text) {
        StringBuilder out = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '-' || c == '.' || c == '_' || c == '~') out.append((char) c);
            else out.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16))).append(Character.toUpperCase(Character.forDigit(c & 0xF, 16)));
        }
        return out.toString();
    }

    private Reply wooCommerce(Req r, String[] s) {
        int n = s.length;
        String first = n > 0 ? s[0] : "";
        if (first.equals("products") && r.is("GET")) {
            if (n == 1) { signed(r, "list"); return listProducts(r); }
            if (n == 2 && s[1].equals("categories")) { signed(r, "list"); return listCategories(r); }
            if (n >= 2 && isId(s[1])) {
                int id = Integer.parseInt(s[1]);
                if (n == 2) { signed(r, "view"); return json(200, productJson(need(findBy(products, id), "woocommerce_rest_product_invalid_id", "Invalid ID."))); }
                if (n == 3 && s[2].equals("variations")) { signed(r, "list"); return listVariations(r, id); }
                if (n == 3 && s[2].equals("reviews")) { signed(r, "list"); return listReviews(id); }
            }
        }
        if (first.equals("payment_gateways") && n == 1 && r.is("GET")) { signed(r, "list"); return listGateways(r); }
        if (first.equals("customers")) {
            if (n == 1 && r.is("GET")) { signed(r, "list"); return listCustomers(r); }
            if (n == 1 && r.is("POST")) { signed(r, "create"); return createCustomer(r); }
        }
        if (first.equals("orders")) {
            if (n == 1 && r.is("GET")) { signed(r, "list"); return listOrders(r); }
            if (n == 1 && r.is("POST")) { signed(r, "create"); return createOrder(r); }
            if (n == 2 && isId(s[1]) && r.is("GET")) {
                signed(r, "view");
                return json(200, need(findBy(orders, Integer.parseInt(s[1])), "woocommerce_rest_shop_order_invalid_id", "Invalid ID.").deepCopy());
            }
            if (n == 2 && isId(s[1]) && r.is("POST", "PUT", "PATCH")) { signed(r, "edit"); return updateOrder(r, Integer.parseInt(s[1])); }
        }
        throw noRoute();
    }

    private static JsonObject need(JsonObject o, String code, String message) {
        if (o == null) throw wpError(404, code, message);
        return o;
    }

    // ------------------------------------------------------------------ paging

    private static int intParam(Req r, String name, int def, int min, int max) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) return def;
        try {
            int i = Integer.parseInt(v.trim());
            if (i >= min && i <= max) return i;
        } catch (NumberFormatException ignored) {
            // reported below
        }
        JsonObject e = error("rest_invalid_param", "Invalid parameter(s): " + name, 400);
        JsonObject params = new JsonObject();
        params.addProperty(name, name + " must be between " + min + " (inclusive) and " + max + " (inclusive)");
        e.getAsJsonObject("data").add("params", params);
        throw new HttpError(400, e);
    }

    /** One page of the list (page 1.., per_page 1..100, default 10), empty past the end, with X-WP-Total(Pages). */
    private Reply page(Req r, List<JsonObject> all) {
        int perPage = intParam(r, "per_page", 10, 1, 100);
        int page = intParam(r, "page", 1, 1, Integer.MAX_VALUE);
        JsonArray out = new JsonArray();
        long from = (long) (page - 1) * perPage;
        for (long i = from; i < Math.min(all.size(), from + perPage); i++) out.add(all.get((int) i));
        Reply reply = json(200, out);
        reply.headers.put("X-WP-Total", String.valueOf(all.size()));
        reply.headers.put("X-WP-TotalPages", String.valueOf((all.size() + perPage - 1) / perPage));
        return reply;
    }

    // ------------------------------------------------------------------ products

    private Reply listProducts(Req r) {
        String status = r.param("status") == null ? "any" : r.param("status");
        if (!Arrays.asList("any", "publish", "draft", "pending", "private").contains(status)) {
            throw wpError(400, "rest_invalid_param", "Invalid parameter(s): status");
        }
        String column = r.param("column");
        String dateKey = column != null && column.startsWith("post_modified") ? "date_modified" : "date_created";
        Long after = instantParam(r, "after");
        Long before = instantParam(r, "before");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products) {
            if (!status.equals("any") && !status.equals(str(p, "status"))) continue;
            long when = epoch(str(p, dateKey));
            if (after != null && when <= after) continue;
            if (before != null && when >= before) continue;
            list.add(p);
        }
        list.sort(Comparator.comparing((JsonObject p) -> str(p, "date_created")).thenComparing(p -> num(p, "id")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list) out.add(productJson(p));
        return page(r, out);
    }

    /** An ISO 8601 date parameter (with or without offset, as Joda's DateTime.toString sends it) as epoch millis. */
    private static Long instantParam(Req r, String name) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) return null;
        v = v.trim().replace(' ', '+');   // a '+' of the offset that arrived unencoded
        try {
            return OffsetDateTime.parse(v).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            try {
                return LocalDateTime.parse(v).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            } catch (RuntimeException e2) {
                throw wpError(400, "rest_invalid_param", "Invalid parameter(s): " + name);
            }
        }
    }

    private JsonObject productJson(JsonObject p) {
        boolean variable = "variable".equals(str(p, "type"));
        JsonObject o = new JsonObject();
        int id = num(p, "id");
        o.addProperty("id", id);
        o.addProperty("name", str(p, "name"));
        o.addProperty("slug", str(p, "slug"));
        o.addProperty("permalink", base + "product/" + str(p, "slug") + "/");
        dates(o, "date_created", str(p, "date_created"));
        dates(o, "date_modified", str(p, "date_modified"));
        o.addProperty("type", str(p, "type"));
        o.addProperty("status", str(p, "status"));
        o.addProperty("featured", bool(p, "featured"));
        o.addProperty("catalog_visibility", "visible");
        o.addProperty("description", str(p, "description"));
        o.addProperty("short_description", str(p, "short_description"));
        o.addProperty("sku", str(p, "sku"));
        String price;
        boolean onSale = false, purchasable = false, inStock = false;
        if (variable) {
            BigDecimal min = null;
            for (JsonObject v : variations(p)) {
                String vp = price(v);
                if (!vp.isEmpty()) {
                    purchasable = true;
                    min = min == null ? new BigDecimal(vp) : min.min(new BigDecimal(vp));
                }
                onSale |= onSale(v);
                inStock |= inStock(v);
            }
            price = min == null ? "" : money(min);
            o.addProperty("price", price);
            o.addProperty("regular_price", "");
            o.addProperty("sale_price", "");
        } else {
            price = price(p);
            onSale = onSale(p);
            purchasable = !price.isEmpty();
            inStock = inStock(p);
            o.addProperty("price", price);
            o.addProperty("regular_price", str(p, "regular_price"));
            o.addProperty("sale_price", str(p, "sale_price"));
        }
        o.addProperty("on_sale", onSale);
        o.addProperty("purchasable", purchasable);
        o.addProperty("total_sales", totalSales(id));
        o.addProperty("virtual", false);
        o.addProperty("downloadable", false);
        o.addProperty("tax_status", "taxable");
        o.addProperty("tax_class", "");
        stock(o, p, inStock);
        o.addProperty("sold_individually", false);
        o.addProperty("weight", str(p, "weight"));
        o.add("dimensions", dimensions(p.get("dimensions")));
        o.addProperty("shipping_required", true);
        o.addProperty("shipping_taxable", true);
        o.addProperty("shipping_class", "");
        o.addProperty("shipping_class_id", 0);
        o.addProperty("reviews_allowed", true);
        int count = 0, sum = 0;
        for (JsonElement e : arr(p, "reviews")) {
            int rating = num(e.getAsJsonObject(), "rating");
            if (rating > 0) { count++; sum += rating; }
        }
        o.addProperty("average_rating", count == 0 ? "0.00" : BigDecimal.valueOf(sum).divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("rating_count", count);
        o.add("related_ids", related(p));
        o.add("upsell_ids", new JsonArray());
        o.add("cross_sell_ids", new JsonArray());
        o.addProperty("parent_id", 0);
        o.addProperty("purchase_note", "");
        JsonArray cats = new JsonArray();
        for (JsonElement e : arr(p, "categories")) {
            JsonObject c = findBy(categories, e.getAsInt());
            if (c == null) continue;
            JsonObject ref = new JsonObject();
            ref.addProperty("id", num(c, "id"));
            ref.addProperty("name", str(c, "name"));
            ref.addProperty("slug", str(c, "slug"));
            cats.add(ref);
        }
        o.add("categories", cats);
        o.add("tags", new JsonArray());
        JsonArray images = new JsonArray();
        for (JsonElement e : arr(p, "images")) images.add(imageJson(e.getAsJsonObject(), p, images.size()));
        if (images.size() == 0) images.add(imageJson(null, p, 0));
        o.add("images", images);
        JsonArray attributes = new JsonArray();
        for (JsonElement e : arr(p, "attributes")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("id", num(a, "id"));
            out.addProperty("name", str(a, "name"));
            out.addProperty("position", num(a, "position"));
            out.addProperty("visible", bool(a, "visible"));
            out.addProperty("variation", bool(a, "variation"));
            out.add("options", a.has("options") ? a.get("options").deepCopy() : new JsonArray());
            attributes.add(out);
        }
        o.add("attributes", attributes);
        o.add("default_attributes", new JsonArray());
        JsonArray variationIds = new JsonArray();
        for (JsonObject v : variations(p)) variationIds.add(num(v, "id"));
        o.add("variations", variationIds);
        o.add("grouped_products", new JsonArray());
        o.addProperty("menu_order", 0);
        o.add("meta_data", new JsonArray());
        return o;
    }

    private JsonObject variationJson(JsonObject parent, JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(v, "id"));
        dates(o, "date_created", str(v, "date_created"));
        dates(o, "date_modified", str(v, "date_modified"));
        o.addProperty("description", str(v, "description"));
        StringBuilder link = new StringBuilder(base + "product/" + str(parent, "slug") + "/");
        for (JsonElement e : arr(v, "attributes")) {
            JsonObject a = e.getAsJsonObject();
            link.append(link.indexOf("?") < 0 ? '?' : '&').append("attribute_").append(str(a, "name").toLowerCase(Locale.ROOT)).append('=').append(str(a, "option"));
        }
        o.addProperty("permalink", link.toString());
        o.addProperty("sku", str(v, "sku"));
        String price = price(v);
        o.addProperty("price", price);
        o.addProperty("regular_price", str(v, "regular_price"));
        o.addProperty("sale_price", str(v, "sale_price"));
        o.addProperty("on_sale", onSale(v));
        o.addProperty("status", "publish");
        o.addProperty("visible", true);
        o.addProperty("purchasable", !price.isEmpty());
        o.addProperty("virtual", false);
        o.addProperty("downloadable", false);
        o.addProperty("tax_status", "taxable");
        o.addProperty("tax_class", "");
        stock(o, v, inStock(v));
        // A variation without its own weight or dimensions shows its parent's, as in WooCommerce.
        o.addProperty("weight", str(v, "weight").isEmpty() ? str(parent, "weight") : str(v, "weight"));
        o.add("dimensions", dimensions(v.has("dimensions") && v.get("dimensions").isJsonObject() ? v.get("dimensions") : parent.get("dimensions")));
        o.addProperty("shipping_class", "");
        o.addProperty("shipping_class_id", 0);
        o.add("image", imageJson(v.has("image") && v.get("image").isJsonObject() ? v.getAsJsonObject("image") : null, v, 0));
        JsonArray attributes = new JsonArray();
        for (JsonElement e : arr(v, "attributes")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("id", num(a, "id"));
            out.addProperty("name", str(a, "name"));
            out.addProperty("option", str(a, "option"));
            attributes.add(out);
        }
        o.add("attributes", attributes);
        o.addProperty("menu_order", 0);
        o.add("meta_data", new JsonArray());
        return o;
    }

    private Reply listVariations(Req r, int productId) {
        JsonObject parent = need(findBy(products, productId), "woocommerce_rest_product_invalid_id", "Invalid ID.");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : variations(parent)) out.add(variationJson(parent, v));
        return page(r, out);
    }

    private Reply listReviews(int productId) {
        JsonObject p = need(findBy(products, productId), "woocommerce_rest_product_invalid_id", "Invalid product ID.");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(p, "reviews")) {
            JsonObject rv = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", num(rv, "id"));
            dates(o, "date_created", str(rv, "date_created"));
            o.addProperty("review", str(rv, "review"));
            o.addProperty("rating", num(rv, "rating"));
            o.addProperty("name", str(rv, "name"));
            o.addProperty("email", str(rv, "email"));
            o.addProperty("verified", bool(rv, "verified"));
            out.add(o);
        }
        return json(200, out);
    }

    private void stock(JsonObject o, JsonObject item, boolean inStock) {
        boolean managed = bool(item, "manage_stock");
        o.addProperty("manage_stock", managed);
        if (managed) o.addProperty("stock_quantity", num(item, "stock_quantity"));
        else o.add("stock_quantity", JsonNull.INSTANCE);
        o.addProperty("in_stock", inStock);
        o.addProperty("backorders", "no");
        o.addProperty("backorders_allowed", false);
        o.addProperty("backordered", false);
    }

    private JsonObject imageJson(JsonObject img, JsonObject owner, int position) {
        JsonObject o = new JsonObject();
        o.addProperty("id", img == null ? 0 : num(img, "id"));
        dates(o, "date_created", str(owner, "date_created"));
        dates(o, "date_modified", str(owner, "date_created"));
        o.addProperty("src", base + UPLOADS.substring(1) + (img == null ? "woocommerce-placeholder.png" : str(img, "file")));
        o.addProperty("name", img == null ? "Placeholder" : str(img, "name"));
        o.addProperty("alt", img == null ? "Placeholder" : str(img, "alt"));
        o.addProperty("position", position);
        return o;
    }

    private static JsonObject dimensions(JsonElement d) {
        JsonObject o = new JsonObject();
        JsonObject in = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        for (String k : new String[] {"length", "width", "height"}) o.addProperty(k, str(in, k));
        return o;
    }

    /** Published products sharing a category with p, by id, at most five. */
    private JsonArray related(JsonObject p) {
        Set<Integer> mine = new HashSet<>();
        for (JsonElement e : arr(p, "categories")) mine.add(e.getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject other : products) {
            if (out.size() == 5) break;
            if (other == p || !"publish".equals(str(other, "status"))) continue;
            for (JsonElement e : arr(other, "categories")) {
                if (mine.contains(e.getAsInt())) { out.add(num(other, "id")); break; }
            }
        }
        return out;
    }

    private static boolean onSale(JsonObject item) {
        String regular = str(item, "regular_price"), sale = str(item, "sale_price");
        return !sale.isEmpty() && !regular.isEmpty() && new BigDecimal(sale).compareTo(new BigDecimal(regular)) < 0;
    }

    /** The selling price: the sale price while on sale, else the regular price ("" when none). */
    private static String price(JsonObject item) {
        return onSale(item) ? str(item, "sale_price") : str(item, "regular_price");
    }

    private static boolean inStock(JsonObject item) {
        if (bool(item, "manage_stock")) return num(item, "stock_quantity") > 0;
        return !"outofstock".equals(str(item, "stock_status"));
    }

    private int totalSales(int productId) {
        int sold = 0;
        for (JsonObject o : orders) {
            if (!stockReduced.contains(num(o, "id"))) continue;
            for (JsonElement e : arr(o, "line_items")) {
                if (num(e.getAsJsonObject(), "product_id") == productId) sold += num(e.getAsJsonObject(), "quantity");
            }
        }
        return sold;
    }

    private static List<JsonObject> variations(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(p, "variations")) out.add(e.getAsJsonObject());
        return out;
    }

    /** {product, null} for a product id, {parent, variation} for a variation id, or null. */
    private JsonObject[] findItem(int id) {
        for (JsonObject p : products) {
            if (num(p, "id") == id) return new JsonObject[] {p, null};
            for (JsonObject v : variations(p)) if (num(v, "id") == id) return new JsonObject[] {p, v};
        }
        return null;
    }

    private void touch(JsonObject[] pv) {
        String now = now();
        pv[0].addProperty("date_modified", now);
        if (pv[1] != null) pv[1].addProperty("date_modified", now);
    }

    // ------------------------------------------------------------------ categories, gateways

    private Reply listCategories(Req r) {
        String parent = r.param("parent");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : categories) if (parent == null || parent.equals(String.valueOf(num(c, "parent")))) list.add(c);
        list.sort(Comparator.comparing((JsonObject c) -> str(c, "name")).thenComparing(c -> num(c, "id")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) out.add(categoryJson(c));
        return page(r, out);
    }

    private JsonObject categoryJson(JsonObject c) {
        JsonObject o = new JsonObject();
        int id = num(c, "id");
        o.addProperty("id", id);
        o.addProperty("name", str(c, "name"));
        o.addProperty("slug", str(c, "slug"));
        o.addProperty("parent", num(c, "parent"));
        o.addProperty("description", str(c, "description"));
        o.addProperty("display", "default");
        o.add("image", JsonNull.INSTANCE);
        o.addProperty("menu_order", num(c, "menu_order"));
        int count = 0;
        for (JsonObject p : products) {
            if (!"publish".equals(str(p, "status"))) continue;
            for (JsonElement e : arr(p, "categories")) if (e.getAsInt() == id) count++;
        }
        o.addProperty("count", count);
        return o;
    }

    private Reply listGateways(Req r) {
        List<JsonObject> list = new ArrayList<>(gateways);
        list.sort(Comparator.comparing((JsonObject g) -> num(g, "order")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list) out.add(gatewayJson(g));
        return page(r, out);
    }

    private static JsonObject gatewayJson(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(g, "id"));
        o.addProperty("title", str(g, "title"));
        o.addProperty("description", str(g, "description"));
        o.addProperty("order", num(g, "order"));
        o.addProperty("enabled", bool(g, "enabled"));
        o.addProperty("method_title", str(g, "method_title"));
        o.addProperty("method_description", str(g, "method_description"));
        return o;
    }

    // ------------------------------------------------------------------ customers, login

    private static final String[] BILLING_KEYS = {"first_name", "last_name", "company", "address_1", "address_2", "city", "state", "postcode", "country", "email", "phone"};
    private static final String[] SHIPPING_KEYS = {"first_name", "last_name", "company", "address_1", "address_2", "city", "state", "postcode", "country"};

    private Reply listCustomers(Req r) {
        String email = r.param("email");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : customers) {
            if (email != null && !email.isEmpty() && !str(c, "email").equalsIgnoreCase(email.trim())) continue;
            out.add(customerJson(c));
        }
        return page(r, out);
    }

    private Reply createCustomer(Req r) {
        String email = r.param("email");
        if (email == null || email.isEmpty()) throw wpError(400, "rest_missing_callback_param", "Missing parameter(s): email");
        email = email.trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw wpError(400, "registration-error-invalid-email", "Please provide a valid email address.");
        if (customerByLogin(email) != null) {
            throw wpError(400, "registration-error-email-exists", "An account is already registered with your email address. Please log in.");
        }
        String username = r.param("username");
        if (username != null && !username.isEmpty()) {
            if (customerByLogin(username) != null) throw wpError(400, "registration-error-username-exists", "An account is already registered with that username. Please choose another.");
        } else {
            String stem = email.substring(0, email.indexOf('@')).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "");
            username = stem;
            for (int i = 1; customerByLogin(username) != null; i++) username = stem + i;
        }
        String password = r.param("password");
        if (password == null || password.isEmpty()) throw wpError(400, "registration-error-missing-password", "Please enter an account password.");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextCustomerId++);
        c.addProperty("email", email);
        c.addProperty("username", username);
        c.addProperty("password", password);
        c.addProperty("first_name", r.param("first_name") == null ? "" : r.param("first_name"));
        c.addProperty("last_name", r.param("last_name") == null ? "" : r.param("last_name"));
        c.addProperty("date_created", now());
        c.addProperty("date_modified", now());
        c.add("billing", address(r.json == null ? null : r.json.get("billing"), BILLING_KEYS));
        c.add("shipping", address(r.json == null ? null : r.json.get("shipping"), SHIPPING_KEYS));
        JsonArray meta = new JsonArray();
        if (r.json != null && r.json.has("meta_data") && r.json.get("meta_data").isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray("meta_data")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("id", nextLineId++);
                meta.add(m);
            }
        }
        c.add("meta_data", meta);
        customers.add(c);
        Reply reply = json(201, customerJson(c));
        reply.headers.put("Location", getWooCommerceUrl() + "customers/" + num(c, "id"));
        return reply;
    }

    private JsonObject customerJson(JsonObject c) {
        JsonObject o = new JsonObject();
        int id = num(c, "id");
        o.addProperty("id", id);
        dates(o, "date_created", str(c, "date_created"));
        dates(o, "date_modified", str(c, "date_modified"));
        o.addProperty("email", str(c, "email"));
        o.addProperty("first_name", str(c, "first_name"));
        o.addProperty("last_name", str(c, "last_name"));
        o.addProperty("role", "customer");
        o.addProperty("username", str(c, "username"));
        o.add("billing", address(c.get("billing"), BILLING_KEYS));
        o.add("shipping", address(c.get("shipping"), SHIPPING_KEYS));
        int count = 0;
        boolean paying = false;
        BigDecimal spent = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            if (num(order, "customer_id") != id) continue;
            count++;
            String status = str(order, "status");
            paying |= status.equals("processing") || status.equals("completed");
            if (status.equals("completed")) spent = spent.add(new BigDecimal(str(order, "total")));
        }
        o.addProperty("is_paying_customer", paying);
        o.addProperty("orders_count", count);
        o.addProperty("total_spent", money(spent));
        o.addProperty("avatar_url", "https://secure.gravatar.com/avatar/?s=96&d=mm&r=g");
        o.add("meta_data", c.has("meta_data") ? c.get("meta_data").deepCopy() : new JsonArray());
        return o;
    }

    private static JsonObject address(JsonElement in, String[] keys) {
        JsonObject src = in != null && in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, str(src, k));
        return o;
    }

    /** The customer whose e-mail (any case) or username is the given login. */
    private JsonObject customerByLogin(String login) {
        for (JsonObject c : customers) {
            if (str(c, "email").equalsIgnoreCase(login) || str(c, "username").equals(login)) return c;
        }
        return null;
    }

    private Reply jwt(Req r, String[] s) {
        if (s.length != 1 || !s[0].equals("token") || !r.is("POST")) throw noRoute();
        String username = r.param("username"), password = r.param("password");
        if (username == null || username.isEmpty()) throw wpError(403, "[jwt_auth] empty_username", "<strong>ERROR</strong>: The username field is empty.");
        if (password == null || password.isEmpty()) throw wpError(403, "[jwt_auth] empty_password", "<strong>ERROR</strong>: The password field is empty.");
        JsonObject c = customerByLogin(username.trim());
        if (c == null) {
            if (username.contains("@")) throw wpError(403, "[jwt_auth] invalid_email", "Unknown email address. Check again or try your username.");
            throw wpError(403, "[jwt_auth] invalid_username", "<strong>ERROR</strong>: Invalid username.");
        }
        if (!str(c, "password").equals(password)) {
            throw wpError(403, "[jwt_auth] incorrect_password", "<strong>ERROR</strong>: The password you entered for the username <strong>"
                    + str(c, "username") + "</strong> is incorrect.");
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject payload = new JsonObject();
        payload.addProperty("iss", base.substring(0, base.length() - 1));
        payload.addProperty("iat", now);
        payload.addProperty("nbf", now);
        payload.addProperty("exp", now + 7 * 24 * 3600);
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(num(c, "id")));
        JsonObject data = new JsonObject();
        data.add("user", user);
        payload.add("data", data);
        String display = (str(c, "first_name") + " " + str(c, "last_name")).trim();
        JsonObject o = new JsonObject();
        o.addProperty("token", jwtToken(payload));
        o.addProperty("user_email", str(c, "email"));
        o.addProperty("user_nicename", str(c, "username").toLowerCase(Locale.ROOT));
        o.addProperty("user_display_name", display.isEmpty() ? str(c, "username") : display);
        return json(200, o);
    }

    private String jwtToken(JsonObject payload) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"typ\":\"JWT\",\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(gson.toJson(payload).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtSecret, "HmacSHA256"));
            return head + "." + body + "." + b64.encodeToString(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ orders

    private static final String[] ORDER_TEXT_KEYS = {"payment_method", "payment_method_title", "transaction_id", "customer_note"};

    private Reply listOrders(Req r) {
        String customer = r.param("customer");
        String status = r.param("status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) {
            if (customer != null && !customer.isEmpty() && !customer.trim().equals(String.valueOf(num(o, "customer_id")))) continue;
            if (status != null && !status.isEmpty() && !status.equals("any") && !Arrays.asList(status.split(",")).contains(str(o, "status"))) continue;
            list.add(o);
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "date_created")).thenComparing(o -> num(o, "id")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return page(r, out);
    }

    private Reply createOrder(Req r) {
        JsonObject in = r.json == null ? new JsonObject() : r.json;
        int customerId = in.has("customer_id") && !in.get("customer_id").isJsonNull() ? in.get("customer_id").getAsInt() : 0;
        if (customerId != 0 && findBy(customers, customerId) == null) throw wpError(400, "woocommerce_rest_invalid_customer_id", "Customer ID is invalid.");
        if (arr(in, "coupon_lines").size() > 0) {
            String code = str(arr(in, "coupon_lines").get(0).getAsJsonObject(), "code");
            throw wpError(400, "woocommerce_rest_invalid_coupon", "Coupon \"" + code + "\" does not exist!");
        }
        String status = in.has("status") ? str(in, "status") : "pending";
        if (!ORDER_STATUSES.contains(status)) throw wpError(400, "rest_invalid_param", "Invalid parameter(s): status");

        BigDecimal itemsTotal = BigDecimal.ZERO;
        JsonArray lines = new JsonArray();
        for (JsonElement e : arr(in, "line_items")) {
            JsonObject li = e.getAsJsonObject();
            int variationId = optNum(li, "variation_id");
            JsonObject[] pv = findItem(variationId > 0 ? variationId : optNum(li, "product_id"));
            if (pv == null || (variationId > 0 && pv[1] == null)) throw wpError(400, "woocommerce_rest_invalid_product_id", "Invalid product ID.");
            int quantity = li.has("quantity") ? li.get("quantity").getAsInt() : 1;
            if (quantity <= 0) throw wpError(400, "woocommerce_rest_invalid_product_quantity", "Product quantity must be a positive float.");
            JsonObject item = pv[1] == null ? pv[0] : pv[1];
            BigDecimal price = price(item).isEmpty() ? BigDecimal.ZERO : new BigDecimal(price(item));
            BigDecimal subtotal = li.has("subtotal") ? decimal(li, "subtotal") : price.multiply(BigDecimal.valueOf(quantity));
            BigDecimal total = li.has("total") ? decimal(li, "total") : subtotal;
            StringBuilder name = new StringBuilder(str(pv[0], "name"));
            if (pv[1] != null) {
                List<String> options = new ArrayList<>();
                for (JsonElement a : arr(pv[1], "attributes")) options.add(str(a.getAsJsonObject(), "option"));
                name.append(" - ").append(String.join(", ", options));
            }
            JsonObject line = new JsonObject();
            line.addProperty("id", nextLineId++);
            line.addProperty("name", name.toString());
            line.addProperty("product_id", num(pv[0], "id"));
            line.addProperty("variation_id", pv[1] == null ? 0 : num(pv[1], "id"));
            line.addProperty("quantity", quantity);
            line.addProperty("tax_class", "");
            line.addProperty("subtotal", money(subtotal));
            line.addProperty("subtotal_tax", "0");
            line.addProperty("total", money(total));
            line.addProperty("total_tax", "0");
            line.add("taxes", new JsonArray());
            line.add("meta_data", new JsonArray());
            line.addProperty("sku", str(item, "sku"));
            line.add("price", new JsonPrimitive(new BigDecimal(money(total.divide(BigDecimal.valueOf(quantity), 2, RoundingMode.HALF_UP)))));
            lines.add(line);
            itemsTotal = itemsTotal.add(total);
        }
        BigDecimal shippingTotal = BigDecimal.ZERO;
        JsonArray shippingLines = new JsonArray();
        for (JsonElement e : arr(in, "shipping_lines")) {
            JsonObject sl = e.getAsJsonObject();
            BigDecimal total = sl.has("total") ? decimal(sl, "total") : BigDecimal.ZERO;
            JsonObject line = new JsonObject();
            line.addProperty("id", nextLineId++);
            line.addProperty("method_title", str(sl, "method_title"));
            line.addProperty("method_id", str(sl, "method_id"));
            line.addProperty("total", money(total));
            line.addProperty("total_tax", "0");
            line.add("taxes", new JsonArray());
            line.add("meta_data", new JsonArray());
            shippingLines.add(line);
            shippingTotal = shippingTotal.add(total);
        }

        JsonObject o = new JsonObject();
        int id = nextOrderId++;
        String now = now();
        o.addProperty("id", id);
        o.addProperty("parent_id", 0);
        o.addProperty("number", String.valueOf(id));
        o.addProperty("order_key", "wc_order_" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36));
        o.addProperty("created_via", "rest-api");
        o.addProperty("status", "pending");
        o.addProperty("currency", in.has("currency") ? str(in, "currency") : "IDR");
        dates(o, "date_created", now);
        dates(o, "date_modified", now);
        o.addProperty("discount_total", "0");
        o.addProperty("discount_tax", "0");
        o.addProperty("shipping_total", money(shippingTotal));
        o.addProperty("shipping_tax", "0");
        o.addProperty("cart_tax", "0");
        o.addProperty("total", money(itemsTotal.add(shippingTotal)));
        o.addProperty("total_tax", "0");
        o.addProperty("prices_include_tax", false);
        o.addProperty("customer_id", customerId);
        o.addProperty("customer_ip_address", "");
        o.addProperty("customer_user_agent", "");
        o.add("billing", address(in.get("billing"), BILLING_KEYS));
        o.add("shipping", address(in.get("shipping"), SHIPPING_KEYS));
        for (String k : ORDER_TEXT_KEYS) o.addProperty(k, str(in, k));
        dates(o, "date_paid", null);
        dates(o, "date_completed", null);
        o.addProperty("cart_hash", "");
        o.add("meta_data", in.has("meta_data") && in.get("meta_data").isJsonArray() ? in.get("meta_data").deepCopy() : new JsonArray());
        o.add("line_items", lines);
        o.add("tax_lines", new JsonArray());
        o.add("shipping_lines", shippingLines);
        o.add("fee_lines", new JsonArray());
        o.add("coupon_lines", new JsonArray());
        o.add("refunds", new JsonArray());
        orders.add(o);
        setStatus(o, bool(in, "set_paid") ? "processing" : status);
        Reply reply = json(201, o.deepCopy());
        reply.headers.put("Location", getWooCommerceUrl() + "orders/" + id);
        return reply;
    }

    private Reply updateOrder(Req r, int id) {
        JsonObject o = findBy(orders, id);
        if (o == null) throw wpError(400, "woocommerce_rest_shop_order_invalid_id", "Invalid ID.");
        JsonObject in = r.json == null ? new JsonObject() : r.json;
        String status = r.param("status");
        if (status != null && !ORDER_STATUSES.contains(status)) throw wpError(400, "rest_invalid_param", "Invalid parameter(s): status");
        for (String k : ORDER_TEXT_KEYS) if (in.has(k)) o.addProperty(k, str(in, k));
        for (String k : new String[] {"billing", "shipping"}) {
            if (!in.has(k) || !in.get(k).isJsonObject()) continue;
            for (Map.Entry<String, JsonElement> e : in.getAsJsonObject(k).entrySet()) {
                if (o.getAsJsonObject(k).has(e.getKey())) o.getAsJsonObject(k).add(e.getKey(), e.getValue().deepCopy());
            }
        }
        dates(o, "date_modified", now());
        if (bool(in, "set_paid")) status = "processing";
        if (status != null) setStatus(o, status);
        return json(200, o.deepCopy());
    }

    /** Sets the status; stock is taken when an order is held/paid and put back when it is cancelled or pending again. */
    private void setStatus(JsonObject o, String status) {
        int id = num(o, "id");
        o.addProperty("status", status);
        if ((status.equals("processing") || status.equals("completed")) && str(o, "date_paid").isEmpty()) dates(o, "date_paid", now());
        if (status.equals("completed")) dates(o, "date_completed", now());
        if (STOCK_TAKEN.contains(status) && stockReduced.add(id)) adjustStock(o, -1);
        if ((status.equals("cancelled") || status.equals("pending")) && stockReduced.remove(id)) adjustStock(o, 1);
    }

    private void adjustStock(JsonObject order, int sign) {
        for (JsonElement e : arr(order, "line_items")) {
            JsonObject li = e.getAsJsonObject();
            int variationId = num(li, "variation_id");
            JsonObject[] pv = findItem(variationId > 0 ? variationId : num(li, "product_id"));
            if (pv == null) continue;
            JsonObject item = pv[1] == null ? pv[0] : pv[1];
            if (!bool(item, "manage_stock")) continue;
            item.addProperty("stock_quantity", num(item, "stock_quantity") + sign * num(li, "quantity"));
            touch(pv);
        }
    }

    private static BigDecimal decimal(JsonObject o, String key) {
        try {
            return new BigDecimal(str(o, key).trim());
        } catch (NumberFormatException e) {
            throw wpError(400, "rest_invalid_param", "Invalid parameter(s): " + key);
        }
    }

    // ------------------------------------------------------------------ WordPress media

    private Reply wordpress(Req r, String[] s) {
        if (s.length != 1 || !s[0].equals("media") || !r.is("GET")) throw noRoute();
        signed(r, "list");
        String search = r.param("search");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : media) {
            String text = (str(m, "title") + "\n" + str(m, "caption") + "\n" + str(m, "description")).toLowerCase(Locale.ROOT);
            boolean all = true;
            if (search != null) for (String term : search.toLowerCase(Locale.ROOT).trim().split("\\s+")) all &= text.contains(term);
            if (all) list.add(m);
        }
        list.sort(Comparator.comparing((JsonObject m) -> str(m, "date")).thenComparing(m -> num(m, "id")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list) out.add(mediaJson(m));
        return page(r, out);
    }

    private JsonObject mediaJson(JsonObject m) {
        String src = base + UPLOADS.substring(1) + str(m, "file");
        JsonObject o = new JsonObject();
        o.addProperty("id", num(m, "id"));
        dates(o, "date", str(m, "date"));
        o.add("guid", rendered(src));
        dates(o, "modified", str(m, "modified"));
        String slug = str(m, "title").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
        o.addProperty("slug", slug);
        o.addProperty("status", "inherit");
        o.addProperty("type", "attachment");
        o.addProperty("link", base + slug + "/");
        o.add("title", rendered(str(m, "title")));
        o.addProperty("author", 1);
        o.addProperty("comment_status", "open");
        o.addProperty("ping_status", "closed");
        o.addProperty("template", "");
        o.add("meta", new JsonArray());
        o.add("description", rendered(str(m, "description").isEmpty() ? "" : "<p>" + str(m, "description") + "</p>\n"));
        o.add("caption", rendered(str(m, "caption").isEmpty() ? "" : "<p>" + str(m, "caption") + "</p>\n"));
        o.addProperty("alt_text", str(m, "alt_text"));
        o.addProperty("media_type", "image");
        o.addProperty("mime_type", "image/png");
        JsonObject details = new JsonObject();
        details.addProperty("width", num(m, "width"));
        details.addProperty("height", num(m, "height"));
        details.addProperty("file", str(m, "file"));
        details.add("sizes", new JsonObject());
        o.add("media_details", details);
        if (m.has("post")) o.addProperty("post", num(m, "post"));
        else o.add("post", JsonNull.INSTANCE);
        o.addProperty("source_url", src);
        return o;
    }

    private static JsonObject rendered(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("rendered", text);
        return o;
    }

    // ------------------------------------------------------------------ Mailgun

    private Reply mailgun(Req r, String[] s) {
        if (s.length != 2 || !s[1].equals("messages") || !r.is("POST")) {
            return json(404, message("Not Found"));
        }
        String domain = s[0];
        if (!mailDomains.contains(domain)) return json(404, message("Domain not found: " + domain));
        String from = r.param("from"), to = r.param("to"), subject = r.param("subject"), text = r.param("text");
        if (from == null || from.isEmpty()) return json(400, message("'from' parameter is missing"));
        if (to == null || to.isEmpty()) return json(400, message("'to' parameter is missing"));
        String html = r.param("html");
        if ((text == null || text.isEmpty()) && (html == null || html.isEmpty())) {
            return json(400, message("Need at least one of 'text' or 'html' parameters specified"));
        }
        if (text == null) text = "";
        String apiUser = null;
        String auth = r.headers.getFirst("Authorization");
        if (auth != null && auth.startsWith("Basic ")) {
            try {
                String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                apiUser = pair.contains(":") ? pair.substring(0, pair.indexOf(':')) : pair;
            } catch (IllegalArgumentException ignored) {
                // not Basic after all
            }
        }
        String id = "<" + LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + "."
                + (mails.size() + 1) + "." + Long.toHexString(random.nextLong()).toUpperCase(Locale.ROOT) + "@" + domain + ">";
        SentMail mail = new SentMail(id, domain, from, to, subject == null ? "" : subject, text, apiUser);
        mails.add(mail);
        System.out.println("[StoreServer] " + mail);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("message", "Queued. Thank you.");
        return json(200, o);
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    // ------------------------------------------------------------------ RajaOngkir

    private Reply rajaOngkir(Req r, String[] s) {
        String what = s.length == 1 ? s[0] : "";
        JsonObject query = new JsonObject();
        for (Map.Entry<String, String> e : r.query.entrySet()) query.addProperty(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : r.form.entrySet()) query.addProperty(e.getKey(), e.getValue());
        switch (what + " " + r.method) {
            case "province GET": {
                JsonArray results = new JsonArray();
                for (JsonElement e : raja.getAsJsonArray("provinces")) {
                    JsonObject p = e.getAsJsonObject();
                    if (r.query.containsKey("id") && !r.query.get("id").equals(String.valueOf(num(p, "province_id")))) continue;
                    results.add(provinceJson(p));
                }
                return rajaOk(query, results, r.query.containsKey("id"), null);
            }
            case "city GET": {
                JsonArray results = new JsonArray();
                for (JsonElement e : raja.getAsJsonArray("cities")) {
                    JsonObject c = e.getAsJsonObject();
                    if (r.query.containsKey("id") && !r.query.get("id").equals(String.valueOf(num(c, "city_id")))) continue;
                    if (r.query.containsKey("province") && !r.query.get("province").equals(String.valueOf(num(c, "province_id")))) continue;
                    results.add(cityJson(c));
                }
                return rajaOk(query, results, r.query.containsKey("id"), null);
            }
            case "subdistrict GET": {
                String city = r.query.get("city");
                if (city == null || city.isEmpty()) return rajaError(query, "Bad request. Field city harus diisi.");
                JsonArray results = new JsonArray();
                for (JsonElement e : raja.getAsJsonArray("subdistricts")) {
                    JsonObject sd = e.getAsJsonObject();
                    if (!city.equals(String.valueOf(num(sd, "city_id")))) continue;
                    if (r.query.containsKey("id") && !r.query.get("id").equals(String.valueOf(num(sd, "subdistrict_id")))) continue;
                    results.add(subdistrictJson(sd));
                }
                return rajaOk(query, results, r.query.containsKey("id"), null);
            }
            case "cost POST":
                return cost(r, query);
            default:
                return rajaError(query, "Bad request. Endpoint " + r.method + " /" + String.join("/", s) + " not found.", 404);
        }
    }

    private Reply cost(Req r, JsonObject query) {
        for (String k : new String[] {"origin", "originType", "destination", "destinationType", "weight", "courier"}) {
            String v = r.param(k);
            if (v == null || v.isEmpty()) return rajaError(query, "Bad request. Field " + k + " harus diisi.");
        }
        JsonObject origin = place(r.param("originType"), r.param("origin"));
        if (origin == null) return rajaError(query, "Bad request. Invalid origin.");
        JsonObject destination = place(r.param("destinationType"), r.param("destination"));
        if (destination == null) return rajaError(query, "Bad request. Invalid destination.");
        int grams;
        try {
            grams = Integer.parseInt(r.param("weight").trim());
        } catch (NumberFormatException e) {
            return rajaError(query, "Bad request. Weight harus berupa angka.");
        }
        if (grams < 0) return rajaError(query, "Bad request. Invalid weight.");
        int kg = Math.max(1, (grams + 999) / 1000);
        int destinationCity = num(destination, "city_id");
        JsonArray results = new JsonArray();
        for (String code : r.param("courier").toLowerCase(Locale.ROOT).split(":")) {
            JsonObject courier = null;
            for (JsonElement e : raja.getAsJsonArray("couriers")) if (str(e.getAsJsonObject(), "code").equals(code)) courier = e.getAsJsonObject();
            if (courier == null) return rajaError(query, "Bad request. Invalid courier.");
            JsonArray costs = new JsonArray();
            for (JsonElement se : arr(courier, "services")) {
                JsonObject service = se.getAsJsonObject();
                JsonObject rate = null;
                for (JsonElement re : arr(service, "rates")) {
                    int city = num(re.getAsJsonObject(), "city_id");
                    if (city == destinationCity || (city == 0 && rate == null)) rate = re.getAsJsonObject();
                }
                if (rate == null) continue;   // the service does not reach this destination
                JsonObject value = new JsonObject();
                value.addProperty("value", (long) num(rate, "per_kg") * kg);
                value.addProperty("etd", str(rate, "etd"));
                value.addProperty("note", "");
                JsonArray valueList = new JsonArray();
                valueList.add(value);
                JsonObject out = new JsonObject();
                out.addProperty("service", str(service, "service"));
                out.addProperty("description", str(service, "description"));
                out.add("cost", valueList);
                costs.add(out);
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", code);
            out.addProperty("name", str(courier, "name"));
            out.add("costs", costs);
            results.add(out);
        }
        JsonObject details = new JsonObject();
        details.add("origin_details", origin);
        details.add("destination_details", destination);
        return rajaOk(query, results, false, details);
    }

    /** The city or subdistrict (RajaOngkir JSON) of the given type and id, or null. */
    private JsonObject place(String type, String id) {
        String key = "subdistrict".equals(type) ? "subdistricts" : "city".equals(type) ? "cities" : null;
        if (key == null) return null;
        for (JsonElement e : raja.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (id.trim().equals(String.valueOf(num(o, key.equals("cities") ? "city_id" : "subdistrict_id")))) {
                return key.equals("cities") ? cityJson(o) : subdistrictJson(o);
            }
        }
        return null;
    }

    private JsonObject provinceJson(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("province_id", String.valueOf(num(p, "province_id")));
        o.addProperty("province", str(p, "province"));
        return o;
    }

    private JsonObject cityJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("city_id", String.valueOf(num(c, "city_id")));
        o.addProperty("province_id", String.valueOf(num(c, "province_id")));
        o.addProperty("province", provinceName(num(c, "province_id")));
        o.addProperty("type", str(c, "type"));
        o.addProperty("city_name", str(c, "city_name"));
        o.addProperty("postal_code", str(c, "postal_code"));
        return o;
    }

    private JsonObject subdistrictJson(JsonObject sd) {
        JsonObject city = null;
        for (JsonElement e : raja.getAsJsonArray("cities")) if (num(e.getAsJsonObject(), "city_id") == num(sd, "city_id")) city = e.getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("subdistrict_id", String.valueOf(num(sd, "subdistrict_id")));
        o.addProperty("province_id", city == null ? "" : String.valueOf(num(city, "province_id")));
        o.addProperty("province", city == null ? "" : provinceName(num(city, "province_id")));
        o.addProperty("city_id", String.valueOf(num(sd, "city_id")));
        o.addProperty("city", city == null ? "" : str(city, "city_name"));
        o.addProperty("type", city == null ? "" : str(city, "type"));
        o.addProperty("subdistrict_name", str(sd, "subdistrict_name"));
        return o;
    }

    private String provinceName(int id) {
        for (JsonElement e : raja.getAsJsonArray("provinces")) if (num(e.getAsJsonObject(), "province_id") == id) return str(e.getAsJsonObject(), "province");
        return "";
    }

    /** RajaOngkir's envelope; with an "id" query the single result is an object, as RajaOngkir does. */
    private Reply rajaOk(JsonObject query, JsonArray results, boolean single, JsonObject details) {
        JsonObject inner = new JsonObject();
        inner.add("query", query.size() == 0 ? new JsonArray() : query);
        JsonObject status = new JsonObject();
        status.addProperty("code", 200);
        status.addProperty("description", "OK");
        inner.add("status", status);
        if (details != null) for (Map.Entry<String, JsonElement> e : details.entrySet()) inner.add(e.getKey(), e.getValue());
        inner.add("results", single ? (results.size() == 0 ? new JsonArray() : results.get(0)) : results);
        JsonObject root = new JsonObject();
        root.add("rajaongkir", inner);
        return json(200, root);
    }

    private Reply rajaError(JsonObject query, String description) {
        return rajaError(query, description, 400);
    }

    private Reply rajaError(JsonObject query, String description, int code) {
        JsonObject inner = new JsonObject();
        inner.add("query", query.size() == 0 ? new JsonArray() : query);
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("description", description);
        inner.add("status", status);
        JsonObject root = new JsonObject();
        root.add("rajaongkir", inner);
        return json(code, root);
    }

    // ------------------------------------------------------------------ uploads (generated PNGs)

    private Reply upload(String file) {
        int[] size = uploads.get(file);
        if (size == null) return new Reply(404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
        return new Reply(200, "image/png", png(size[0], size[1], 0x303030 | (file.hashCode() & 0xBFBFBF)));
    }

    /** A plain one-colour RGB PNG. */
    private static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + 3 * width];
                for (int x = 0; x < width; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16);
                    row[2 + 3 * x] = (byte) (rgb >> 8);
                    row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
            putInt(header, 0, width);
            putInt(header, 4, height);
            chunk(out, "IHDR", header);
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length);
        byte[] typed = new byte[4 + data.length];
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, typed, 0, 4);
        System.arraycopy(data, 0, typed, 4, data.length);
        out.write(typed);
        CRC32 crc = new CRC32();
        crc.update(typed);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    // ------------------------------------------------------------------ small helpers

    private static JsonObject loadSeed() {
        try (InputStream in = StoreServer.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IllegalStateException("class-path resource " + SEED + " not found");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).format(DATE);
    }

    private static long epoch(String localDate) {
        return LocalDateTime.parse(localDate, DATE).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Adds key (shop-local) and key_gmt; null dates stay null. */
    private static void dates(JsonObject o, String key, String local) {
        if (local == null || local.isEmpty()) {
            o.add(key, JsonNull.INSTANCE);
            o.add(key + "_gmt", JsonNull.INSTANCE);
            return;
        }
        o.addProperty(key, local);
        o.addProperty(key + "_gmt", LocalDateTime.parse(local, DATE).atZone(ZoneId.systemDefault())
                .withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime().format(DATE));
    }

    private static String money(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    private static JsonObject findBy(List<JsonObject> list, int id) {
        for (JsonObject o : list) if (num(o, "id") == id) return o;
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static int optNum(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw wpError(400, "rest_invalid_param", "Invalid parameter(s): " + key);
        }
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
