/*
 * Hosts the home screen: a container that switches between a live-list fragment and a user-centre
 * fragment by hiding and showing them, two labels whose colour marks the current tab, and an image
 * that opens the publish-live screen. onCreate reuses fragments the FragmentManager already holds
 * under the two tags, creates any that are missing and shows tab 0. A broadcast with action
 * bd_sxb_exit finishes the activity; its receiver is registered in onCreate and removed in
 * onDestroy.
 */
package com.bm.hellozhibo.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.activity.PublishStartLiveActivity;
import com.bm.hellozhibo.huangsw.fragment.LiveFragment;
import com.bm.hellozhibo.views.customviews.BaseActivity;

/**
 * 主页：底部两个标签“直播”“我的”，中间按钮开直播；收到注销广播 bd_sxb_exit 时关闭
 */
public class HomeActivity extends BaseActivity {

    @Bind(R.id.tv_home_live)
    TextView mTvHomeLive;
    @Bind(R.id.tv_home_mine)
    TextView mTvHomeMine;
    @Bind(R.id.img_home_golive)
    ImageView mImgHomeGolive;

    /**
     * Tags match fragment indexes, so the fragment for tab i is added under, and later looked up
     * by, TAGS[i].
     */
    private static final String[] TAGS = {"home_live", "home_mine"};
    private Fragment[] fragments = new Fragment[2];
    /**
     * -1 means no tab has been shown yet, so the same-index check never skips the first showTab(0)
     * from onCreate.
     */
    private int currentIndex = -1;

    //注销后关闭主页
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        FragmentManager fm = getSupportFragmentManager();
        // After a restore the manager may still hold the fragments under their tags; reusing them
        // avoids adding a second copy into the container.
        fragments[0] = fm.findFragmentByTag(TAGS[0]);
        fragments[1] = fm.findFragmentByTag(TAGS[1]);
        if (fragments[0] == null) {
            fragments[0] = new LiveFragment();
        }
        if (fragments[1] == null) {
            fragments[1] = new UserCenterFragment();
        }
        registerReceiver(exitReceiver, new IntentFilter("bd_sxb_exit"));
        showTab(0);
    }

    @OnClick({R.id.tv_home_live, R.id.tv_home_mine, R.id.img_home_golive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_live:
                showTab(0);
                break;
            case R.id.tv_home_mine:
                showTab(1);
                break;
            case R.id.img_home_golive://开直播
                startActivity(new Intent(this, PublishStartLiveActivity.class));
                break;
        }
    }

    /**
     * 切换标签：已添加的页面只隐藏/显示，不重建
     */
    private void showTab(int index) {
        // Tapping the current tab again does nothing, so no empty transaction is committed.
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Only added fragments are hidden; a tab that has never been opened is not in the
            // manager yet.
            if (i != index && fragments[i].isAdded()) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[index].isAdded()) {
            ft.show(fragments[index]);
        } else {
            // A tab's fragment is added only the first time it is shown; after that it is just
            // hidden and shown.
            ft.add(R.id.fl_home_container, fragments[index], TAGS[index]);
        }
        // Allowing state loss lets the switch go through even after the activity's state has been
        // saved.
        ft.commitAllowingStateLoss();
        currentIndex = index;
        int selected = getResources().getColor(R.color.color_theme);
        int normal = getResources().getColor(R.color.colorTextG2);
        // Exactly one label takes the theme colour: for index 1, live gets the normal colour and
        // mine gets the selected one.
        mTvHomeLive.setTextColor(index == 0 ? selected : normal);
        mTvHomeMine.setTextColor(index == 1 ? selected : normal);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(exitReceiver);
        ButterKnife.unbind(this);
    }
}
