// Stand-in for ShareSDK's Platform: a sign-in and sharing service, answered on this device without network.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db;

    Platform(String name) {
        this.name = name;
    }

    public boolean isAuthValid() {
        return db != null;
    }

    public void removeAccount(boolean removeCookie) {
        db = null;
    }

    /** Whether to skip the platform's own app for sign-in; nothing to choose here. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in the local account and reports it: the user name and icon come from the System
     * properties "sharesdk.user" and "sharesdk.icon", by default a fixed account per platform.
     */
    public void showUser(String account) {
        db = new PlatformDb(System.getProperty("sharesdk.user", name + " user"),
                System.getProperty("sharesdk.icon", ""));
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>());
        }
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Nothing is sent; the share is reported as done. */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>());
        }
    }

    /** The content of a share; it is not sent anywhere. */
    public static class ShareParams {

        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setUrl(String url) {
        }

        public void setShareType(int shareType) {
        }
    }
}
