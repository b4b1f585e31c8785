// Stand-in for fenghj utilslibrary's BarUtils: the status bar height.
package com.fenghj.android.utilslibrary;

import android.content.res.Resources;

public final class BarUtils {

    private BarUtils() {
    }

    /** The system's status_bar_height dimen in pixels, 0 if it has none. */
    public static int getStatusBarHeight() {
        Resources res = UtilsInit.getContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
