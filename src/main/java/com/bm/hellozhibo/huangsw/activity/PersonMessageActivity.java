/*
 * Lists one-to-one (C2C) conversations. Tapping a row opens a chat, swiping deletes the
 * conversation, and the ignore button marks all listed conversations read. InitId binds the views,
 * attaches MyFriendAdapter to conversationList, creates a ConversationPresenter with this activity
 * as its ConversationView, and asks it for conversations. The list is then filled through the view
 * methods initView and updateMessage. conversationList is the one list shared with the adapter,
 * and refresh redraws it after each change. Group conversations and custom messages never become
 * rows.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.adapters.MyFriendAdapter;
import com.bm.hellozhibo.huangsw.afinal.bean.Conversation;
import com.bm.hellozhibo.huangsw.model.CustomMessage;
import com.bm.hellozhibo.huangsw.model.MessageFactory;
import com.bm.hellozhibo.huangsw.model.NomalConversation;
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

public class PersonMessageActivity extends BaseActivity implements View.OnClickListener,ConversationView {


    @Bind(R.id.img_personmessage_back)
    ImageView imgPersonMessageBack;
    @Bind(R.id.tv_personmessage_ignore)
    TextView tvMessageIgnore;
    @Bind(R.id.listview_my_friend)
    SwipeMenuListView listviewMyFriend;
    /**
     * Constructed with this activity as its ConversationView in InitId.
     */
    private ConversationPresenter presenter;

    private MyFriendAdapter adapter;
    /**
     * Shared with the adapter. The swipe handler reads and removes entries by row position, so
     * list order must match the rows shown.
     */
    private List<Conversation> conversationList = new LinkedList<>();

    @Override
    protected void InitView() {
        setContentView(R.layout.activity_person_message);
    }

    @Override
    protected void InitId() {
        ButterKnife.bind(this);
        //设置点击事件
        imgPersonMessageBack.setOnClickListener(this);
        tvMessageIgnore.setOnClickListener(this);

        //设置适配器
        adapter = new MyFriendAdapter(this,conversationList);
        // The adapter is attached before getConversation, so results that arrive have an adapter
        // to notify.
        listviewMyFriend.setAdapter(adapter);
        //设置ConversationPresenter
        presenter = new ConversationPresenter(this);
        presenter.getConversation();


        //设置点击事件
        listviewMyFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The row is read from the adapter by index; the identify and name go out as the
                // "userid" and "username" extras.
                Conversation conversation = (Conversation) parent.getAdapter().getItem(i);
                Intent intent = new Intent(PersonMessageActivity.this,PersonChatActivity.class);
                intent.putExtra("userid",conversation.getIdentify());
                intent.putExtra("username",conversation.getName());
                startActivity(intent);
            }
        });
        setSwipMenu();
    }
    /**
     * 侧滑菜单
     */
    private void setSwipMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item title
                deleteItem.setTitle("删除");
                // set item title font color
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0xD6,
                        0x00)));
                // set item width
                deleteItem.setWidth(180);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listviewMyFriend.setMenuCreator(creator);
        // Only a left swipe opens the menu.
        listviewMyFriend.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        // Left
        // step 2. listener item click event
        listviewMyFriend
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(final int position, SwipeMenu menu,
                                                   int index) {

                        switch (index) {
                            case 0:
                                // Deletes the C2C conversation and its local messages in the SDK.
                                // The identify is read before the row is removed by the same
                                // position, because remove shifts every later entry down by one.
                                TIMManager.getInstance()
                                        .deleteConversationAndLocalMsgs(
                                                TIMConversationType.C2C,
                                                conversationList.get(position)
                                                        .getIdentify());
                                conversationList.remove(position);
                                refresh();
                                break;

                            default:
                                break;
                        }
                        // false : close the menu; true : not close the menu
                        return false;
                    }
                });
    }
    /**
     * Empty; all loading starts in InitId.
     */
    @Override
    protected void InitData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.img_personmessage_back:
                finishActivity();
                break;
            case R.id.tv_personmessage_ignore:
                // Marks each listed conversation read in the SDK; the adapter is notified once per
                // conversation.
                for (int i = 0; i < conversationList.size(); i++) {
                    TIMConversation c = TIMManager.getInstance().getConversation(
                            TIMConversationType.C2C,
                            conversationList.get(i).getIdentify());
                    c.setReadMessage();
                    refresh();
                }

                break;
        }
    }

    /**
     * 初始化列表
     *
     * @param conversationList
     * @param nickList
     * @param faceUrlList
     *
     */
    @Override
    public void initView(List<TIMConversation> conversationList,
                         List<String> nickList, List<String> faceUrlList) {

        // Replaces the list contents, then notifies the adapter. The loop runs to the length of
        // nickList and reads the same index from the other two lists, so those must be at least as
        // long. Non-C2C conversations are skipped.
        this.conversationList.clear();


        for (int i = 0; i < nickList.size(); i++) {
            TIMConversation c = conversationList.get(i);
            // Index i stays aligned across the three lists even when an entry is skipped. For
            // example, with conversations [group, c2c] and nicks ["g", "a"], only index 1 is
            // added, with nick "a" and face 1.
            if (c.getType() == TIMConversationType.C2C) {
                this.conversationList.add(new NomalConversation(c, nickList.get(i), faceUrlList
                        .get(i)));
            }

        }
        refresh();

    }

    /**
     * 刷新界面消息
     *
     * @param message
     */
    @Override
    public void updateMessage(TIMMessage message) {
        // A null message only redraws the current rows.
        if (message == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        // Only one-to-one conversations become rows; custom messages never do.
        if (message.getConversation().getType() != TIMConversationType.C2C) {
            return;
        }
        if (MessageFactory.getMessage(message) instanceof CustomMessage) {
            return;
        }

        // Built with an empty name and face only to search the list. If an equal entry exists,
        // that entry is reused, which keeps its name and face.
        NomalConversation conversation = new NomalConversation(message
                .getConversation(), "", "");
        for (Iterator<Conversation> i = conversationList.iterator(); i.hasNext(); ) {
            Conversation c = i.next();
            if (conversation.equals(c)) {
                conversation = (NomalConversation) c;
                // The old entry is taken out so that the add below does not leave a duplicate row.
                i.remove();
                break;
            }
        }

        conversation.setLastMessage(MessageFactory.getMessage(message));
        // The updated or new conversation is appended, then the sort below puts it in place.
        conversationList.add(conversation);


        // Row order comes from Conversation's own compareTo.
        Collections.sort(conversationList);

        refresh();
    }

    @Override
    public void updateFriendshipMessage() {

    }

    /**
     * Does nothing; conversations are removed only through the swipe handler.
     */
    @Override
    public void removeConversation(String identify) {

    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {

    }

    /**
     * 更新消息
     */
    @Override
    public void refresh() {
        // Every list change in this class ends here, so the adapter redraws from conversationList.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws when the screen returns to the foreground; it does not reload from the
        // presenter.
        refresh();
    }
}
