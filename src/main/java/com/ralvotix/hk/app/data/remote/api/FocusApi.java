/*
 * Four Retrofit POST calls for focus actions, each taking its endpoint URL and raw body from the
 * caller.
 */
package com.ralvotix.hk.app.data.remote.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface FocusApi {

    String preUserIdPath = "focus/preUserId";
    String addFocusPath = "focus/addFocus";
    String deleteFocusPath = "focus/deleteFocus";
    String queryByIdPath = "focus/queryById";

    @POST()
    Observable<String> addFocus(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> deleteFocus(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> queryById(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> preUserId(@Url String url, @Body RequestBody body);

}
