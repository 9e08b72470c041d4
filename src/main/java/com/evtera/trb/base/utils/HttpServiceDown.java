/*
 * Retrofit service that GETs a caller-supplied full URL, returning the raw response body.
 */
package com.evtera.trb.base.utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface HttpServiceDown {
    @GET
    Call<ResponseBody> loadPdfFile(@Url String url);
}
