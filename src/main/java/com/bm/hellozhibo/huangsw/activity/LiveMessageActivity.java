/*
 * Hosts a two-tab message screen that swaps MyFriendFragment and NoAttentionFragment inside one
 * container. The arrays fgs, tabs and views are parallel: index 0 is the friends tab and index 1
 * is the not-followed tab. currentIndex records which tab is showing. Setup adds only the first
 * fragment, and the second is added the first time its tab is chosen. After that, tab clicks only
 * show one fragment and hide the other, and tapping the top layout closes the screen.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.fragment.MyFriendFragment;
import com.bm.hellozhibo.huangsw.fragment.NoAttentionFragment;

public class LiveMessageActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.tv_message_myfriend)
    TextView tvMessageMyfriend;
    @Bind(R.id.view_myfriend_line)
    View viewMyfriendLine;
    @Bind(R.id.tv_message_noattention)
    TextView tvMessageNoattention;
    @Bind(R.id.tv_message_noattention_line)
    View tvMessageNoattentionLine;
    @Bind(R.id.tv_message_ignore)
    TextView tvMessageIgnore;
    @Bind(R.id.fl_message_container)
    FrameLayout flMessageContainer;
    @Bind(R.id.ll_message_parent)
    LinearLayout llMessageParent;
    @Bind(R.id.ll_message_toplayout)
    LinearLayout llMessageToplayout;

    /**
     * These three arrays must keep the same order so that one index picks a fragment, its tab
     * label and its indicator together.
     */
    private Fragment[] fgs;
    private TextView[] tabs;
    private View[] views;
    /**
     * Both start at 0, which matches initFragment showing the friends tab first. index holds the
     * tab just tapped.
     */
    private int currentIndex, index;


    private MyFriendFragment myFriendFragment;
    private NoAttentionFragment noAttentionFragment;


    @Override
    protected void InitView() {
        setContentView(R.layout.activity_live_message);
    }

    @Override
    protected void InitId() {
        ButterKnife.bind(this);
        llMessageToplayout.setOnClickListener(this);
        tvMessageMyfriend.setOnClickListener(this);
        tvMessageNoattention.setOnClickListener(this);


    }

    @Override
    protected void InitData() {
        initFragment();
    }


    private void initFragment() {
        noAttentionFragment = new NoAttentionFragment();
        myFriendFragment = new MyFriendFragment();
        fgs = new Fragment[]{myFriendFragment, noAttentionFragment};
        tabs = new TextView[]{tvMessageMyfriend, tvMessageNoattention};
        views = new View[]{viewMyfriendLine, tvMessageNoattentionLine};
        // Selected state on the label and its indicator marks the active tab.
        tabs[0].setSelected(true);
        views[0].setSelected(true);
        // Only the friends fragment is added here. commitAllowingStateLoss lets the commit go
        // through even after state is saved, at the cost that the change may not survive a state
        // restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_message_container, myFriendFragment).show(myFriendFragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_message_myfriend:
            case R.id.tv_message_noattention:
                switch (v.getId()) {
                    case R.id.tv_message_myfriend://我的好友
                        index = 0;
                        break;
                    case R.id.tv_message_noattention://未关注的
                        index = 1;
                        break;
                }
                // Tapping the tab that is already showing changes nothing.
                if (currentIndex != index) {
                    FragmentTransaction ftc = getSupportFragmentManager().beginTransaction();
                    // A fragment is added only once. For example, the first switch from 0 to 1
                    // adds fragment 1, then shows it and hides fragment 0, and later switches only
                    // show and hide.
                    if (!fgs[index].isAdded()) {
                        ftc.add(R.id.fl_message_container, fgs[index]);
                    }
                    ftc.show(fgs[index]).hide(fgs[currentIndex]).commitAllowingStateLoss();
                    tabs[index].setSelected(true);
                    views[index].setSelected(true);
                    tabs[currentIndex].setSelected(false);
                    views[currentIndex].setSelected(false);

                    // currentIndex is updated only after the old tab is hidden and deselected,
                    // because those steps need the previous index.
                    currentIndex = index;
                }
                break;
            case R.id.ll_message_toplayout:
                finish();
                break;
        }
    }


}
