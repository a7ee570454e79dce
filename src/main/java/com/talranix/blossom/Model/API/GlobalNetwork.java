package com.talranix.blossom.Model.API;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.talranix.blossom.StringEncryption;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the shop and the services it uses, and the OAuth 1.0a signer of the shop's
 * REST requests. The base addresses are settings: every get...Retrofit() builds its Retrofit from
 * the current value, so reassigning a field (for example to a local stand-in server) takes effect
 * on the next request.
 */
public class GlobalNetwork {

    // Base addresses (each must end with "/"; one is added when missing)
    public static String shopBaseURL = "https://shop.example/wp-json/wc/v2/";
    public static String jwtAuthBaseURL = "https://shop.example/wp-json/jwt-auth/v1/";
    public static String wordpressBaseURL = "https://shop.example/wp-json/wp/v2/";
    public static String mailgunBaseURL = "https://api.mailgun.net/v3/";
    public static String rajaOngkirBaseURL = "https://pro.rajaongkir.com/api/";

    // Keys
    public static String consumerKey = "YOUR_CONSUMER_KEY";
    public static String consumerSecret = "YOUR_CONSUMER_SECRET";
    public static String mailgunAPIKey = "YOUR_MAILGUN_API_KEY";
    public static String rajaOngkirAPIKey = "YOUR_RAJAONGKIR_API_KEY";

    /**
     * RajaOngkir city id of the shop, the origin of every shipping cost request. Must stay an
     * Integer so that ShippingModel.getCity(Realm, Integer) is the overload chosen.
     */
    public static Integer rajaOngkirCityID = 152;

    private static OkHttpClient baseClient;

    /**
     * WooCommerce REST API (wc/v2). Requests are signed with getOAuthParameter.
     */
    public static Retrofit getRetrofit() {
        return buildRetrofit(shopBaseURL, getBaseClient());
    }

    /**
     * WordPress "JWT Authentication for WP REST API" plugin (jwt-auth/v1).
     */
    public static Retrofit getJWTAuthRetrofit() {
        return buildRetrofit(jwtAuthBaseURL, getBaseClient());
    }

    /**
     * WordPress REST API (wp/v2), used for the media of the home slider.
     */
    public static Retrofit getWordpressRetrofit() {
        return buildRetrofit(wordpressBaseURL, getBaseClient());
    }

    /**
     * Mailgun API (v3). Every request carries HTTP Basic authentication "api:<key>".
     */
    public static Retrofit getMailgunRetrofit() {
        final String credential = Credentials.basic("api", mailgunAPIKey);

        OkHttpClient client = getBaseClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .header("Authorization", credential)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();

        return buildRetrofit(mailgunBaseURL, client);
    }

    /**
     * RajaOngkir "pro" API (province, city, subdistrict, cost). Every request carries the API key
     * in the "key" header.
     */
    public static Retrofit getRajaOngkirRetrofit() {
        final String key = rajaOngkirAPIKey;

        OkHttpClient client = getBaseClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .header("key", key)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();

        return buildRetrofit(rajaOngkirBaseURL, client);
    }

