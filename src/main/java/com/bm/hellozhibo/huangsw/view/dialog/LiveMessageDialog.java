/*
 * Shows two tabs in a dialog and switches a container between a MyFriendFragment and a
 * NoAttentionFragment, using the FragmentManager passed in. The arrays fgs, tabs and views are
 * parallel by tab index. currentIndex marks the shown fragment, whose label and underline are
 * selected. The first fragment is added at setup; the second is added on its first selection, and
 * afterwards the two are only shown and hidden.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.fragment.MyFriendFragment;
import com.bm.hellozhibo.huangsw.fragment.NoAttentionFragment;

public class LiveMessageDialog extends BaseDialog implements View.OnClickListener {
    private View view;
    private TextView tvMessageMyfriend, tvMessageNoattention;
    private TextView tvMessageIgnore;
    private FrameLayout flMessageContainer;
    private LinearLayout llMessageParent;
    private View viewMyfriendLine, tvMessageNoattentionLine;
    private MyFriendFragment myFriendFragment;
    private NoAttentionFragment noAttentionFragment;
    private Fragment[] fgs;
    private TextView[] tabs;
    private View[] views;
    /**
     * Both start at 0, matching the first fragment shown by initFragment; index is the tapped tab
     * and currentIndex the shown one.
     */
    private int index, currentIndex;
    private FragmentManager manager;


    public LiveMessageDialog(Context context, int themeResId, FragmentManager manager) {
        super(context, themeResId);
        this.manager = manager;
        // initId reads view, so view must already be inflated by initView when this runs.
        initId();
    }

    @Override
    protected View initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_livemessage_tabs_layout, null);
        return view;
    }

    private void initId() {
        tvMessageMyfriend = (TextView) view.findViewById(R.id.tv_message_myfriend);
        tvMessageNoattention = (TextView) view.findViewById(R.id.tv_message_noattention);
        tvMessageIgnore = (TextView) view.findViewById(R.id.tv_message_ignore);
        tvMessageMyfriend = (TextView) view.findViewById(R.id.tv_message_myfriend);
        flMessageContainer = (FrameLayout) view.findViewById(R.id.fl_message_container);
        llMessageParent = (LinearLayout) view.findViewById(R.id.ll_message_parent);
        viewMyfriendLine = view.findViewById(R.id.view_myfriend_line);
        tvMessageNoattentionLine = view.findViewById(R.id.tv_message_noattention_line);
        initFragment();
        tvMessageMyfriend.setOnClickListener(this);
        tvMessageNoattention.setOnClickListener(this);
    }

    private void initFragment() {
        noAttentionFragment = new NoAttentionFragment();
        myFriendFragment = new MyFriendFragment();
        // 添加到数组
        fgs = new Fragment[]{myFriendFragment, noAttentionFragment};
        // Index 0 is the friend tab and index 1 the other; onClick relies on the same order in all
        // three arrays.
        tabs = new TextView[]{tvMessageMyfriend, tvMessageNoattention};
        views = new View[]{viewMyfriendLine, tvMessageNoattentionLine};
        // 添加显示第一个fragment
        tabs[0].setSelected(true);
        views[0].setSelected(true);
        // commitAllowingStateLoss lets the commit go through even after the host has saved its
        // state, at the cost of that change not being restored.
        manager.beginTransaction()
                .add(R.id.fl_message_container, myFriendFragment)
                .show(myFriendFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_message_myfriend:
                index = 0;
                break;
            case R.id.tv_message_noattention:
                index = 1;
                break;
        }
        // Tapping the tab already shown does nothing. Example: from 0, tapping the second tab adds
        // fgs[1] if needed, shows it, hides fgs[0], moves the selected state to index 1 and stores
        // 1.
        if (currentIndex != index) {
            FragmentTransaction ftc = manager.beginTransaction();
            if (!fgs[index].isAdded()) {
                ftc.add(R.id.fl_message_container, fgs[index]);
            }
            ftc.show(fgs[index]).hide(fgs[currentIndex]).commitAllowingStateLoss();
            tabs[index].setSelected(true);
            views[index].setSelected(true);
            tabs[currentIndex].setSelected(false);
            views[currentIndex].setSelected(false);
            currentIndex = index;
        }
    }
}
