/*
 * Launch screen that plays a frame animation while fetching ad info, then routes to an ad screen,
 * the login screen or the home screen. initView requests missing permissions, starts the animation
 * and posts the ad request. A non-empty ad list sends its first entry through handler to
 * AddActivity after DELAY_TIME_MILLIS. Any other outcome calls goLogin, which opens
 * LoginHomeActivity when no user id is stored, or else starts an IM login whose LoginView
 * callbacks pick the next screen.
 */
package com.bm.hellozhibo.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.activity.AddActivity;
import com.bm.hellozhibo.huangsw.afinal.bean.AddBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.presenters.LoginHelper;
import com.bm.hellozhibo.presenters.viewinface.LoginView;
import com.bm.hellozhibo.utils.FastJsonUtils;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SplashActivity extends BaseActivity implements LoginView {

    private final static int REQUEST_PHONE_PERMISSIONS = 0;
    @Bind(R.id.m_img_splash)
    ImageView mImgSplash;

    private LoginHelper mLoginHeloper;
    /**
     * Delay in milliseconds applied both to the ad hand-off and to the error fallback, so even a
     * failed request keeps the animation on screen for 2 s.
     */
    private static final int DELAY_TIME_MILLIS = 2000;

    private AnimationDrawable drawable;
    private AddBean.ResultMapBean resultMapBean;
    /**
     * Receives only the single delayed message sent from onResponse. msg.obj is always the ad
     * entry, which is passed to AddActivity under the "resultMapBean" extra.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AddBean.ResultMapBean resultMapBean = (AddBean.ResultMapBean) msg.obj;
            Intent addIntent = new Intent(SplashActivity.this, AddActivity.class);
            addIntent.putExtra("resultMapBean", resultMapBean);
            startActivity(addIntent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mLoginHeloper = new LoginHelper(this, this);
        // The permission prompt is asynchronous, so the ad request below starts without waiting
        // for the user's answer.
        checkPermission();
        mImgSplash.setImageResource(R.drawable.splash_animation);
        // The animation resource must be set before getDrawable so that the cast to
        // AnimationDrawable holds.
        drawable = (AnimationDrawable) mImgSplash.getDrawable();
        drawable.start();
        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/liveAd!getLiveAdInfos.action").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // On failure the login path is delayed by DELAY_TIME_MILLIS, whereas the
                        // no-ad cases below call goLogin at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goLogin();
                            }
                        }, DELAY_TIME_MILLIS);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            AddBean addBean = FastJsonUtils.parseObject(response, AddBean.class);
                            // Status "0" with at least one entry uses only the first entry. A
                            // non-"0" status, a null or empty list, or an empty body all go
                            // straight to goLogin.
                            if ("0".equals(addBean.getStatus())) {
                                if (addBean.getResultMap() != null && addBean.getResultMap().size() > 0){
                                    resultMapBean = addBean.getResultMap().get(0);
                                    Message msg = Message.obtain();
                                    msg.obj = resultMapBean;
                                    handler.sendMessageDelayed(msg, DELAY_TIME_MILLIS);

                                }else {
                                    goLogin();
                                }
                            } else {
                                goLogin();
                            }
                        } else {
                            goLogin();
                        }
                    }
                });

    }

    private void goLogin() {
        // A null stored user id counts as logged out. Otherwise the stored id, user sig, room
        // number as a string and three further MySelfInfo values are passed to imLogin.
        if (needLogin()){
            startActivity(new Intent(this, LoginHomeActivity.class));
            finish();
        }else {
            mLoginHeloper.imLogin(MySelfInfo.getInstance().getId(), MySelfInfo.getInstance().getUserSig(), String.valueOf(MySelfInfo.getInstance().getMyRoomNum()), MySelfInfo.getInstance().getQuhao(), MySelfInfo.getInstance().getTQ_DJ_QH(), MySelfInfo.getInstance().getUserLeveId());
        }
    }

    /**
     * Returns false without calling the superclass, so this method does no key handling of its
     * own.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void loginSucc() {
        jumpIntoHomeActivity();
    }

    private void jumpIntoHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginFail() {
        startActivity(new Intent(this, LoginHomeActivity.class));
        finish();
    }

    /**
     * The checks apply only from Android M upward. On earlier versions the block is skipped and
     * nothing is requested.
     */
    void checkPermission() {
        List<String> permissionsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionsList.size() != 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_PHONE_PERMISSIONS);
            }
        }
    }

    public boolean needLogin(){
        return MySelfInfo.getInstance().getId() == null;
    }
}
