/*
 * Callbacks a conversation-list screen implements. initView receives the conversations plus
 * own-group and inviting-group id lists, and the other methods deliver single-message, friendship
 * and group-info updates, removal by identifier and refresh.
 */
package com.bm.hellozhibo.views.customviews;

import com.bm.hellozhibo.presenters.viewinface.MvpView;
import com.tencent.TIMConversation;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMMessage;

import java.util.List;

public interface ConversationView extends MvpView {

    void updateMessage(TIMMessage message);

    void updateFriendshipMessage();

    void removeConversation(String identify);

    void initView(List<TIMConversation> conversationList, List<String> selfGroupList, List<String> invitingGroup);

    void updateGroupInfo(TIMGroupCacheInfo info);

    void refresh();

}
