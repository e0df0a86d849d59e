/*
 * Stand-in for cn.sharesdk.framework.ShareSDK (Mob ShareSDK), which no registry serves: hands out the
 * platform of a given name (SinaWeibo.NAME, Wechat.NAME, WechatMoments.NAME, Facebook.NAME).
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo();
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        if (Facebook.NAME.equals(name)) return new Facebook();
        return null;
    }

    public static Platform getPlatform(Context context, String name) {
        return getPlatform(name);
    }
}
