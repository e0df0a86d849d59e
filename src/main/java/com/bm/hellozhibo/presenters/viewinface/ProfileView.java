/*
 * Profile page callbacks; unlike its sibling views, this interface does not extend MvpView.
 */
package com.bm.hellozhibo.presenters.viewinface;

import com.tencent.TIMUserProfile;

import java.util.List;

/**
 * 首页右上角"我的"用户信息页面UI接口变化
 */
public interface ProfileView {
    void updateProfileInfo(TIMUserProfile profile);
    void updateUserInfo(int code,List<TIMUserProfile> timUserProfiles);
}
