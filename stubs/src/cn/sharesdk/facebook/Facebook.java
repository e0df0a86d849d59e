/*
 * Stand-in for cn.sharesdk.facebook.Facebook (Mob ShareSDK), which no registry serves: the Facebook
 * platform; a post needs text or an image.
 */
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {

    public static final String NAME = "Facebook";

    @Override
    public String getName() {
        return NAME;
    }
}
