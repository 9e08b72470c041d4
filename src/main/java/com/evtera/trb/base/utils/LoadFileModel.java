/*
 * Builds a new OkHttp client and Retrofit instance on every call and, when the url is non-empty,
 * asynchronously fetches it through HttpServiceDown, handing the raw ResponseBody to the caller's
 * callback.
 */
package com.evtera.trb.base.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class LoadFileModel {

    public static void loadPdfFile(String url,Callback<ResponseBody> callBack){
        OkHttpClient okHttpClient=new OkHttpClient.Builder()
                .build();

        Converter.Factory myFactory = new Converter.Factory() {


            @Nullable
            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                // The base implementation returns null, so this factory declines every type and
                // Retrofit resolves ResponseBody with its built-in converter.
                return super.responseBodyConverter(type, annotations, retrofit);
            }

        };
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.baidu.com/")
                .addConverterFactory(myFactory)
                .client(okHttpClient)
                .build();
        HttpServiceDown service=retrofit.create(HttpServiceDown.class);
        // A null or empty url sends no request, so the callback is never invoked.
        if(!TextUtils.isEmpty(url)){
            Call<ResponseBody> call= service.loadPdfFile(url);
            call.enqueue(callBack);
        }
    }
}
