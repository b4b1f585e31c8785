/*
 * Retrofit POST calls, each posting a caller-built body to the given URL and emitting the reply as
 * a string. Some constants share a value, so two differently named methods can reach the same
 * endpoint.
 */
package com.ralvotix.hk.app.data.remote.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * description：积分
 */
public interface IntegralApi {

    String FAQLPath = "FAQL";
    String findUserJifensPath = "findIntegralDaliy";
    /**
     * Same path as jifenMinusNumPath, so the server receives jifenAddNum and jifenMinusNum as
     * identical requests apart from the body the caller builds.
     */
    String jifenAddNumPath = "changeIntegralDaliy";
    String jifenMinusNumPath = "changeIntegralDaliy";
    String findUserMeibisPath = "findUserMeibis";
    /**
     * Also shared with meibiMinusNumPath, so only the request body can tell meibiAddNum and
     * meibiMinusNum apart.
     */
    String meibiAddNumPath = "changeUserMeibis";
    String meibiMinusNumPath = "changeUserMeibis";
    String actionRewardPath = "actionReward";
    String findJifenMeibiDetailsPath = "findJifenMeibiDetails";

    @POST()
    Observable<String> FAQL(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> findUserJifens(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> jifenAddNum(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> jifenMinusNum(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> findUserMeibis(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> meibiAddNum(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> meibiMinusNum(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> actionReward(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> findJifenMeibiDetails(@Url String url, @Body RequestBody body);

}
