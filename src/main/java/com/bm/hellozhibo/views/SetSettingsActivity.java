/*
 * Shows a settings menu whose rows each open another screen, plus a back arrow and a logout
 * button. onCreate inflates the layout, binds the views and then calls initView, which sets the
 * title and builds a LoginHelper. Binding has to come before initView because initView writes to
 * the bound fields. Taps reach onClick, which starts the screen for the tapped row, closes on
 * back, or asks the helper to log out. A successful logout, reported through logoutSucc,
 * broadcasts an exit action, opens the login home screen and closes this one.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.presenters.LoginHelper;
import com.bm.hellozhibo.presenters.viewinface.LogoutView;
import com.bm.hellozhibo.views.customviews.BaseActivity;

public class SetSettingsActivity extends BaseActivity implements LogoutView {
    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_layout00)
    LinearLayout mLayout00;
    @Bind(R.id.m_layout01)
    LinearLayout mLayout01;
    @Bind(R.id.m_layout02)
    LinearLayout mLayout02;
    @Bind(R.id.m_layout03)
    LinearLayout mLayout03;
    @Bind(R.id.m_layout04)
    LinearLayout mLayout04;
    @Bind(R.id.m_layout05)
    LinearLayout mLayout05;
    @Bind(R.id.m_layout06)
    LinearLayout mLayout06;
    @Bind(R.id.m_layout07)
    LinearLayout mLayout07;
    @Bind(R.id.m_layout08)
    LinearLayout mLayout08;
    @Bind(R.id.m_btn_exit)
    Button mBtnExit;
    @Bind(R.id.m_tv_cache)
    TextView mTvCache;
    /**
     * Built in initView with this activity as both constructor arguments and released in
     * onDestroy.
     */
    private LoginHelper mLoginHeloper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws when the content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setsettings);
        // Binding follows setContentView so the ids can be found; initView then relies on the
        // bound fields being non-null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.setsettings_str0));
        // INVISIBLE keeps the right title slot's space in the header, so the title does not shift
        // as it would with GONE.
        mTvTitleRight.setVisibility(View.INVISIBLE);
        mLoginHeloper = new LoginHelper(this, this);
        // The cache size is shown as a fixed text, not measured.
        mTvCache.setText("0B");
    }


    /**
     * The generated binder attaches a debounced listener to each id listed here, so a new row
     * needs its id here and a case below.
     */
    @OnClick({R.id.m_img_back, R.id.m_layout00,R.id.m_layout01, R.id.m_layout02, R.id.m_layout03,R.id.m_layout04
            , R.id.m_layout05,R.id.m_layout06,R.id.m_layout07,R.id.m_layout08, R.id.m_btn_exit})
    public void onClick(View v) {
        // Each row starts a new activity on top of this one, so returning from it lands back on
        // this menu.
        switch (v.getId()) {
            case R.id.m_layout01://黑名单
                jumpIntoBlackListActivity();
                break;
            case R.id.m_layout02://推送消息管理
                jumpIntoPushMsgManagerActivity();
                break;
            case R.id.m_layout03://修改提现密码
                jumpIntoModifyTakeoutPwdActivity();
                break;
            case R.id.m_layout04://查看冻结用户
                JumpIntoCheckFreezeUserActivity();
                break;
            case R.id.m_layout00://绑定手机
                JumpToBindMobile();
                break;
            case R.id.m_layout06://热门问题
                jumpIntoHotIssueActivity();
                break;
            case R.id.m_layout07://提交意见
                jumpIntoSubmitAdviceActivity();
                break;
            case R.id.m_layout08://我的简介
                jumpIntoMineIntroductionActivity();
                break;
            case R.id.m_btn_exit://注销
                logout();
                break;
            case R.id.m_img_back:
                // Back closes only this screen; no result is set.
                finish();
                break;
        }
    }
    private void JumpToBindMobile() {
        Intent intent = new Intent(this, BindMobileActivity.class);
        startActivity(intent);
    }
    private void jumpIntoHotIssueActivity() {
        Intent intent = new Intent(this, HotIssueActivity.class);
        startActivity(intent);
    }
    private void jumpIntoMineIntroductionActivity() {
        Intent intent = new Intent(this, MineIntroductionActivity.class);
        startActivity(intent);
    }
    private void JumpIntoCheckFreezeUserActivity() {
        Intent intent = new Intent(this, CheckFreezeUserActivity.class);
        startActivity(intent);
    }
    //注销
    private void logout() {
        // Nothing else happens here; leaving the screen is done in logoutSucc.
        mLoginHeloper.imLogout();
    }
    //黑名单
    private void jumpIntoBlackListActivity() {
        Intent intent = new Intent(this, BlackListActivity.class);
        startActivity(intent);
    }
    //推送消息管理
    private void jumpIntoPushMsgManagerActivity() {
        Intent intent = new Intent(this, PushMsgManagerActivity.class);
        startActivity(intent);
    }
    //修改提现密码
    private void jumpIntoModifyTakeoutPwdActivity() {
        Intent intent = new Intent(this, ModifyTakeoutPwdActivity.class);
        startActivity(intent);
    }
    //提交意见
    private void jumpIntoSubmitAdviceActivity() {
        Intent intent = new Intent(this, SubmitAdviceActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper created in initView after the base class has run its own teardown.
        mLoginHeloper.onDestory();
    }
    @Override
    public void logoutSucc() {
        Intent broadCast = new Intent();
        // Any receiver registered for this exact action string reacts to it, so the string must
        // match on both sides.
        broadCast.setAction("bd_sxb_exit");
        this.sendBroadcast(broadCast);//发送广播
        startActivity(new Intent(this,LoginHomeActivity.class));
        // Finishing after starting the login screen removes settings from the back stack, so Back
        // from login does not return here.
        finish();
    }
    @Override
    public void logoutFail() {
        
    }

}
