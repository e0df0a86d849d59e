/*
 * Stand-in for cn.sharesdk.wechat.friends.Wechat (Mob ShareSDK), which no registry serves: WeChat chats.
 * A WeChat share needs a share type and what that type carries (text / image / web page url).
 */
package cn.sharesdk.wechat.friends;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String checkShareParams(ShareParams sp) {
        switch (sp.getShareType()) {
            case SHARE_TEXT:
                return TextUtils.isEmpty(sp.getText()) ? "text required" : null;
            case SHARE_IMAGE:
                return sp.hasImage() ? null : "image required";
            case SHARE_WEBPAGE:
                return TextUtils.isEmpty(sp.getUrl()) || TextUtils.isEmpty(sp.getTitle()) ? "url and title required" : null;
            default:
                return "share type required";
        }
    }
}
