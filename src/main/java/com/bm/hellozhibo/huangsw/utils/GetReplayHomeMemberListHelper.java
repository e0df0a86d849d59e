/*
 * Loads the member list of a given chat group and shows it on a LiveView. getMemberList asks for
 * the group's members, getMemberListInfo collects every member ID, and getFriendProfile fetches
 * their profiles and turns each into a MemberInfo held in the shared mDialogMembers list. Unlike
 * the live-room helper, the caller supplies the group ID and the host stays in the list.
 */
package com.bm.hellozhibo.huangsw.utils;

import android.content.Context;

import com.bm.hellozhibo.avcontrollers.QavsdkControl;
import com.bm.hellozhibo.model.MemberInfo;
import com.bm.hellozhibo.presenters.Presenter;
import com.bm.hellozhibo.presenters.viewinface.LiveView;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.SxbLog;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetReplayHomeMemberListHelper extends Presenter {
    private static final String TAG = GetReplayHomeMemberListHelper.class.getSimpleName();
    private Context mContext;
    private LiveView liveView;
    private ArrayList<MemberInfo> mDialogMembers = new ArrayList<>();


    public GetReplayHomeMemberListHelper(Context context, LiveView liveView) {
        this.mContext = context;
        this.liveView = liveView;
    }


    public void getMemberList(String chatId) {

        // The callbacks arrive asynchronously, so the list is shown some time after this method
        // returns.
        TIMGroupManager.getInstance().getGroupMembers(chatId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                SxbLog.i(TAG, "get MemberList ");
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                SxbLog.i(TAG, "get MemberList ");
                getMemberListInfo(timGroupMemberInfos);
            }
        });
    }


    private void getMemberListInfo(List<TIMGroupMemberInfo> timGroupMemberInfos) {
        List<String> userIdList = new ArrayList<>();
        for (TIMGroupMemberInfo item : timGroupMemberInfos) {
            // Every member ID is kept, the host's included.
            userIdList.add(item.getUser());
        }
        getFriendProfile(userIdList);

    }

    private void getFriendProfile(List<String> useridList) {
        TIMFriendshipManager.getInstance().getUsersProfile(useridList, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                // A failed profile lookup clears the list and shows it empty.
                mDialogMembers.clear();
                liveView.showMembersList(mDialogMembers);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // The clear sits inside this check, so a null or empty result shows the previous
                // members again instead of an empty list.
                if (timUserProfiles != null && timUserProfiles.size() > 0) {
                    mDialogMembers.clear();
                    for (int i = 0; i < timUserProfiles.size(); i++) {
                        TIMUserProfile timUserProfile = timUserProfiles.get(i);
                        String nickName = timUserProfile.getNickName();
                        String faceUrl = timUserProfile.getFaceUrl();
                        Map<String,byte[]> customFileds = timUserProfile.getCustomInfo();

                        // Custom profile entries are only logged.
                        for(Map.Entry<String,byte[]> entry: customFileds.entrySet()){
                            LogUtil.e(TAG,"key:" +entry.getKey() + "  value:" +entry.getValue());

                        }

                        MemberInfo member = new MemberInfo();
                        member.setUserId(timUserProfile.getIdentifier());
                        member.setAvatar(faceUrl);
                        member.setUserName(nickName);
                        // Flags members whose identifier QavsdkControl holds a view for.
                        if (QavsdkControl.getInstance().containIdView(timUserProfile.getIdentifier())) {
                            member.setIsOnVideoChat(true);
                        }
                        mDialogMembers.add(member);
                    }

                }
                // Runs even when nothing was added, and passes the same list object every time.
                liveView.showMembersList(mDialogMembers);
            }
        });
    }

    @Override
    public void onDestory() {
        // Only the context is cleared; liveView is still held and callbacks keep reaching it.
        mContext = null;

    }
}
