// Stand-in for fenghj utilslibrary's TimeUtils: the date-time text sent to the server.
package com.fenghj.android.utilslibrary;

import java.text.SimpleDateFormat;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static String formatDate4(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis);
    }
}
