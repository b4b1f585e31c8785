/*
 * Declares a single Retrofit POST call whose target URL and raw request body are both supplied by
 * the caller.
 */
package com.ralvotix.hk.app.data.remote.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface AdvertiseApi {

    String findPath= "advertise/find";

    @POST()
    Observable<String> find(@Url String url, @Body RequestBody body);

}
