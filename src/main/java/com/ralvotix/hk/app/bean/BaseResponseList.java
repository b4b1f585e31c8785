package com.ralvotix.hk.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * List reply: message is an array, total the count of all items; the follow list comes under
 * its own key NewFollowList.
 */
public class BaseResponseList<T> extends BaseResponse<List<T>> {

    public int total;
    public List<T> NewFollowList;

    /**
     * Besides the flag check, a missing list becomes an empty one.
     */
    @Override
    public void fastCheck() {
        // After this, getMessage() and NewFollowList are never null, so callers can loop over them
        // without checks.
        super.fastCheck();
        if (message == null) {
            message = new ArrayList<>();
        }
        if (NewFollowList == null) {
            NewFollowList = new ArrayList<>();
        }
    }
}
