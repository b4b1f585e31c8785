/*
 * Builds one app-wide DaoSession over the writable "hongkong.db" database on the first getInstance
 * call and returns that same session afterwards.
 */
package com.ralvotix.hk.app.data.local;

import com.blankj.utilcode.util.Utils;
import com.ralvotix.hk.app.bean.DaoMaster;
import com.ralvotix.hk.app.bean.DaoSession;

/**
 * Opens the app database once and hands out its single DaoSession.
 */
public class DaoManager {

    private static final String DB_NAME = "hongkong.db";

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built manager to other
     * threads.
     */
    private volatile static DaoManager INSTANCE;

    private final DaoSession mDaoSession;

    private DaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Utils.getApp(), DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DaoManager.class) {
                // Checked again under the lock, so two threads racing past the first check build
                // only one manager.
                if (INSTANCE == null) {
                    INSTANCE = new DaoManager();
                }
            }
        }
        return INSTANCE;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
