// Stand-in for ShareSDK's ShareSDK: hands out the platforms by name.
package cn.sharesdk.framework;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    private static final List<String> NAMES = Arrays.asList(Wechat.NAME, QQ.NAME, SinaWeibo.NAME, Facebook.NAME, Twitter.NAME);
    private static final HashMap<String, Platform> PLATFORMS = new HashMap<>();

    /** The one Platform of that name, or null for a name the app does not use. */
    public static synchronized Platform getPlatform(String name) {
        if (!NAMES.contains(name)) {
            return null;
        }
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
