/*
 * One Retrofit POST call that sends a caller-built body to the given URL and emits the reply as a
 * string.
 */
package com.ralvotix.hk.app.data.remote.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface ClassfiyApi {

    String classfiyPath = "classfiy";

    @POST()
    Observable<String> getClassify(@Url String url, @Body RequestBody body);

}
