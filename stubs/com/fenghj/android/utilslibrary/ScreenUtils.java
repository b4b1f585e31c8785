// Stand-in for fenghj utilslibrary's ScreenUtils: the app's display size in pixels.
package com.fenghj.android.utilslibrary;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return UtilsInit.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return UtilsInit.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
