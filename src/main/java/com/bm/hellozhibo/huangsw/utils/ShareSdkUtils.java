/*
 * Starts ShareSDK shares to Sina Weibo, WeChat chat, WeChat Moments and Facebook with fixed sample
 * content. Each method fills a Platform.ShareParams, looks up the platform by its NAME, attaches a
 * new CustomPlatformActionListener and calls share. The outcome comes back later through that
 * listener, which shows a toast and writes a log line.
 */
package com.bm.hellozhibo.huangsw.utils;

import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bm.hellozhibo.QavsdkApplication;
import com.bm.hellozhibo.utils.LogUtil;

import java.util.HashMap;

public class ShareSdkUtils {

    public static void shareSinaWeibo() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("测试分享的文本");
        // Weibo gets no share type, only text and an image path.
        sp.setImagePath("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");

        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(new CustomPlatformActionListener());
        weibo.share(sp);
    }


    public static void shareWechat() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Shared as plain text, and the text itself is the image address.
        sp.setShareType(Platform.SHARE_TEXT);
        sp.setText("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        sp.setImagePath("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new CustomPlatformActionListener());
        wechat.share(sp);

    }

    public static void shareWechatFriendCircle(Context context) {
        Platform.ShareParams wechatMoments = new Platform.ShareParams();
        wechatMoments.setTitle("我是分享标题");
        wechatMoments.setTitleUrl("http://mob.com");
        wechatMoments.setText("我是分享文本内容");
        wechatMoments.setUrl("http://mob.com");
        wechatMoments.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        // Shared as a webpage link with a title, text, link and image URL.
        wechatMoments.setShareType(Platform.SHARE_WEBPAGE);

        // Only this lookup passes a Context; the other methods use the lookup without one.
        Platform weixin = ShareSDK.getPlatform(context,WechatMoments.NAME);
        weixin.setPlatformActionListener(new CustomPlatformActionListener());
        weixin.share(wechatMoments);
    }

    public static void shareFacebook() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // As in shareWechat, the text is the image address.
        sp.setText("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        sp.setImagePath("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");

        Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
        facebook.setPlatformActionListener(new CustomPlatformActionListener());
        facebook.share(sp);
    }

    /**
     * Stateless, so each share gets its own instance and no state is shared between shares.
     */
    static class CustomPlatformActionListener implements  PlatformActionListener{

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            // The toast uses the application context from QavsdkApplication, so it needs no
            // activity.
            MyToastUtil.show(QavsdkApplication.getInstance().getApplicationContext(),"分享成功");
            LogUtil.e("ShareSdkUtils", "分享成功");

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            MyToastUtil.show(QavsdkApplication.getInstance().getApplicationContext(),"分享失败");
            // The error log carries the platform name, the error code and the throwable's message.
            LogUtil.e("ShareSdkUtils", "分享失败" + "  name:" +platform.getName() + "  code:"+i +"    throwable:" +throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // Cancel also shows a toast and writes a log line, the same as success and error.
            MyToastUtil.show(QavsdkApplication.getInstance().getApplicationContext(),"分享取消");
            LogUtil.e("ShareSdkUtils", "分享取消");
        }
    }
}
