/*
 * Runs after the response arrives. It copies the stored cookies, lets each Set-Cookie header
 * replace entries of the same name, and writes the set back, so later requests send the newest
 * value.
 */
package com.evtera.trb.base.net.interceptor;

import com.evtera.trb.base.app.XNSp;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the cookies a response sets (Set-Cookie) in XNSp, a newer value replacing one of the
 * same name.
 */
public class SaveCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        if (!setCookies.isEmpty()) {
            HashSet<String> cookies = new HashSet<>(XNSp.getInstance().getCookies());
            for (String cookie : setCookies) {
                // The name is the text before the first "="; e.g. "sid=new; Path=/" replaces a
                // stored "sid=old", and the whole header with its attributes is kept.
                String name = cookie.split("=", 2)[0].trim();
                // Iterating a copy lets cookies.remove run without a
                // ConcurrentModificationException.
                for (String old : new HashSet<>(cookies)) {
                    if (old.split("=", 2)[0].trim().equals(name)) {
                        cookies.remove(old);
                    }
                }
                cookies.add(cookie);
            }
            XNSp.getInstance().setCookies(cookies);
        }
        return response;
    }
}
