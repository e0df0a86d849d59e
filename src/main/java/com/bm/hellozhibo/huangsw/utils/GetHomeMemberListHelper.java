/*
 * Builds the viewer list for the current live room and passes it to a LiveView. getMemberList
 * fetches the members of the room's chat group, getMemberListInfo drops the host's ID, and
 * getFriendProfile loads each remaining user's profile and turns it into a MemberInfo. Both
 * fetches answer through asynchronous callbacks, and each profile result replaces the contents of
 * the one shared mDialogMembers list before that list is shown.
 */
package com.bm.hellozhibo.huangsw.utils;

import android.content.Context;

import com.bm.hellozhibo.avcontrollers.QavsdkControl;
import com.bm.hellozhibo.model.CurLiveInfo;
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

public class GetHomeMemberListHelper extends Presenter {
    private static final String TAG = GetHomeMemberListHelper.class.getSimpleName();
    private Context mContext;
    private LiveView liveView;
    /**
     * The view receives this same list object on every result, so the next fetch clears and
     * refills what the view was given.
     */
    private ArrayList<MemberInfo> mDialogMembers = new ArrayList<>();


    public GetHomeMemberListHelper(Context context, LiveView liveView) {
        this.mContext = context;
        this.liveView = liveView;
    }


    public void getMemberList() {
        // The room ID is read from CurLiveInfo at the moment of the call.
        TIMGroupManager.getInstance().getGroupMembers(CurLiveInfo.getChatRoomId(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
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
            // Leaves the host out, so a room whose only member is the host sends an empty ID list
            // on to the profile fetch.
            if(!item.getUser().equals(CurLiveInfo.getHostID())){
                userIdList.add(item.getUser());
            }

        }
        getFriendProfile(userIdList);

    }

    private void getFriendProfile(List<String> useridList) {
        TIMFriendshipManager.getInstance().getUsersProfile(useridList, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                // A failed profile lookup shows an empty list instead of old members.
                mDialogMembers.clear();
                liveView.showMembersList(mDialogMembers);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // The old members are cleared first, so an empty result shows an empty list.
                mDialogMembers.clear();
                if (timUserProfiles != null && timUserProfiles.size() > 0) {
                    for (int i = 0; i < timUserProfiles.size(); i++) {
                        TIMUserProfile timUserProfile = timUserProfiles.get(i);
                        String nickName = timUserProfile.getNickName();
                        String faceUrl = timUserProfile.getFaceUrl();
                        Map<String,byte[]> customFileds = timUserProfile.getCustomInfo();

                        // Custom profile entries are only logged and are not copied into the
                        // member.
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
                liveView.showMembersList(mDialogMembers);
            }
        });
    }

    @Override
    public void onDestory() {
        // Only the context is released; liveView stays referenced, so a callback that arrives
        // after this still reaches the view.
        mContext = null;

    }
}
