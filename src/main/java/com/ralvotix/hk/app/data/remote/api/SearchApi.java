/*
 * Three Retrofit POST calls whose target is the url argument, with constants for one top-level
 * search path and two searchhistory/ paths; each call emits the raw reply string.
 */
package com.ralvotix.hk.app.data.remote.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface SearchApi {

    String searchPath = "search";
    String addCustomsPath = "searchhistory/addCustoms";
    String findMediaPath = "searchhistory/findMedia";

    @POST()
    Observable<String> doSearch(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> doAddCustoms(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> findMedia(@Url String url, @Body RequestBody body);

}
