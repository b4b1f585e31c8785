// Stand-in for fenghj utilslibrary's SDCardUtils: the app's external files folder of a type.
package com.fenghj.android.utilslibrary;

import android.os.Environment;

import java.io.File;

public final class SDCardUtils {

    private SDCardUtils() {
    }

    /** getExternalFilesDir(type) when external storage is mounted, else "". */
    public static String getCachePath(String type) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        File dir = UtilsInit.getContext().getExternalFilesDir(type);
        return dir == null ? "" : dir.getPath();
    }
}
