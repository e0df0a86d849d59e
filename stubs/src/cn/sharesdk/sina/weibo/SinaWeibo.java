/*
 * Stand-in for cn.sharesdk.sina.weibo.SinaWeibo (Mob ShareSDK), which no registry serves: the Sina Weibo
 * platform; a weibo needs text.
 */
package cn.sharesdk.sina.weibo;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String checkShareParams(ShareParams sp) {
        return TextUtils.isEmpty(sp.getText()) ? "text required" : null;
    }
}
