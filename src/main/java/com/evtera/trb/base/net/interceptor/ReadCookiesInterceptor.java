/*
 * Adds one Cookie header to each request from the stored Set-Cookie strings. It keeps only each
 * entry's first part and joins the pairs with "; "; with nothing stored, the request goes out
 * unchanged.
 */
package com.evtera.trb.base.net.interceptor;

import android.text.TextUtils;

import com.evtera.trb.base.app.XNSp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the cookies kept by SaveCookiesInterceptor (XNSp) with every request.
 */
public class ReadCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        HashSet<String> cookies = XNSp.getInstance().getCookies();
        List<String> pairs = new ArrayList<>();
        // The stored set is a HashSet, so the order of the pairs in the header isn't fixed.
        for (String cookie : cookies) {
            // Only "name=value" goes back; attributes such as Path stay behind.
            String pair = cookie.split(";")[0].trim();
            // Skips entries that are blank before the first ";".
            if (!pair.isEmpty()) {
                pairs.add(pair);
            }
        }
        if (!pairs.isEmpty()) {
            builder.addHeader("Cookie", TextUtils.join("; ", pairs));
        }
        return chain.proceed(builder.build());
    }
}
