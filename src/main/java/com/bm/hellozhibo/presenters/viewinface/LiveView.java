package com.bm.hellozhibo.presenters.viewinface;

import com.bm.hellozhibo.model.MemberInfo;

import java.util.ArrayList;

/**
 * 直播间页面UI接口
 */
public interface LiveView extends MvpView {
    /**
     * 房间成员列表（不含主播）加载完成
     */
    void showMembersList(ArrayList<MemberInfo> data);
}
