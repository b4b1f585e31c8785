// Stand-in for fenghj utilslibrary's SPUtils: the app's default SharedPreferences.
package com.fenghj.android.utilslibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SPUtils init() {
        return new SPUtils(UtilsInit.getContext());
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public SPUtils putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
        return this;
    }

    public SPUtils putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return this;
    }
}
