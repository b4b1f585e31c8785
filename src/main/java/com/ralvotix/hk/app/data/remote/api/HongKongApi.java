/*
 * Retrofit POST calls whose endpoint is chosen entirely by the url argument. The constants hold
 * relative paths, six under hongkong/ and one under topic/. Each method emits the raw response
 * body as a string, so any parsing is left to whoever subscribes.
 */
package com.ralvotix.hk.app.data.remote.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface HongKongApi {

    String queryByUserIdPath = "hongkong/queryByUserId";
    /**
     * Points under topic/ rather than hongkong/. No method is dedicated to it, so it can only be
     * used by passing it as the url of one of these methods.
     */
    String queryByUserIdPath2 = "topic/queryByUserId";
    String queryByUuidPath = "hongkong/queryByUuid";
    String queryByCmtIdPath = "hongkong/queryByCmtId";
    String addCommentsPath = "hongkong/addComments";
    String addLikesPath = "hongkong/addLikes";
    String deleteLikesPath = "hongkong/deleteLikes";

    @POST()
    Observable<String> queryByUserId(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> queryByUuid(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> queryByCmtId(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> addComments(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> addLikes(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> deleteLikes(@Url String url, @Body RequestBody body);

}
