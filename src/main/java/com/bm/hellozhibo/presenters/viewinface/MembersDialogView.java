/*
 * View callback handed the member list that the member-list dialog should display.
 */
package com.bm.hellozhibo.presenters.viewinface;

import com.bm.hellozhibo.model.MemberInfo;

import java.util.ArrayList;

/**
 * 人员列表页面UI接口
 */

public interface MembersDialogView extends MvpView {
    void showMembersList(ArrayList<MemberInfo> data);
}
