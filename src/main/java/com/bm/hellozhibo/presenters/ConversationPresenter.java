/*
 * Feeds a conversation list view from the messaging SDK and keeps it current. The presenter
 * observes the MessageEvent and RefreshEvent singletons. A new message goes to view.updateMessage,
 * and a refresh event goes to view.refresh. getConversation keeps every conversation that is
 * neither System nor Group and collects each peer id. It then fetches those peers' profiles,
 * passes the conversations, nicknames and face URLs to view.initView, and requests one latest
 * message per conversation. Each reply goes back through updateMessage.
 */
package com.bm.hellozhibo.presenters;

import android.util.Log;

import com.bm.hellozhibo.huangsw.event.MessageEvent;
import com.bm.hellozhibo.huangsw.event.RefreshEvent;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.views.customviews.ConversationView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ConversationPresenter implements Observer {

    private static final String TAG = "ConversationPresenter";

    private ConversationView view;

    public ConversationPresenter(ConversationView view) {
        // Registration happens before view is assigned, so an event delivered in between would
        // reach a null view.
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        this.view = view;
    }

    @Override
    public void update(Observable o, Object arg) {
        // A MessageEvent argument is cast to TIMMessage, so any other payload type would throw
        // here.
        if (o instanceof MessageEvent) {
            //接收到新消息后更新会话的最后一条消息
            TIMMessage message = (TIMMessage) arg;
            view.updateMessage(message);
        }else if(o instanceof RefreshEvent){
            //刷新会话
            view.refresh();
        }
    }

    //初始化会话列表
    public void getConversation() {
        List<TIMConversation> conversationList = new ArrayList<TIMConversation>();
        List<String> userid = new ArrayList<>();
        long totalCount = TIMManager.getInstance().getConversationCount();
        Log.d(TAG, "get " + totalCount + " conversations");
        // Indexes run as long because the SDK reports the count as long.
        for (long i = 0; i < totalCount; ++i) {
            TIMConversation conversation = TIMManager.getInstance().getConversationByIndex(i);
            //排除系统会话以及群会话
            if (conversation.getType() == TIMConversationType.System || conversation.getType() == TIMConversationType.Group)
                continue;
            // The two lists stay parallel: entry i of conversationList belongs to peer id i.
            conversationList.add(conversation);
            userid.add(conversation.getPeer());
        }
        // If no conversation is kept, getFriendProfile returns at once and initView is never
        // called.
        getFriendProfile(conversationList, userid);
    }
    /**
     * 获取好友信息详情
     */
    private void getFriendProfile(final List<TIMConversation> list, List<String> userid) {
        if (userid == null || userid.size() <= 0) {
            return;
        }
        final List<String> nickname = new ArrayList<>();
        final List<String> faceUrl = new ArrayList<>();
        // Names and URLs are appended in the order of the returned profiles, and the view receives
        // them next to the conversation list by position.
        TIMFriendshipManager.getInstance().getUsersProfile(userid, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                // On failure the error is only logged, and the view is left uninitialised.
                LogUtil.e(TAG, "错误信息：：" + s);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                if (timUserProfiles == null || timUserProfiles.size() <= 0) {
                    return;
                }
                for (int i = 0; i < timUserProfiles.size(); i++) {
                    TIMUserProfile timUserProfile = timUserProfiles.get(i);
                    String name = timUserProfile.getNickName();
                    String headUrl = timUserProfile.getFaceUrl();
                    nickname.add(name);
                    faceUrl.add(headUrl);
                }
                // The view is initialised before any latest-message request is issued.
                view.initView(list, nickname, faceUrl);
                /*获取每个会话的最新一条消息*/
                for (int j = 0; j < list.size(); j++){
                    TIMConversation timConversation = list.get(j);
                    // Asks each conversation for a single message with no starting message given.
                    timConversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                        @Override
                        public void onError(int i, String s) {
                            Log.e(TAG, "get message error" + s);
                        }

                        @Override
                        public void onSuccess(List<TIMMessage> timMessages) {
                            // A conversation with no messages produces no update.
                            if (timMessages.size() >0){
                                view.updateMessage(timMessages.get(0));
                            }
                        }
                    });
                }
            }
        });
    }
    //删除会话
    public boolean delConversation(TIMConversationType type, String id) {
        // The result of the SDK call, which also drops the locally stored messages, is returned as
        // is.
        return TIMManager.getInstance().deleteConversationAndLocalMsgs(type, id);
    }
}
