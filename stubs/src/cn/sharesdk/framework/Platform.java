/*
 * Stand-in for cn.sharesdk.framework.Platform (Mob ShareSDK), which no registry serves. A share target
 * (Weibo, WeChat, ...) without network or client app: share() checks the ShareParams the way the
 * platform requires them and reports to the PlatformActionListener, on the main thread, onComplete
 * (with the shared fields as result) or onError (the Throwable says what is missing).
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setText(String text) { params.put("text", text); }
        public void setImagePath(String imagePath) { params.put("imagePath", imagePath); }
        public void setImageUrl(String imageUrl) { params.put("imageUrl", imageUrl); }
        public void setTitle(String title) { params.put("title", title); }
        public void setTitleUrl(String titleUrl) { params.put("titleUrl", titleUrl); }
        public void setUrl(String url) { params.put("url", url); }
        public void setShareType(int shareType) { params.put("shareType", shareType); }

        public String getText() { return (String) params.get("text"); }
        public String getTitle() { return (String) params.get("title"); }
        public String getUrl() { return (String) params.get("url"); }
        public int getShareType() { return params.containsKey("shareType") ? (Integer) params.get("shareType") : 0; }

        public boolean hasImage() {
            return !TextUtils.isEmpty((String) params.get("imagePath")) || !TextUtils.isEmpty((String) params.get("imageUrl"));
        }
    }

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** What is missing for this platform to share these params, or null when they can be shared. */
    protected String checkShareParams(ShareParams sp) {
        return TextUtils.isEmpty(sp.getText()) && !sp.hasImage() ? "text or image required" : null;
    }

    public void share(final ShareParams sp) {
        final String error = checkShareParams(sp);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (error != null) {
                    listener.onError(Platform.this, ACTION_SHARE, new Throwable(getName() + ": " + error));
                } else {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<>(sp.params));
                }
            }
        });
    }
}
