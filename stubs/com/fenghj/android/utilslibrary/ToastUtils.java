// Stand-in for fenghj utilslibrary's ToastUtils: toasts at once, or posted to the main thread ("Safe").
package com.fenghj.android.utilslibrary;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(UtilsInit.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        showShort(UtilsInit.getContext().getText(resId));
    }

    public static void showShortSafe(CharSequence text) {
        post(() -> showShort(text));
    }

    public static void showShortSafe(int resId) {
        post(() -> showShort(resId));
    }

    public static void showLongSafe(CharSequence text) {
        post(() -> Toast.makeText(UtilsInit.getContext(), text, Toast.LENGTH_LONG).show());
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
