// Stand-in for ShareSDK's OnekeyShare: a one-call share, answered on this device without network.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private String platform;
    private PlatformActionListener callback;

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** Nothing is sent; the share is reported as done to the callback (with no platform if none was set). */
    public void show(Context context) {
        if (callback != null) {
            Platform pf = platform == null ? null : ShareSDK.getPlatform(platform);
            callback.onComplete(pf, Platform.ACTION_SHARE, new HashMap<>());
        }
    }
}
