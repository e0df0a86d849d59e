/*
 * Shows the user's one-to-one conversations in a swipe-menu list. ConversationPresenter is created
 * last in InitId, after the adapter exists. The ConversationView callbacks initView and
 * updateMessage both edit conversationList, the list the adapter was built on, and then call
 * refresh. Tapping a row opens ChatDialogFragment with the peer's id and name. A left swipe
 * reveals a delete item that removes the conversation and its local messages from the SDK and from
 * the list.
 */
package com.bm.hellozhibo.huangsw.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.adapters.MyFriendAdapter;
import com.bm.hellozhibo.huangsw.afinal.bean.Conversation;
import com.bm.hellozhibo.huangsw.model.MessageFactory;
import com.bm.hellozhibo.huangsw.model.NomalConversation;
import com.bm.hellozhibo.huangsw.view.dialog.ChatDialogFragment;
import com.bm.hellozhibo.presenters.ConversationPresenter;
import com.bm.hellozhibo.views.customviews.ConversationView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的好友：单聊会话列表。点击打开私信，左滑删除会话
 */
public class MyFriendFragment extends BaseFragment implements ConversationView {

    private View view;
    private SwipeMenuListView listView;
    private MyFriendAdapter adapter;
    private ConversationPresenter presenter;
    /**
     * Shared by reference with MyFriendAdapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<Conversation> conversationList = new LinkedList<>();

    @Override
    protected void InitData() {
    }

    @Override
    protected View InitView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_my_friend, null);
        return view;
    }

    @Override
    protected void InitId() {
        listView = (SwipeMenuListView) view.findViewById(R.id.listview_myfriend);
        // The adapter exists before the presenter starts loading, so refresh always has something
        // to notify once data arrives.
        adapter = new MyFriendAdapter(getActivity(), conversationList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = (Conversation) parent.getAdapter().getItem(position);
                ChatDialogFragment chatDialogFragment = new ChatDialogFragment();
                Bundle bundle = new Bundle();
                // The bundle keys userid and username are how ChatDialogFragment receives the
                // peer's identify and display name.
                bundle.putString("userid", conversation.getIdentify());
                bundle.putString("username", conversation.getName());
                chatDialogFragment.setArguments(bundle);
                chatDialogFragment.show(getActivity().getSupportFragmentManager(), "MyFriendFragment");
            }
        });
        listView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setTitle(getString(R.string.delete));
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                deleteItem.setTitleSize(18);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0xD6, 0x00)));
                deleteItem.setWidth(180);
                menu.addMenuItem(deleteItem);
            }
        });
        // Only left swipes open the delete menu.
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Uses the row's identify to delete the C2C conversation and its local messages in
                // the SDK, then drops the row at the same index; position must still match
                // conversationList at this moment.
                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C,
                        conversationList.get(position).getIdentify());
                conversationList.remove(position);
                refresh();
                // Returning false lets the swipe menu close after the click.
                return false;
            }
        });
        presenter = new ConversationPresenter(this);
        presenter.getConversation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on return so rows reflect changes made while the fragment was hidden.
        refresh();
    }

    @Override
    public void initView(List<TIMConversation> list, List<String> nickList, List<String> faceUrlList) {
        // Rebuilds the list from three parallel lists read at the same index, keeping only C2C
        // conversations. Example: with a group at index 0 and a C2C peer at index 1, only index 1
        // becomes a NomalConversation, using nickList[1] and faceUrlList[1].
        conversationList.clear();
        for (int i = 0; i < nickList.size(); i++) {
            TIMConversation c = list.get(i);
            if (c.getType() == TIMConversationType.C2C) {
                conversationList.add(new NomalConversation(c, nickList.get(i), faceUrlList.get(i)));
            }
        }
        refresh();
    }

    /**
     * 收到或发出消息：把该会话移到对应位置并更新最后一条消息
     */
    @Override
    public void updateMessage(TIMMessage message) {
        // A null message carries no conversation, so the list is only redrawn.
        if (message == null) {
            refresh();
            return;
        }
        if (message.getConversation().getType() != TIMConversationType.C2C) {
            return;
        }
        // A probe with an empty name and avatar; equals compares only identify and type, so the
        // probe matches the existing entry whatever its name.
        NomalConversation conversation = new NomalConversation(message.getConversation(), "", "");
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            Conversation c = iterator.next();
            if (conversation.equals(c)) {
                // When found, the existing entry with its real nickname and avatar replaces the
                // probe; when not found, the probe with an empty name is added as a new row.
                conversation = (NomalConversation) c;
                iterator.remove();
                break;
            }
        }
        conversation.setLastMessage(MessageFactory.getMessage(message));
        conversationList.add(conversation);
        // Ordering follows compareTo, newest last message first, so a conversation with the latest
        // message moves to the top.
        Collections.sort(conversationList);
        refresh();
    }

    /**
     * The remaining ConversationView callbacks are no-ops here: friendship notices, removals and
     * group info change nothing in this list.
     */
    @Override
    public void updateFriendshipMessage() {
    }

    @Override
    public void removeConversation(String identify) {
    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {
    }

    @Override
    public void refresh() {
        // adapter stays null until InitId runs, so callbacks that arrive earlier just do nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
