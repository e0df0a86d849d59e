/*
 * Shows an advertisement image as a splash screen with a skip countdown, then routes the user into
 * the app. A Timer counts the label down once per second, while a handler callback fires goLogin
 * once the full ad time has passed. Tapping the label, or the image when an ad URL exists, sends
 * NOW_HANDLER, which cancels that pending callback and calls goLogin at once. goLogin either opens
 * the login screen or starts a login whose loginSucc or loginFail result picks the next screen.
 * The ad's web page is added on top when the image was tapped.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.afinal.bean.AddBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.presenters.LoginHelper;
import com.bm.hellozhibo.presenters.viewinface.LoginView;
import com.bm.hellozhibo.views.HomeActivity;
import com.bm.hellozhibo.views.LoginHomeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Timer;
import java.util.TimerTask;

public class AddActivity extends BaseActivity implements LoginView {

    @Bind(R.id.img_add_img)
    ImageView imgAddImg;
    @Bind(R.id.tv_add_cutdown_time)
    TextView tvAddCutdownTime;
    private AddBean.ResultMapBean resultMapBean;
    private int adtimeCount;//广告的素材倒计时
    private int tempAdtimeCount;//中间变量，完成倒计时
    private boolean clickAdd;//广告是否点击
    /**
     * Makes goLogin run its body once, so the delayed callback and a tap cannot both start
     * navigation or a second login.
     */
    private boolean goneLogin;//已开始登录，只走一次
    private LoginHelper mLoginHeloper;
    private Timer timer;
    @Override
    protected void InitView() {
        setContentView(R.layout.activity_add);
    }

    @Override
    protected void InitId() {
        ButterKnife.bind(this);
        tvAddCutdownTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(NOW_HANDLER);
            }
        });
    }

    @Override
    protected void InitData() {
        // The ad data must arrive as the serializable extra resultMapBean; its adtimecount is the
        // countdown length in seconds.
        resultMapBean = (AddBean.ResultMapBean) getIntent().getSerializableExtra("resultMapBean");
        adtimeCount = resultMapBean.getAdtimecount();
        tempAdtimeCount = adtimeCount;
        tvAddCutdownTime.setText("跳过 " + tempAdtimeCount + " 秒");
        mLoginHeloper = new LoginHelper(this, this);
        Glide.with(this).load(resultMapBean.getAdimg()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgAddImg);
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (tempAdtimeCount > 0) {
                    tempAdtimeCount--;
                    // The count changes on the timer thread, but the label is set through
                    // runOnUiThread because views may only be touched on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvAddCutdownTime.setText("跳过 " + tempAdtimeCount + " 秒");
                        }
                    });
                } else {
                    tempAdtimeCount = 0;
                    timer.cancel();
                }
            }
        };
        // The first tick comes after 1500 ms, then one every 1000 ms. With adtimecount 5 the label
        // reads 4 at 1.5 s and 0 at 5.5 s; the tick at 6.5 s finds 0 and cancels the timer.
        timer.schedule(timerTask, 1500, 1000);
        // The delay equals adtimecount seconds plus the timer's 1500 ms start offset, so with 5
        // seconds goLogin runs at 6.5 s, when the countdown ends.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goLogin();
            }
        }, adtimeCount * 1000 + 1500);
        //跳转
        if (!TextUtils.isEmpty(resultMapBean.getAdurl())) {
            // The image reacts only when an ad URL exists; a tap sets clickAdd so the result
            // callbacks also open the ad page.
            imgAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickAdd = true;
                    mHandler.sendEmptyMessage(NOW_HANDLER);
                }
            });
        }
    }

    private void goLogin() {
        if (goneLogin) {
            return;
        }
        goneLogin = true;
        // A null user id means there is no stored login, so the login screen opens directly.
        // Otherwise the stored MySelfInfo values go to LoginHelper, which was given this activity
        // as its LoginView.
        if (needLogin()) {
            startActivity(new Intent(AddActivity.this, LoginHomeActivity.class));
            finish();
        } else {
            mLoginHeloper.imLogin(MySelfInfo.getInstance().getId(), MySelfInfo.getInstance().getUserSig(), String.valueOf(MySelfInfo.getInstance().getMyRoomNum()), MySelfInfo.getInstance().getQuhao(), MySelfInfo.getInstance().getTQ_DJ_QH(), MySelfInfo.getInstance().getUserLeveId());
        }
    }

    @Override
    public void loginSucc() {
        // HomeActivity is started before the ad page, so the ad page sits on top and going back
        // from it lands on home. finish then removes this splash screen.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        if (clickAdd) {
            Intent addIntent = new Intent(this, AddWebviewActivity.class);
            addIntent.putExtra("adurl", resultMapBean.getAdurl());
            startActivity(addIntent);
        }
        finish();
    }

    @Override
    public void loginFail() {
        // Same order as loginSucc, but with the login screen under the ad page instead of home.
        Intent intent = new Intent(this, LoginHomeActivity.class);
        startActivity(intent);
        if (clickAdd) {
            Intent addIntent = new Intent(this, AddWebviewActivity.class);
            addIntent.putExtra("adurl", resultMapBean.getAdurl());
            startActivity(addIntent);
        }
        finish();
    }

    public boolean needLogin() {
        return MySelfInfo.getInstance().getId() == null;
    }


    /**
     * 常量
     */
    private final int DELAY_TIME_MILLIS = 2000;//毫秒
    private final int NOW_HANDLER = 1000;//立即处理handler
    /**
     * Created while the activity object is constructed, before onCreate reaches InitData, so the
     * delayed post there already has a handler. NOW_HANDLER first removes every pending callback
     * and message, including the delayed goLogin, before navigating.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NOW_HANDLER:
                    mHandler.removeCallbacksAndMessages(null);
                    goLogin();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }
}
