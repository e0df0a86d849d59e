/*
 * Stand-in for cn.sharesdk.wechat.moments.WechatMoments (Mob ShareSDK), which no registry serves: the
 * WeChat moments ("朋友圈"); same share rules as WeChat chats.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.wechat.friends.Wechat;

public class WechatMoments extends Wechat {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
