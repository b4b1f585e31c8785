/*
 * Retrofit POST calls for adding, deleting and querying collects, each paired with a relative path
 * under collects/ that is passed as the url argument; queryCollects pairs with queryByIdPath.
 */
package com.ralvotix.hk.app.data.remote.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface CollectsApi {

    String addCollectsPath = "collects/addCollects";
    String deleteCollectsPath = "collects/deleteCollects";
    String queryByIdPath = "collects/queryById";

    @POST()
    Observable<String> addCollects(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> deleteCollects(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> queryCollects(@Url String url, @Body RequestBody body);

}
