// Stand-in for fenghj utilslibrary's DensityUtils: dp to pixels.
package com.fenghj.android.utilslibrary;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * UtilsInit.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
