package com.evtera.trb.base.net.interceptor;

import com.evtera.trb.base.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL, and the reply's code and time; no body, which may hold a
 * session token or personal data.
 */
public class OkHttpLoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        LogUtils.d("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000;
        LogUtils.d("<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
        return response;
    }
}
