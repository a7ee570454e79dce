/*
 * Serves imitations of the shop's WooCommerce and WordPress REST endpoints, the JWT login
 * endpoint, Mailgun's message endpoint and RajaOngkir on one loopback HTTP port, answering with
 * JSON built from a class-path seed file and from what has been posted. handle reads each request,
 * records it, and parses a JSON or form body. Then, under the instance's lock, it passes the
 * request to route, which picks a handler by path prefix. Handlers return a Reply, or throw one
 * for an error status, and send writes it out. Orders, registered customers and mails live only in
 * memory, and the synchronized accessors read them back for tests, while checkOAuthSignatures and
 * modifyProduct change what the shop handlers see.
 */
package storeserver;

/*
 * StoreServer: one small HTTP server on loopback (127.0.0.1, a free port chosen at start) that
 * stands in for the five outside services the app talks to, which cannot be reached here. It
 * answers only the calls the app makes (the *ServiceInterface.java files), with only the JSON
 * fields the app's GSON classes read:
 *
 *   the shop's WooCommerce REST API v2 ..... /wp-json/wc/v2/        GET products (page, per_page,
 *                                                                     status, after + column),
 *                                                                     products/{id}, .../variations,
 *                                                                     .../reviews, products/categories,
 *                                                                     payment_gateways; GET customers
 *                                                                     (email), POST customers; GET
 *                                                                     orders (customer), POST orders,
 *                                                                     PUT orders/{id} (status)
 *   the WordPress JWT token endpoint ...... /wp-json/jwt-auth/v1/   POST token
 *   the WordPress media endpoint .......... /wp-json/wp/v2/         GET media (search; home sliders)
 *   Mailgun v3 ............................ /mailgun/v3/            POST {domain}/messages
 *   RajaOngkir (pro API) .................. /rajaongkir/api/        GET province, city,
 *                                                                     subdistrict?city=, POST cost
 *
 * Everything is seeded from the class-path resource /storeserver/store-data.json and computed
 * from it and from what is posted: paging (page, per_page; an empty page past the end), the
 * products' status filter and modified-since filter (after with column=post_modified), prices,
 * on-sale and stock flags, related ids, orders (created from the posted body, status "pending"
 * unless posted, listed by customer newest first, status set by an update), customer look-up by e-mail, registration (refusing an
 * invalid or already registered e-mail and an empty password with WooCommerce's 400 JSON) and
 * login against the customers (403 on an unknown login or a wrong password; the token is a random
 * string), mails kept and printed, shipping cost = rate per kg for the destination city (or the
 * default rate) times the parcel weight rounded up to whole kg (minimum 1).
 * Shop requests (wc/v2 and wp/v2 media) without the OAuth 1.0a query parameters
 * oauth_consumer_key and oauth_signature are refused with 401 and WooCommerce's error JSON. The
 * signature itself is checked only after checkOAuthSignatures(key, secret) (tests use it): then
 * the consumer key must match and oauth_signature must be the HMAC-SHA256 one the app makes.
 * Image URLs point under /wp-content/uploads/ on this server, which serves no images (the app's
 * Picasso keeps its placeholder). Other paths get WordPress's 404 "rest_no_route" JSON.
 * Dates are shop-local "yyyy-MM-ddTHH:mm:ss", the form the app parses.
 *
 * Start it alone:  java -cp <classes>:<gson.jar> storeserver.StoreServer [port]
 * In a test:       StoreServer s = StoreServer.start(); ... s.getWooCommerceUrl() ... s.stop();
 * Thread-safe: every request and accessor runs under the instance's lock.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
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
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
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

    private final SecureRandom random = new SecureRandom();

    // The data, all guarded by "this".
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> products = new ArrayList<>();      // variations nested in "variations"
    private final List<JsonObject> gateways = new ArrayList<>();
    private final List<JsonObject> media = new ArrayList<>();
    private final List<JsonObject> customers = new ArrayList<>();     // with "password"
    private final List<JsonObject> orders = new ArrayList<>();        // as returned, oldest first
    private final List<SentMail> mails = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final JsonObject raja;
    private int nextOrderId;
    private int nextCustomerId = 1;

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
        for (JsonElement e : seed.getAsJsonArray("categories")) categories.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("products")) products.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("payment_gateways")) gateways.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("media")) media.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("customers")) customers.add(e.getAsJsonObject());
        for (JsonObject c : customers) nextCustomerId = Math.max(nextCustomerId, num(c, "id") + 1);
        raja = seed.getAsJsonObject("rajaongkir");
        nextOrderId = seed.get("first_order_id").getAsInt();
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
     * From now on shop requests must also carry this consumer key and a valid OAuth 1.0a
     * HMAC-SHA256 signature made with this secret (as GlobalNetwork.getOAuthParameter makes them);
     * null, null turns the check off again (then only the presence of oauth_consumer_key and
     * oauth_signature counts).
     */
    public synchronized void checkOAuthSignatures(String consumerKey, String consumerSecret) {
        oauthKey = consumerKey;
        oauthSecret = consumerSecret;
    }

    /**
     * Changes a product or variation (its seed record: keys as in store-data.json) and stamps its
     * date_modified (and a variation's parent's) with now, as saving it in the shop would.
     */
    public synchronized void modifyProduct(int id, Consumer<JsonObject> change) {
        JsonObject[] pv = findItem(id);
        if (pv == null) throw new IllegalArgumentException("no product " + id);
        change.accept(pv[1] == null ? pv[0] : pv[1]);
        String now = LocalDateTime.now().withNano(0).format(DATE);
        pv[0].addProperty("date_modified", now);
        if (pv[1] != null) pv[1].addProperty("date_modified", now);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private static final class Req {
        final String method, rawPath;
        final Map<String, String> query, form;
        final JsonObject json;
        final Headers headers;

        Req(String method, String rawPath, Map<String, String> query, Map<String, String> form, JsonObject json, Headers headers) {
            this.method = method; this.rawPath = rawPath; this.query = query; this.form = form; this.json = json; this.headers = headers;
        }

        /** A parameter as WordPress reads it: JSON body, then form body, then query string. */
        String param(String name) {
            if (json != null && json.has(name) && json.get(name).isJsonPrimitive()) return json.get(name).getAsString();
            if (form.containsKey(name)) return form.get(name);
            return query.get(name);
        }

        boolean is(String m) {
            return method.equals(m);
        }
    }

    /** A JSON answer; thrown as an error, returned otherwise. */
    private static final class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            super(null, null, false, false);
            this.status = status; this.body = body;
        }
    }

    private void handle(HttpExchange ex) {
        try {
            URI uri = ex.getRequestURI();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Reply reply;
            synchronized (this) {
                String line = ex.getRequestMethod() + " " + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
                requests.add(line);
                if (verbose) System.out.println("[StoreServer] " + line);
                JsonObject json = type.startsWith("application/json") && !text.isBlank() ? JsonParser.parseString(text).getAsJsonObject() : null;
                Map<String, String> form = type.startsWith("application/x-www-form-urlencoded") ? parseForm(text) : new LinkedHashMap<>();
                try {
                    reply = route(uri.getPath(), new Req(ex.getRequestMethod(), uri.getRawPath(), parseForm(uri.getRawQuery()), form, json, ex.getRequestHeaders()));
                } catch (Reply e) {
                    reply = e;
                }
            }
            send(ex, reply);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, new Reply(500, error("internal_server_error", String.valueOf(t), 500)));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        byte[] body = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(reply.status, body.length);
        ex.getResponseBody().write(body);
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, body);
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

    private static Reply wpError(int status, String code, String message) {
        return new Reply(status, error(code, message, status));
    }

    private static Reply noRoute() {
        return wpError(404, "rest_no_route", "No route was found matching the URL and request method");
    }

    // ------------------------------------------------------------------ routing

    private Reply route(String p, Req r) {
        if (p.startsWith(WC)) return wooCommerce(r, signed(r, p.substring(WC.length())));
        if (p.startsWith(WP)) return wordpress(r, signed(r, p.substring(WP.length())));
        if (p.startsWith(JWT)) return jwt(r, segments(p.substring(JWT.length())));
        if (p.startsWith(MAILGUN)) return mailgun(r, segments(p.substring(MAILGUN.length())));
        if (p.startsWith(RAJAONGKIR)) return rajaOngkir(r, segments(p.substring(RAJAONGKIR.length())));
        throw noRoute();
    }

    private static String[] segments(String rest) {
        List<String> out = new ArrayList<>();
        for (String s : rest.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }

    /**
     * WooCommerce's 401 for a shop request without the OAuth 1.0a query parameters (or, with keys
     * set by checkOAuthSignatures, a wrong key or signature); else the path's segments.
     */
    private String[] signed(Req r, String rest) {
        String key = r.query.get("oauth_consumer_key"), signature = r.query.get("oauth_signature");
        if (key == null || key.isEmpty() || signature == null || signature.isEmpty()) {
            if (r.is("GET")) throw wpError(401, "woocommerce_rest_cannot_view", "Sorry, you cannot list resources.");
            if (r.is("POST")) throw wpError(401, "woocommerce_rest_cannot_create", "Sorry, you are not allowed to create resources.");
            throw wpError(401, "woocommerce_rest_cannot_edit", "Sorry, you are not allowed to edit this resource.");
        }
        // The signature is checked only after checkOAuthSignatures has set a secret; WooCommerce
        // checks the signature of every OAuth 1.0a request over plain HTTP.
        if (oauthSecret != null) checkSignature(r, key, signature);
        return segments(rest);
    }

    /** OAuth 1.0a (RFC 5849) one-legged HMAC-SHA256 check over the query and the request URL. */
    private void checkSignature(Req r, String key, String signature) {
        // Neither oauth_timestamp nor oauth_nonce is checked here, while WooCommerce's OAuth 1.0a
        // check refuses stale timestamps and reused nonces.
        if (!key.equals(oauthKey)) throw wpError(401, "woocommerce_rest_authentication_error", "Consumer key is invalid.");
        if (!"HMAC-SHA256".equals(r.query.get("oauth_signature_method"))) {
            throw wpError(401, "woocommerce_rest_authentication_error", "Invalid signature - signature method is invalid.");
        }
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            if (!e.getKey().equals("oauth_signature")) pairs.add(percent(e.getKey()) + "=" + percent(e.getValue()));
        }
        pairs.sort(null);
        String url = "http://" + r.headers.getFirst("Host") + r.rawPath;
        String text = r.method + "&" + percent(url) + "&" + percent(String.join("&", pairs));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((percent(oauthSecret) + "&").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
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
        int id = s.length > 1 && s[1].matches("\\d{1,9}") ? Integer.parseInt(s[1]) : 0;
        if (id > 0) s[1] = "{id}";
        switch (r.method + " " + String.join("/", s)) {
            case "GET products": return listProducts(r);
            case "GET products/{id}": return json(200, productJson(product(id)));
            case "GET products/{id}/variations": return listVariations(r, product(id));
            case "GET products/{id}/reviews": return listReviews(product(id));
            case "GET products/categories": return page(r, categories);
            case "GET payment_gateways": return page(r, gateways);
            case "GET customers": return listCustomers(r);
            case "POST customers": return createCustomer(r);
            case "GET orders": return listOrders(r);
            case "POST orders": return createOrder(r);
            case "PUT orders/{id}": return updateOrder(r, id);
            default: throw noRoute();
        }
    }

    /** One page of the list (page 1.., per_page, default 10), empty past the end. */
    private static Reply page(Req r, List<JsonObject> all) {
        int perPage = r.param("per_page") == null ? 10 : Integer.parseInt(r.param("per_page").trim());
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page").trim());
        JsonArray out = new JsonArray();
        // page and per_page have no bounds here, and no X-WP-Total or X-WP-TotalPages header is
        // sent; the WordPress REST API refuses a per_page above 100 or below 1 with a 400 and
        // sends both headers.
        for (long i = (long) (page - 1) * perPage; i < Math.min(all.size(), (long) page * perPage); i++) out.add(all.get((int) i));
        return json(200, out);
    }

    // ------------------------------------------------------------------ products

    private Reply listProducts(Req r) {
        String status = r.param("status");
        String column = r.param("column");
        String dateKey = column != null && column.startsWith("post_modified") ? "date_modified" : "date_created";
        // after: ISO 8601 with offset, as Joda's DateTime.toString sends it
        Long after = r.param("after") == null ? null : OffsetDateTime.parse(r.param("after").trim()).toInstant().toEpochMilli();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            if (status != null && !status.equals("any") && !status.equals(str(p, "status"))) continue;
            if (after != null && epoch(str(p, dateKey)) <= after) continue;
            out.add(productJson(p));
        }
        return page(r, out);
    }

    /**
     * No price field is returned, unlike WooCommerce, whose product JSON also carries the current
     * price beside regular_price and sale_price.
     */
    private JsonObject productJson(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(p, "id"));
        o.addProperty("name", str(p, "name"));
        o.addProperty("date_created", str(p, "date_created"));
        o.addProperty("date_modified", str(p, "date_modified"));
        o.addProperty("type", str(p, "type"));
        o.addProperty("status", str(p, "status"));
        o.addProperty("featured", bool(p, "featured"));
        o.addProperty("description", str(p, "description"));
        o.addProperty("sku", str(p, "sku"));
        boolean onSale = false, purchasable = false, inStock = false;
        if ("variable".equals(str(p, "type"))) {
            for (JsonObject v : variations(p)) {
                purchasable |= !price(v).isEmpty();
                onSale |= onSale(v);
                inStock |= inStock(v);
            }
            o.addProperty("regular_price", "");
            o.addProperty("sale_price", "");
        } else {
            purchasable = !price(p).isEmpty();
            onSale = onSale(p);
            inStock = inStock(p);
            o.addProperty("regular_price", str(p, "regular_price"));
            o.addProperty("sale_price", str(p, "sale_price"));
        }
        o.addProperty("on_sale", onSale);
        o.addProperty("purchasable", purchasable);
        o.addProperty("tax_status", "taxable");
        stock(o, p, inStock);
        o.addProperty("weight", str(p, "weight"));
        o.add("dimensions", p.get("dimensions").deepCopy());
        o.addProperty("shipping_required", true);
        o.addProperty("shipping_taxable", true);
        o.add("related_ids", related(p));
        JsonArray cats = new JsonArray();
        for (JsonElement e : arr(p, "categories")) {
            JsonObject c = findBy(categories, e.getAsInt());
            JsonObject ref = new JsonObject();
            ref.addProperty("id", num(c, "id"));
            ref.addProperty("name", str(c, "name"));
            cats.add(ref);
        }
        o.add("categories", cats);
        JsonArray images = new JsonArray();
        for (JsonElement e : arr(p, "images")) images.add(imageJson(e.getAsJsonObject(), p, images.size()));
        o.add("images", images);
        o.add("attributes", arr(p, "attributes").deepCopy());
        JsonArray variationIds = new JsonArray();
        for (JsonObject v : variations(p)) variationIds.add(num(v, "id"));
        o.add("variations", variationIds);
        return o;
    }

    private JsonObject variationJson(JsonObject parent, JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(v, "id"));
        o.addProperty("date_created", str(v, "date_created"));
        o.addProperty("date_modified", str(v, "date_modified"));
        o.addProperty("sku", str(v, "sku"));
        o.addProperty("regular_price", str(v, "regular_price"));
        o.addProperty("sale_price", str(v, "sale_price"));
        o.addProperty("on_sale", onSale(v));
        o.addProperty("status", "publish");
        o.addProperty("purchasable", !price(v).isEmpty());
        o.addProperty("tax_status", "taxable");
        stock(o, v, inStock(v));
        // A variation without its own weight or dimensions shows its parent's, as in WooCommerce.
        o.addProperty("weight", str(v, "weight").isEmpty() ? str(parent, "weight") : str(v, "weight"));
        o.add("dimensions", (v.has("dimensions") && v.get("dimensions").isJsonObject() ? v : parent).get("dimensions").deepCopy());
        o.add("image", imageJson(v.getAsJsonObject("image"), v, 0));
        o.add("attributes", arr(v, "attributes").deepCopy());
        return o;
    }

    private Reply listVariations(Req r, JsonObject parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : variations(parent)) out.add(variationJson(parent, v));
        return page(r, out);
    }

    private static Reply listReviews(JsonObject p) {
        return json(200, arr(p, "reviews").deepCopy());
    }

    private static void stock(JsonObject o, JsonObject item, boolean inStock) {
        o.add("stock_quantity", bool(item, "manage_stock") ? item.get("stock_quantity") : JsonNull.INSTANCE);
        o.addProperty("in_stock", inStock);
    }

    private JsonObject imageJson(JsonObject img, JsonObject owner, int position) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(img, "id"));
        o.addProperty("date_created", str(owner, "date_created"));
        o.addProperty("date_modified", str(owner, "date_created"));
        // The URL points at this server, which answers it with the 404 rest_no_route JSON rather
        // than an image file as WordPress would.
        o.addProperty("src", base + UPLOADS.substring(1) + str(img, "file"));
        o.addProperty("name", str(img, "name"));
        o.addProperty("alt", str(img, "alt"));
        o.addProperty("position", position);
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

    // ------------------------------------------------------------------ customers, login

    private static final String[] BILLING_KEYS = {"first_name", "last_name", "company", "address_1", "address_2", "city", "state", "postcode", "country", "email", "phone"};
    private static final String[] SHIPPING_KEYS = {"first_name", "last_name", "company", "address_1", "address_2", "city", "state", "postcode", "country"};

    private Reply listCustomers(Req r) {
        String email = r.param("email");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : customers) {
            if (email == null || str(c, "email").equalsIgnoreCase(email.trim())) out.add(customerJson(c));
        }
        return page(r, out);
    }

    private Reply createCustomer(Req r) {
        String email = r.param("email") == null ? "" : r.param("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw wpError(400, "registration-error-invalid-email", "Please provide a valid email address.");
        if (customerByLogin(email) != null) {
            throw wpError(400, "registration-error-email-exists", "An account is already registered with your email address. Please log in.");
        }
        String password = r.param("password");
        if (password == null || password.isEmpty()) throw wpError(400, "registration-error-missing-password", "Please enter an account password.");
        // The username is made from the e-mail, as WooCommerce does when none is given.
        String stem = email.substring(0, email.indexOf('@')).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "");
        String username = stem;
        for (int i = 1; customerByLogin(username) != null; i++) username = stem + i;
        JsonObject c = new JsonObject();
        c.addProperty("id", nextCustomerId++);
        c.addProperty("email", email);
        c.addProperty("username", username);
        c.addProperty("password", password);
        c.addProperty("first_name", r.param("first_name") == null ? "" : r.param("first_name"));
        c.addProperty("last_name", r.param("last_name") == null ? "" : r.param("last_name"));
        customers.add(c);
        return json(201, customerJson(c));
    }

    private static JsonObject customerJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(c, "id"));
        o.addProperty("email", str(c, "email"));
        o.addProperty("username", str(c, "username"));
        o.addProperty("first_name", str(c, "first_name"));
        o.addProperty("last_name", str(c, "last_name"));
        o.add("billing", address(c.get("billing"), BILLING_KEYS));
        o.add("shipping", address(c.get("shipping"), SHIPPING_KEYS));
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
        JsonObject c = username == null ? null : customerByLogin(username.trim());
        if (c == null) throw wpError(403, "[jwt_auth] invalid_username", "<strong>ERROR</strong>: Invalid username.");
        if (!str(c, "password").equals(password)) {
            throw wpError(403, "[jwt_auth] incorrect_password", "<strong>ERROR</strong>: The password you entered for the username <strong>"
                    + str(c, "username") + "</strong> is incorrect.");
        }
        byte[] token = new byte[32];
        random.nextBytes(token);
        String display = (str(c, "first_name") + " " + str(c, "last_name")).trim();
        JsonObject o = new JsonObject();
        // The token is random bytes, not the signed JWT that the WordPress JWT authentication
        // plugin returns, so it carries no claims and cannot be validated.
        o.addProperty("token", Base64.getUrlEncoder().withoutPadding().encodeToString(token));
        o.addProperty("user_email", str(c, "email"));
        o.addProperty("user_nicename", str(c, "username").toLowerCase(Locale.ROOT));
        o.addProperty("user_display_name", display.isEmpty() ? str(c, "username") : display);
        return json(200, o);
    }

    // ------------------------------------------------------------------ orders

    private Reply listOrders(Req r) {
        String customer = r.param("customer");
        List<JsonObject> out = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {   // newest first
            JsonObject o = orders.get(i);
            if (customer == null || customer.trim().equals(String.valueOf(num(o, "customer_id")))) out.add(o.deepCopy());
        }
        return page(r, out);
    }

    private Reply createOrder(Req r) {
        JsonObject in = r.json == null ? new JsonObject() : r.json;
        BigDecimal itemsTotal = BigDecimal.ZERO;
        JsonArray lines = new JsonArray();
        for (JsonElement e : arr(in, "line_items")) {
            JsonObject li = e.getAsJsonObject();
            int variationId = num(li, "variation_id");
            JsonObject[] pv = findItem(variationId > 0 ? variationId : num(li, "product_id"));
            JsonObject item = pv[1] == null ? pv[0] : pv[1];
            int quantity = num(li, "quantity");
            BigDecimal price = price(item).isEmpty() ? BigDecimal.ZERO : new BigDecimal(price(item));
            BigDecimal subtotal = price.multiply(BigDecimal.valueOf(quantity));
            JsonObject line = new JsonObject();
            line.addProperty("product_id", num(pv[0], "id"));
            line.addProperty("variation_id", pv[1] == null ? 0 : num(pv[1], "id"));
            line.addProperty("quantity", quantity);
            line.addProperty("subtotal", money(subtotal));
            line.add("price", new JsonPrimitive(price));
            lines.add(line);
            itemsTotal = itemsTotal.add(subtotal);
        }
        BigDecimal shippingTotal = BigDecimal.ZERO;
        JsonArray shippingLines = new JsonArray();
        for (JsonElement e : arr(in, "shipping_lines")) {
            JsonObject sl = e.getAsJsonObject();
            BigDecimal total = str(sl, "total").isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(sl, "total").trim());
            JsonObject line = new JsonObject();
            line.addProperty("method_id", str(sl, "method_id"));
            line.addProperty("method_title", str(sl, "method_title"));
            line.addProperty("total", money(total));
            shippingLines.add(line);
            shippingTotal = shippingTotal.add(total);
        }

        JsonObject o = new JsonObject();
        int id = nextOrderId++;
        o.addProperty("id", id);
        o.addProperty("number", String.valueOf(id));
        o.addProperty("status", bool(in, "set_paid") ? "processing" : in.has("status") ? str(in, "status") : "pending");
        o.addProperty("currency", str(in, "currency"));
        o.addProperty("date_created", LocalDateTime.now().withNano(0).format(DATE));
        o.addProperty("discount_total", "0");
        o.addProperty("shipping_total", money(shippingTotal));
        o.addProperty("total", money(itemsTotal.add(shippingTotal)));
        o.addProperty("customer_id", num(in, "customer_id"));
        o.add("billing", address(in.get("billing"), BILLING_KEYS));
        o.add("shipping", address(in.get("shipping"), SHIPPING_KEYS));
        o.addProperty("payment_method", str(in, "payment_method"));
        o.addProperty("payment_method_title", str(in, "payment_method_title"));
        o.add("line_items", lines);
        o.add("shipping_lines", shippingLines);
        o.add("coupon_lines", new JsonArray());
        orders.add(o);
        return json(201, o.deepCopy());
    }

    private Reply updateOrder(Req r, int id) {
        JsonObject o = findBy(orders, id);
        if (o == null) throw wpError(400, "woocommerce_rest_shop_order_invalid_id", "Invalid ID.");
        // Only status is taken from the request; WooCommerce updates any order field that is sent.
        if (r.param("status") != null) o.addProperty("status", r.param("status"));
        return json(200, o.deepCopy());
    }

    // ------------------------------------------------------------------ WordPress media

    private Reply wordpress(Req r, String[] s) {
        if (s.length != 1 || !s[0].equals("media") || !r.is("GET")) throw noRoute();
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
        for (JsonObject m : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(m, "id"));
            o.addProperty("date", str(m, "date"));
            o.addProperty("modified", str(m, "modified"));
            o.addProperty("source_url", base + UPLOADS.substring(1) + str(m, "file"));
            out.add(o);
        }
        return page(r, out);
    }

    // ------------------------------------------------------------------ Mailgun

    private Reply mailgun(Req r, String[] s) {
        if (s.length != 2 || !s[1].equals("messages") || !r.is("POST")) throw noRoute();
        String apiUser = null;
        String auth = r.headers.getFirst("Authorization");
        // The Basic password (the API key) is not checked and nothing is delivered; Mailgun
        // refuses a wrong key with 401 and sends the message.
        if (auth != null && auth.startsWith("Basic ")) {
            String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            apiUser = pair.contains(":") ? pair.substring(0, pair.indexOf(':')) : pair;
        }
        String id = "<" + (mails.size() + 1) + "." + Long.toHexString(random.nextLong()).toUpperCase(Locale.ROOT) + "@" + s[0] + ">";
        SentMail mail = new SentMail(id, s[0], r.param("from"), r.param("to"), r.param("subject"), r.param("text"), apiUser);
        mails.add(mail);
        System.out.println("[StoreServer] " + mail);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("message", "Queued. Thank you.");
        return json(200, o);
    }

    // ------------------------------------------------------------------ RajaOngkir

    private Reply rajaOngkir(Req r, String[] s) {
        // No key header is asked for here; RajaOngkir refuses requests without a valid API key.
        JsonArray results = new JsonArray();
        switch ((s.length == 1 ? s[0] : "") + " " + r.method) {
            case "province GET":
                for (JsonElement e : raja.getAsJsonArray("provinces")) {
                    JsonObject p = e.getAsJsonObject(), o = new JsonObject();
                    o.addProperty("province_id", String.valueOf(num(p, "province_id")));
                    o.addProperty("province", str(p, "province"));
                    results.add(o);
                }
                break;
            case "city GET":
                for (JsonElement e : raja.getAsJsonArray("cities")) results.add(cityJson(e.getAsJsonObject()));
                break;
            case "subdistrict GET":
                for (JsonElement e : raja.getAsJsonArray("subdistricts")) {
                    JsonObject sd = e.getAsJsonObject();
                    if (String.valueOf(num(sd, "city_id")).equals(r.param("city"))) results.add(subdistrictJson(sd));
                }
                break;
            case "cost POST":
                results = cost(r);
                break;
            default:
                throw noRoute();
        }
        JsonObject inner = new JsonObject();
        inner.add("results", results);
        JsonObject root = new JsonObject();
        root.add("rajaongkir", inner);
        return json(200, root);
    }

    /** The courier's services that reach the destination city, each with rate per kg times the weight in whole kg. */
    private JsonArray cost(Req r) {
        int destinationCity = Integer.parseInt(r.param("destination").trim());
        if ("subdistrict".equals(r.param("destinationType"))) {
            destinationCity = num(rajaFind("subdistricts", "subdistrict_id", destinationCity), "city_id");
        }
        // Costs come from the seed's per-kg rates rather than the courier tariffs RajaOngkir
        // returns. For example, 1500 g gives (1500 + 999) / 1000 = 2 kg, so a per_kg of 9000
        // yields 18000.
        int kg = Math.max(1, (Integer.parseInt(r.param("weight").trim()) + 999) / 1000);
        String code = r.param("courier").toLowerCase(Locale.ROOT);
        JsonObject courier = null;
        for (JsonElement e : raja.getAsJsonArray("couriers")) if (str(e.getAsJsonObject(), "code").equals(code)) courier = e.getAsJsonObject();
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
        JsonArray results = new JsonArray();
        results.add(out);
        return results;
    }

    private JsonObject cityJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("city_id", String.valueOf(num(c, "city_id")));
        o.addProperty("province_id", String.valueOf(num(c, "province_id")));
        o.addProperty("province", str(rajaFind("provinces", "province_id", num(c, "province_id")), "province"));
        o.addProperty("type", str(c, "type"));
        o.addProperty("city_name", str(c, "city_name"));
        o.addProperty("postal_code", str(c, "postal_code"));
        return o;
    }

    private JsonObject subdistrictJson(JsonObject sd) {
        JsonObject city = rajaFind("cities", "city_id", num(sd, "city_id"));
        JsonObject o = new JsonObject();
        o.addProperty("subdistrict_id", String.valueOf(num(sd, "subdistrict_id")));
        o.addProperty("province_id", String.valueOf(num(city, "province_id")));
        o.addProperty("city_id", String.valueOf(num(sd, "city_id")));
        o.addProperty("type", str(city, "type"));
        o.addProperty("subdistrict_name", str(sd, "subdistrict_name"));
        return o;
    }

    /** The seed RajaOngkir record of the list whose key has the id, or an empty object. */
    private JsonObject rajaFind(String list, String key, int id) {
        for (JsonElement e : raja.getAsJsonArray(list)) if (num(e.getAsJsonObject(), key) == id) return e.getAsJsonObject();
        return new JsonObject();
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

    private static long epoch(String localDate) {
        return LocalDateTime.parse(localDate, DATE).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String money(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    /** The product of the id, or WooCommerce's 404 for an id the shop does not hold. */
    private JsonObject product(int id) {
        JsonObject p = findBy(products, id);
        if (p == null) throw wpError(404, "woocommerce_rest_product_invalid_id", "Invalid ID.");
        return p;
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

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
