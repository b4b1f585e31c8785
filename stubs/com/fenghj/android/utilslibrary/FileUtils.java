// Stand-in for fenghj utilslibrary's FileUtils: existence check.
package com.fenghj.android.utilslibrary;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }
}
