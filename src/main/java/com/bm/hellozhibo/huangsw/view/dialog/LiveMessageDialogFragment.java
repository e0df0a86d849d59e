/*
 * Shows the user's one-to-one conversations in a full-screen dialog, fed by a
 * ConversationPresenter that calls back through ConversationView. initView rebuilds the list,
 * keeping only C2C conversations, and updateMessage moves a conversation that got a message to its
 * sorted place. conversationList is the same list the adapter displays, so each change is followed
 * by refresh. Tapping a row opens a ChatDialogFragment for that user, swiping left offers
 * deletion, and the ignore label marks every listed conversation read.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.adapters.MyFriendAdapter;
import com.bm.hellozhibo.huangsw.afinal.bean.Conversation;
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

public class LiveMessageDialogFragment extends DialogFragment implements View.OnClickListener, ConversationView {
    private View view;
    private SwipeMenuListView listView;
    private TextView tvMessageIgnore;
    private LinearLayout llMessageParent;
    private LinearLayout llMessageTop;
    private FragmentManager manager;
    private MyFriendAdapter adapter;
    private ConversationPresenter presenter;
    /**
     * MyFriendAdapter is built on this very list, so after mutating it call refresh to redraw the
     * list view.
     */
    private List<Conversation> conversationList = new LinkedList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the dialog is created, which setStyle requires for the full-screen theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.customFullScreenStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_livemessage_layout, null);
        // The window feature is requested here, before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        manager = getActivity().getSupportFragmentManager();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here because view has been inflated by onCreateView by this point.
        initId();
    }

    private void initId() {
        setCancelable(true);
        tvMessageIgnore = (TextView) view.findViewById(R.id.tv_message_ignore);
        listView = (SwipeMenuListView) view.findViewById(R.id.fl_message_container);
        llMessageParent = (LinearLayout) view.findViewById(R.id.ll_message_parent);
        llMessageTop = (LinearLayout) view.findViewById(R.id.ll_livemessage_top);
        llMessageTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvMessageIgnore.setOnClickListener(this);
        adapter = new MyFriendAdapter(getActivity(), conversationList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's Conversation comes from the adapter; its identify and name travel to
                // the chat dialog as the userid and username arguments.
                Conversation conversation = (Conversation) parent.getAdapter().getItem(position);
                ChatDialogFragment chatDialogFragment = new ChatDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("userid",conversation.getIdentify());
                bundle.putString("username",conversation.getName());
                chatDialogFragment.setArguments(bundle);
                chatDialogFragment.show(getActivity().getSupportFragmentManager(),"MyFriendFragment");

            }
        });


        // Created after the adapter, so presenter callbacks that call refresh find it; refresh
        // also checks for null.
        presenter = new ConversationPresenter(this);
        presenter.getConversation();


        setSwipMenu();

    }

    private void setSwipMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());

                openItem.setTitle("删除");
                openItem.setTitleColor(getResources().getColor(R.color.white));
                openItem.setTitleSize(18);

                openItem.setBackground(new ColorDrawable(Color.rgb(0xff, 0xd6, 0x00)));

                openItem.setWidth(180);

                menu.addMenuItem(openItem);
            }
        };

        // set creator
        listView.setMenuCreator(creator);
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                // Index 0 is the only item the creator adds, the delete action; the conversation
                // and its local messages are deleted in TIM before the row is removed.
                switch (index) {
                    case 0:
                        //删除会话
                        TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C,
                                conversationList.get(position).getIdentify());

                        // position indexes conversationList directly because the adapter shows
                        // that same list.
                        conversationList.remove(position);
                        refresh();
                        break;
                }

                // Returning false lets the swipe menu close after the click.
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_message_ignore:
                // Marks each listed conversation read in TIM; with an empty list nothing happens.
                // refresh runs once per conversation.
                for (int i = 0; i < conversationList.size(); i++) {
                    TIMManager.getInstance().getConversation(TIMConversationType.C2C,
                            conversationList.get(i).getIdentify())
                            .setReadMessage();
                    refresh();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the list each time the fragment resumes.
        refresh();
    }

    @Override
    public void initView(List<TIMConversation> list, List<String> nickList, List<String> faceUrlList) {
        conversationList.clear();
        for (int i = 0; i < nickList.size(); i++) {
            // 去除系统消息和群消息
            TIMConversation timConversation = list.get(i);
            if (timConversation.getType() == TIMConversationType.C2C) {
                NomalConversation conversation = new NomalConversation(list.get(i), nickList.get(i), faceUrlList.get(i));
                conversationList.add(conversation);
            }
        }
        refresh();
    }

    @Override
    public void updateMessage(TIMMessage message) {
        // A null message only redraws the current list.
        if (message == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        if (message.getConversation().getType() == TIMConversationType.System) {
            return;
        }
        if (message.getConversation().getType() == TIMConversationType.Group) {
            return;
        }

        // This fresh conversation serves as a lookup key via equals. If a listed one matches, that
        // instance, with its name and face, is taken out and reused, so the conversation appears
        // only once. Otherwise the new one is added with an empty name and face URL. Sorting then
        // places it by Conversation's own ordering.
        NomalConversation conversation = new NomalConversation(message.getConversation(), "", "");

        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            Conversation c = iterator.next();
            if (conversation.equals(c)) {
                conversation = (NomalConversation) c;
                iterator.remove();
                break;
            }
        }
        conversation.setLastMessage(MessageFactory.getMessage(message));
        conversationList.add(conversation);
        Collections.sort(conversationList);
        refresh();
    }

    /**
     * This view ignores the friendship, removal and group-info callbacks.
     */
    @Override
    public void updateFriendshipMessage() {

    }

    @Override
    public void removeConversation(String identify) {

    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo timGroupCacheInfo) {

    }

    @Override
    public void refresh() {
        // adapter is null until initId runs, so earlier calls are skipped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
