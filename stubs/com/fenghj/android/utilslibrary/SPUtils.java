// Stand-in for fenghj utilslibrary's SPUtils: the app's one SharedPreferences file.
package com.fenghj.android.utilslibrary;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("jmportal_sp", Context.MODE_PRIVATE);
    }

    public static SPUtils init() {
        return new SPUtils(UtilsInit.getContext());
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public SPUtils putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return this;
    }
}
