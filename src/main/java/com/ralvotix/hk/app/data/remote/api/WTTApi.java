/*
 * Holds the relative paths for topic endpoints and one generic POST method. This interface offers
 * only publicRequest, so each save, find or delete path is sent through it as the url. The path
 * alone selects the endpoint, and the body must match what that endpoint expects.
 */
package com.ralvotix.hk.app.data.remote.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface WTTApi {

    String addPath = "topic/add";
    String searchPath = "topic/search";
    String saveNewCommentsPath = "topic/saveNewComments";
    String findNewCommentsPath = "topic/findNewComments";
    String findNewCommentsListPath = "topic/findNewCommentsList";
    String saveNewCommentsReplyPath = "topic/saveNewCommentsReply";
    String saveNewFabulousCommentsPath = "topic/saveNewFabulousComments";
    String saveNewFabulousPath = "topic/saveNewFabulous";
    String findNewFabulousListPath = "topic/findNewFabulousList";
    String saveNewFollowPath = "topic/saveNewFollow";
    String findNewFollowList = "topic/findNewFollowList";
    String saveNewForwardPath = "topic/saveNewForward";
    String findNewForwardListPath = "topic/findNewForwardList";
    String findNewFabulousCommentsListPath = "topic/findNewFabulousCommentsList";
    String saveNewFabulousReplyPath = "topic/saveNewFabulousReply";
    /**
     * Lies under hongkong/ rather than topic/, so a request built from it reaches that other
     * endpoint group even though it is issued through this interface.
     */
    String deleteDocPath = "hongkong/deleteDoc";
    String imageUploadPath = "topic/imageUpload";
    String deleteNewFabulousCommentsPath = "topic/deleteNewFabulousComments";
    String deleteNewCommentsPath = "topic/deleteNewComments";
    String deleteNewFabulousPath = "topic/deleteNewFabulous";
    String deleteNewForwardPath = "topic/deleteNewForward";
    String deleteNewFollowPath = "topic/deleteNewFollow";
    String saveNewRecommendPath = "topic/saveNewRecommend";

    /**
     * The url argument carries the whole endpoint, and Retrofit resolves a relative one against
     * the base URL.
     */
    @POST()
    Observable<String> publicRequest(@Url String url, @Body RequestBody body);

}
