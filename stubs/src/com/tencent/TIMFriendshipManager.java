/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: profiles. A user's nickname and
 * face URL are what that user set with setNickName/setFaceUrl while logged in; a user who set nothing
 * has the id as nickname and an empty face URL.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();
    private final Map<String, String> nickNames = new HashMap<>();
    private final Map<String, String> faceUrls = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    private TIMUserProfile profile(String id) {
        String nick = nickNames.get(id);
        String face = faceUrls.get(id);
        return new TIMUserProfile(id, nick != null ? nick : id, face != null ? face : "");
    }

    public void getSelfProfile(final TIMValueCallBack<TIMUserProfile> cb) {
        final String me = TIMManager.getInstance().getLoginUser();
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (me == null) cb.onError(6014, "not logged in");
                else cb.onSuccess(profile(me));
            }
        });
    }

    /** One profile per id, in the order asked. */
    public void getUsersProfile(List<String> ids, final TIMValueCallBack<List<TIMUserProfile>> cb) {
        final List<TIMUserProfile> out = new ArrayList<>();
        for (String id : ids) out.add(profile(id));
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(out);
            }
        });
    }

    public void setNickName(String nickName, TIMCallBack cb) {
        set(nickNames, nickName, cb);
    }

    public void setFaceUrl(String faceUrl, TIMCallBack cb) {
        set(faceUrls, faceUrl, cb);
    }

    private void set(Map<String, String> field, String value, TIMCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null) {
            TIMManager.fail(cb, 6014, "not logged in");
            return;
        }
        field.put(me, value);
        TIMManager.succeed(cb);
    }
}
