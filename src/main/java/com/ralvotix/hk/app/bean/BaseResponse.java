package com.ralvotix.hk.app.bean;

import android.util.Log;

/**
 * Reply envelope {flag, status, message} parsed with Gson; flag "1" means success.
 */
public class BaseResponse<T> {

    private String flag;
    private String status;
    protected T message;

    public T getMessage() {
        return message;
    }

    /**
     * Logs a reply whose flag is not "1", with the server's status text.
     */
    public void fastCheck() {
        // The constant comes first, so a missing flag counts as a failure instead of throwing.
        if (!"1".equals(flag)) {
            Log.w("BaseResponse", "flag " + flag + ": " + status);
        }
    }
}
