/*
 * Groups the callback interfaces used to report uploads, updates, logins and user lookups. Each
 * pairs a success method with a failure method.
 */
package com.ralvotix.hk.app.ui.user;

import com.ralvotix.hk.app.bean.UserBean;

public class UserConstract {
    public interface UploadCallback{
        void uploadSuccessed(String url);
        void uploadFailed();
    }
    public interface UpdateCallback{
        void updateSuccessed();
        void updateFailed();
        /**
         * FacebookLoginDialog leaves this start hook empty.
         */
        void updateStart();
    }
    public interface LoginCallback{
        void loginSuccessed();
        void loginFailed();
    }
    public interface FindUserCallback{
        void findSuccessed(UserBean user);
        void findFailed();
    }
}
