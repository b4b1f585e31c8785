package com.ralvotix.hk.app.ui.parise;

/**
 * Callback types for liking articles, comments and replies.
 */
public class PariseConstract {

    /**
     * One of the two is called on the main thread for each request.
     */
    public interface RequestCallback {
        void successed();

        /**
         * Also called for network errors and for replies that cannot be read.
         */
        void failed();
    }
}
