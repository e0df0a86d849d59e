/*
 * Landing screen with one button that leads to phone-number login. ButterKnife binds the button in
 * onCreate and releases it in onDestroy; a click starts MobileLoginActivity and finishes this
 * screen.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.views.customviews.BaseActivity;

/**
 * 登录首页：选择登录方式（手机号登录）
 */
public class LoginHomeActivity extends BaseActivity {

    @Bind(R.id.m_btn_mobile_login)
    Button mBtnMobileLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loginhome);
        // Binding has to follow setContentView, since the button is looked up in the layout that
        // was just inflated.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.m_btn_mobile_login)
    public void onClick(View view) {
        //手机号登录，返回时手机号登录页会重新打开本页
        startActivity(new Intent(this, MobileLoginActivity.class));
        // Finishing takes this screen off the back stack while the login screen is in front.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the binding drops the reference to the button view once the activity is gone.
        ButterKnife.unbind(this);
    }
}
