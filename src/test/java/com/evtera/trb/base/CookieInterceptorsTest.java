/*
 * Runs a JDK HttpServer on a loopback port that echoes back each request's Cookie header and sets
 * cookies on /login and /renew. Requests go through an OkHttp client that carries the app's
 * ReadCookiesInterceptor and SaveCookiesInterceptor, with XNSp's cookie set emptied first.
 */
package com.evtera.trb.base;

import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.net.interceptor.ReadCookiesInterceptor;
import com.evtera.trb.base.net.interceptor.SaveCookiesInterceptor;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cookies a reply sets are kept in XNSp and sent back with the next requests. */
@RunWith(RobolectricTestRunner.class)
public class CookieInterceptorsTest {

    @Test
    public void cookieRoundTrip() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String sent = exchange.getRequestHeaders().getFirst("Cookie");
            if (exchange.getRequestURI().getPath().equals("/login")) {
                exchange.getResponseHeaders().add("Set-Cookie", "SESSION=abc; Path=/; HttpOnly");
                exchange.getResponseHeaders().add("Set-Cookie", "lang=zh");
            }
            if (exchange.getRequestURI().getPath().equals("/renew")) {
                exchange.getResponseHeaders().add("Set-Cookie", "SESSION=def; Path=/");
            }
            // String.valueOf turns a missing header into the text null, which the first request
            // gets back because no cookie is saved before it.
            byte[] body = String.valueOf(sent).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            XNSp.getInstance().setCookies(new HashSet<>());
            // NO_PROXY keeps any system proxy from handling the localhost requests.
            OkHttpClient client = new OkHttpClient.Builder()
                    .proxy(Proxy.NO_PROXY)
                    .addInterceptor(new ReadCookiesInterceptor())
                    .addInterceptor(new SaveCookiesInterceptor())
                    .build();
            String base = "http://localhost:" + server.getAddress().getPort();

            assertEquals("null", get(client, base + "/login"));
            String second = get(client, base + "/me");
            assertTrue(second, second.contains("SESSION=abc"));
            assertTrue(second, second.contains("lang=zh"));
            // The Path attribute is not sent back with the stored values.
            assertTrue(second, !second.contains("Path"));

            get(client, base + "/renew");
            String fourth = get(client, base + "/me");
            // The new SESSION replaces the old one, while lang, which was not set again, stays.
            assertTrue(fourth, fourth.contains("SESSION=def") && !fourth.contains("SESSION=abc"));
            assertTrue(fourth, fourth.contains("lang=zh"));
        } finally {
            server.stop(0);
        }
    }

    private static String get(OkHttpClient client, String url) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
