/*
 * Retrofit POST calls for querying, adding and deleting replies. Each sends the caller's prebuilt
 * body unchanged to the url argument, such as a replies/ path constant resolved against the base
 * URL.
 */
package com.ralvotix.hk.app.data.remote.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface RepliesApi {

    String queryByCmtIdPath = "replies/queryByCmtId";
    String addRepliesPath = "replies/addReplies";
    String deleteRepliesPath = "replies/deleteReplies";

    @POST()
    Observable<String> queryByCmtId(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> addReplies(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> deleteReplies(@Url String url, @Body RequestBody body);

}
