// Stand-in for fenghj utilslibrary's DoubleClickUtils: tells a second click within 500 ms.
package com.fenghj.android.utilslibrary;

public final class DoubleClickUtils {

    private static long lastClickTime;

    private DoubleClickUtils() {
    }

    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        long span = now - lastClickTime;
        if (span > 0 && span < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
