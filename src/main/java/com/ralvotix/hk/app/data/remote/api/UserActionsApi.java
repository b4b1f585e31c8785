/*
 * Retrofit POST calls for userActions/ endpoints, each posting a prebuilt body to the
 * caller-supplied URL.
 */
package com.ralvotix.hk.app.data.remote.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface UserActionsApi {

    String adduserActionsPath = "userActions/adduserActions";
    String queryByIdPath = "userActions/queryById";
    /**
     * Named like the deleteReadHistory method; Java allows this because fields and methods have
     * separate namespaces.
     */
    String deleteReadHistory = "userActions/deleteReadHistory";

    @POST()
    Observable<String> adduserActions(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> queryReadHistory(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> deleteReadHistory(@Url String url, @Body RequestBody body);

}
