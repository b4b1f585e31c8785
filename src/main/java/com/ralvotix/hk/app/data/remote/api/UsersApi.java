/*
 * Retrofit user endpoints: eight POST methods send a caller-built body to a caller-supplied URL
 * and emit the reply as a string. downloadApk instead issues a bodyless GET and hands back the raw
 * ResponseBody stream. The subscriber should close that body, since OkHttp keeps the connection
 * held until it is closed.
 */
package com.ralvotix.hk.app.data.remote.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface UsersApi {

    String addUsersPath = "users/addUsers";
    String updateUsersPath = "users/updateUsers";
    String isFirstOnPath = "users/isFirstOn";
    String updateHeadUrlPath = "users/updateHeadUrl";
    String findUsersPath = "users/findUsers";
    String findByUserIdPath = "users/findByUserId";
    /**
     * Unlike the other constants this path has no users/ prefix, so it resolves straight against
     * the base URL rather than under users/.
     */
    String isApprenticePath = "isApprentice";
    String findUpdate = "users/findUpdate";

    @POST()
    Observable<String> addUsers(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> updateUsers(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> isFirstOn(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> updateHeadUrl(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> findUsers(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> findByUserId(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> isApprentice(@Url String url, @Body RequestBody body);

    @POST()
    Observable<String> findUpdate(@Url String url, @Body RequestBody body);

    /**
     * 文件的下载
     * 返回值必须是ResponseBody
     * 添加注解@Streaming
     * 如果不添加这个，就会一次全部加载到内存，而不是一点点写入硬盘
     */
    @Streaming
    @GET()
    Observable<ResponseBody> downloadApk(@Url String url);

}
