/*
 * Lazily created singleton that builds one OkHttpClient and Retrofit instance and the ApiService
 * created from them. Requests go first through a lambda that logs parameter keys and adds common
 * headers, then through the network, cookie-reading, cookie-saving and logging interceptors, in
 * that order. getInstance(Context) also stores a context, which showProgressDialog uses to show
 * the shared loader that BasePresenter.resp_filter later stops. The base URL is read from the
 * XNServant API_HOST configuration when the instance is built.
 */
package com.evtera.trb.base.net;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.ConfigType;
import com.evtera.trb.base.app.XNServant;
import com.evtera.trb.base.bean.SignBean;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.net.interceptor.NetWorkInterceptor;
import com.evtera.trb.base.net.interceptor.OkHttpLoggingInterceptor;
import com.evtera.trb.base.net.interceptor.ReadCookiesInterceptor;
import com.evtera.trb.base.net.interceptor.SaveCookiesInterceptor;
import com.evtera.trb.base.ui.loader.XNServantLoader;
import com.evtera.trb.base.utils.DeviceUtils;
import com.evtera.trb.base.utils.LogUtils;
import com.evtera.trb.base.utils.MD5Utils;
import com.evtera.trb.base.utils.VersionUtils;

import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @description :网络请求客户端
 */
public class RetrofitClient {

    /**
     * Created on the first call to either getInstance overload, and shared by both.
     */
    public static RetrofitClient instance;
    private ApiService apiService;
    private static Retrofit retrofit;
    private static JsonParser parser;
    private Context context;

    /**
     * 单例设计模式getInstance()
     *
     * @param context
     * @return
     */
    public static RetrofitClient getInstance(Context context) {
        if (instance == null) {
            // The parser is static and created along with the instance, because the header
            // interceptor uses it.
            parser = new JsonParser();
            instance = new RetrofitClient().setContext(context);
        }
        // Every call replaces the stored context, so the loader appears on the most recent
        // caller's context.
        return instance.setContext(context);

    }

    /**
     * Leaves the context as last set. If none was ever set, showProgressDialog does nothing.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            parser = new JsonParser();
            instance = new RetrofitClient();
        }
        return instance;
    }

    private RetrofitClient() {

        // Connect, write and read timeouts are 15 seconds each.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                //连接超时
                .connectTimeout(15, TimeUnit.SECONDS)
                //写入超时
                .writeTimeout(15, TimeUnit.SECONDS)
                //读取超时
                .readTimeout(15, TimeUnit.SECONDS)
                //添加头
                .addInterceptor((chain) -> {
                    okhttp3.Request request = chain.request();
                    Log.i("json", "------------------------------- 请求信息打印  开始 ------------------------------- ");
                    Log.i("json", "URL = " + request.url());
                    if ("GET".equals(request.method()) || "DELETE".equals(request.method())) {
                        request.url().query();
                    } else {
                        // For bodies that parse as a JSON object, the keys are collected, sorted
                        // and logged under tag json. Any exception, such as from a multipart,
                        // non-JSON or missing body, is caught so the request still goes ahead.
                        try {
                            Buffer buffer = new Buffer();
                            request.body().writeTo(buffer);
                            String param = buffer.clone().readString(Charset.forName("UTF-8"));
                            JsonObject jsonTree = parser.parse(param).getAsJsonObject();
                            ArrayList<SignBean> arrayList = new ArrayList<>();
                            for (Map.Entry<String, JsonElement> entry : jsonTree.entrySet()) {
                                SignBean bean = new SignBean();
                                bean.setKey(entry.getKey());
                                // Drops the first and last character of the value's JSON text,
                                // which turns a string such as "abc" into abc. Arrays and
                                // one-character values are kept whole.
                                if (entry.getValue() != null && entry.getValue().toString().length() > 1 && !entry.getValue().isJsonArray()) {
                                    bean.setValue(entry.getValue().toString().substring(1, entry.getValue().toString().length() - 1));
                                } else {
                                    bean.setValue(entry.getValue().toString());
                                }
                                arrayList.add(bean);
                            }
                            //根据key字段排序
                            Collections.sort(arrayList, (o1, o2) -> {
                                return o1.getKey().compareTo(o2.getKey());
                            });
                            StringBuffer tempValue = new StringBuffer();
                            for (SignBean bean : arrayList) {
                                tempValue.append(bean.getKey());
                                tempValue.append(bean.getValue());
                                Log.i("json", "参数:" + bean.getKey());
                            }
                            tempValue.toString();
                        } catch (Exception e) {

                        }
                    }
                    String url = request.url().toString();
                    // Takes the text after the last '/', including any query, and appends ti22.
                    // For example, .../user/login?id=5 becomes login?id=5ti22, whose MD5 goes into
                    // titoken.
                    String url_t = url.substring(url.lastIndexOf("/") + 1, url.length()) + "ti22";
                    String versionName = VersionUtils.getVersionName();
                    // Built from the original request. addHeader appends, so a header that is
                    // already present gets a second value.
                    okhttp3.Request build = chain.request().newBuilder()
                            .addHeader("titoken", MD5Utils.getMD5(url_t))
                            .addHeader("version", versionName)
                            .addHeader("platform", "1")
                            .addHeader("userId", XNServantApp.getApplication().getUsrId())
                            .addHeader("registrationid", "")
                            .addHeader("deviceid", DeviceUtils.getAndroidID())
                            .addHeader("model", android.os.Build.BRAND)
                            .addHeader("sourseId", "16")
                            .addHeader("source", "2")
                            .build();
                    LogUtils.e("------------------------------- 请求信息打印  结束 ------------------------------- ");
                    // Sends the request with the added headers on to the remaining interceptors.
                    okhttp3.Response proceed = chain.proceed(build);
                    return proceed;
                })
                .addInterceptor(new NetWorkInterceptor())
                //读取cookies
                .addInterceptor(new ReadCookiesInterceptor())
                //存储cookies
                .addInterceptor(new SaveCookiesInterceptor())
                .addInterceptor(new OkHttpLoggingInterceptor())
                .build();


        // Retrofit requires the configured base URL to end with '/'. The call adapter subscribes
        // calls on the io scheduler by default.
        retrofit = new Retrofit.Builder()
        //addConverterFactory,addCallAdapterFactory添加扩充类，使支持的数据类型扩展
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl((String) XNServant.getConfiguration(ConfigType.API_HOST.name()))
                .build();

        apiService = retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }


    /**
     * Shows the loader only when a context is set, and returns this so getApiService can follow in
     * the same chain.
     */
    public RetrofitClient showProgressDialog() {
        if (context != null) {
            XNServantLoader.showLoading(context);
        }
        return this;
    }

    public RetrofitClient setContext(Context context) {
        this.context = context;
        return this;
    }

}