    /**
     * Signs a request OAuth 1.0a style (one-legged, HMAC-SHA256, as the WooCommerce REST API
     * accepts over plain HTTP). The oauth_* entries are added INTO the given map, which the
     * callers' Retrofit calls send as the query, and the same map is returned.
     *
     * The signature base string is METHOD&enc(url)&enc(sorted enc(key)=enc(value) pairs), where url
     * is the endpoint without its query string: OrderService appends
     * "?consumer_key=...&consumer_secret=..." to the url it passes, and those are not part of the
     * query that is sent. The key is enc(consumer secret) + "&" (no token secret).
     */
    public static TreeMap<String, String> getOAuthParameter(TreeMap<String, String> params, String url, String method) {
        String baseURL = url;
        int queryStart = baseURL.indexOf('?');
        if (queryStart >= 0) {
            baseURL = baseURL.substring(0, queryStart);
        }
        int fragmentStart = baseURL.indexOf('#');
        if (fragmentStart >= 0) {
            baseURL = baseURL.substring(0, fragmentStart);
        }

        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        String nonce;
        try {
            nonce = StringEncryption.SHA1(timestamp + new Random().nextLong() + System.nanoTime());
        } catch (Exception e) {
            nonce = Long.toHexString(new Random().nextLong()) + Long.toHexString(System.nanoTime());
        }

        params.remove("oauth_signature");
        params.put("oauth_consumer_key", consumerKey);
        params.put("oauth_nonce", nonce);
        params.put("oauth_signature_method", "HMAC-SHA256");
        params.put("oauth_timestamp", timestamp);
        params.put("oauth_version", "1.0");

        // Parameters are sorted by encoded key, then encoded value (RFC 5849, 3.4.1.3.2)
        ArrayList<String[]> encodedParams = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = (entry.getValue() != null) ? entry.getValue() : "";
            encodedParams.add(new String[]{percentEncode(entry.getKey()), percentEncode(value)});
        }
        Collections.sort(encodedParams, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                int result = a[0].compareTo(b[0]);
                return (result != 0) ? result : a[1].compareTo(b[1]);
            }
        });

        StringBuilder parameterString = new StringBuilder();
        for (String[] pair : encodedParams) {
            if (parameterString.length() > 0) {
                parameterString.append('&');
            }
            parameterString.append(pair[0]).append('=').append(pair[1]);
        }

        String baseString = method.toUpperCase() + "&" + percentEncode(baseURL) + "&" + percentEncode(parameterString.toString());
        String signingKey = percentEncode(consumerSecret) + "&";

        try {
            byte[] signature = StringEncryption.HMAC256(signingKey, baseString);
            params.put("oauth_signature", Base64.encodeToString(signature, Base64.NO_WRAP));
        } catch (Exception e) {
            throw new IllegalStateException("OAuth signing failed", e);
        }

        return params;
    }

    /**
     * RFC 3986 percent-encoding as OAuth 1.0a requires: everything but A-Z a-z 0-9 - . _ ~ is
     * encoded as %XX (upper case) of its UTF-8 bytes, so a space becomes %20 and "+" becomes %2B.
     */
    public static String percentEncode(String text) {
        if (text == null) {
            return "";
        }

        byte[] bytes;
        try {
            bytes = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }

        StringBuilder encoded = new StringBuilder();
        for (byte item : bytes) {
            int c = item & 0xFF;
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '.' || c == '_' || c == '~') {
                encoded.append((char) c);
            } else {
                encoded.append('%');
                encoded.append(Character.toUpperCase(Character.forDigit((c >> 4) & 0xF, 16)));
                encoded.append(Character.toUpperCase(Character.forDigit(c & 0xF, 16)));
            }
        }
        return encoded.toString();
    }

    private static synchronized OkHttpClient getBaseClient() {
        // One client (connection pool and dispatcher) shared by every Retrofit; only the base URL
        // and the interceptors differ per service.
        if (baseClient == null) {
            baseClient = new OkHttpClient.Builder().build();
        }
        return baseClient;
    }

    private static Retrofit buildRetrofit(String baseURL, OkHttpClient client) {
        String url = baseURL.endsWith("/") ? baseURL : baseURL + "/";

        // Callbacks are delivered on the main thread, as Retrofit does on an Android device; the
        // services and screens rely on it (they touch views in SimpleCallback and in the
        // Cost/Subdistrict/Order callbacks).
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create());

        Executor mainThreadExecutor = getMainThreadExecutor();
        if (mainThreadExecutor != null) {
            builder.callbackExecutor(mainThreadExecutor);
        }

        return builder.build();
    }

    private static Executor getMainThreadExecutor() {
        // Looked up on every build, so a main Looper that is replaced (as between host tests) is
        // never held on to. Without one (a plain JVM), Retrofit's own default is kept.
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            return null;
        }

        final Handler handler = new Handler(mainLooper);
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }
}
