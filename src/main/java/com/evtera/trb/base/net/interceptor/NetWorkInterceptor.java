/*
 * OkHttp interceptor that checks connectivity for each request. When offline, it rewrites the
 * request to FORCE_CACHE so OkHttp answers from its cache, failing with a 504 when nothing is
 * cached.
 */
package com.evtera.trb.base.net.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtera.trb.base.app.XNServant;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * With no network, a request is answered from OkHttp's cache only.
 */
public class NetWorkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!isConnected()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }

    private static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) XNServant.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager the device counts as online, so requests go out unchanged.
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means offline.
        return info != null && info.isConnected();
    }
}
