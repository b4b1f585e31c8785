// Stand-in for fenghj utilslibrary's UtilsInit: holds the application context the other utils use.
package com.fenghj.android.utilslibrary;

import android.content.Context;

public final class UtilsInit {

    private static Context sContext;

    private UtilsInit() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The context given to init(), else the process's current Application. */
    public static Context getContext() {
        if (sContext == null) {
            try {
                init((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (Exception e) {
                throw new IllegalStateException("UtilsInit.init(Context) was not called", e);
            }
        }
        return sContext;
    }
}
