// Stand-in for fenghj utilslibrary's StringUtils: blank, empty and emoji checks.
package com.fenghj.android.utilslibrary;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null or a string of whitespace only. */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True if any char lies outside the plain text ranges; surrogate halves count as emoji. */
    public static boolean containsEmoji(CharSequence s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean plain = c == 0x0 || c == 0x9 || c == 0xA || c == 0xD
                    || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD);
            if (!plain) {
                return true;
            }
        }
        return false;
    }
}
