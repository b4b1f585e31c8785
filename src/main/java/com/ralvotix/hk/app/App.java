package com.ralvotix.hk.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.fenghj.android.utilslibrary.UtilsInit;
import com.ralvotix.hk.app.data.local.DaoManager;
import com.ralvotix.hk.app.ui.user.UserModel;

/**
 * Sets up the utility libraries and the database, then registers the device with the server
 * (a new device through users/addUsers; a logged-in user is kept) and asks whether this is its
 * first start.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        UtilsInit.init(this);
        // Called only so the shared instance exists from start-up; the returned object is not
        // kept.
        DaoManager.getInstance();

        UserModel userModel = new UserModel();
        // Only a device without a logged-in user is registered; isFirstOn is asked on every start
        // either way.
        if (!UserModel.isLogin()) {
            userModel.findByUserId(UserModel.getUserId(), true, null);
        }
        userModel.isFirstOn();
    }
}
