package com.ralvotix.hk.app.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

/**
 * App-wide helpers.
 */
public class Utils {

    private static final String SP_APP = "sp_app";

    /**
     * A random id made on first use and kept in SharedPreferences, so it stays the same for this
     * install.
     */
    public static synchronized String getAppUniqueUUID() {
        SPUtils sp = SPUtils.getInstance(SP_APP);
        String uuid = sp.getString("uuid", "");
        // The method is synchronized so two first calls cannot each store a different id.
        if (TextUtils.isEmpty(uuid)) {
            // The 36-character UUID form loses its four hyphens, leaving 32 hex characters.
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.put("uuid", uuid);
        }
        return uuid;
    }

    /**
     * Lets the content draw under a translucent status bar; call before setContentView.
     */
    public static void setTranslucent(Activity activity) {
        // The flag exists from KitKat (API 19); older versions keep the normal status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
