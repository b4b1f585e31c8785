// Stand-in for fenghj utilslibrary's JLog: verbose log lines.
package com.fenghj.android.utilslibrary;

import android.util.Log;

public final class JLog {

    private JLog() {
    }

    public static void v(String msg) {
        Log.v("JLog", String.valueOf(msg));
    }
}
