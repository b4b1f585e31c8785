/*
 * A single Retrofit POST call that submits a caller-built body to the URL passed in, such as one
 * built from addfbPath.
 */
package com.ralvotix.hk.app.data.remote.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface FeedbackApi {

    String addfbPath = "feedBack/addfb";

    @POST()
    Observable<String> addFeedback(@Url String url, @Body RequestBody body);

}
