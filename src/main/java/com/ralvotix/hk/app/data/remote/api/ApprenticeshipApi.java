/*
 * Retrofit service whose seven POST methods each take a caller-supplied URL and a prebuilt body
 * and emit the raw response text. The string constants are relative endpoint paths that Retrofit
 * resolves against the base URL when one is passed as the url argument.
 */
package com.ralvotix.hk.app.data.remote.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * description：师徒
 */
public interface ApprenticeshipApi {

    String searchInvitationCodePath = "users/searchInvitationCode";
    String findSignDaiesPath = "findSignDaies";
    String changeSignDaiesPath = "changeSignDaies";
    /**
     * No method here is named for this path, but every method takes its URL as an argument, so any
     * of them can carry it.
     */
    String wakeStatus = "wakeStatus";
    String changeWakeStatusPath = "changeWakeStatus";
    String findShiTuPath = "findShiTu";
    String saveShiTuPath = "saveShiTu";
    String awakenPictuerPath = "awakenPictuer";

    @POST()
    Observable<String> searchInvitationCode(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> findSignDaies(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> changeSignDaies(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> changeWakeStatus(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> findShiTu(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> saveShiTu(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> awakenPictuer(@Url String url, @Body RequestBody body);

}
