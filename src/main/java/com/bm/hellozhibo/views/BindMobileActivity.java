/*
 * Screen where a user binds a phone number: they pick a region, request an SMS code, type it in
 * and submit. Verification goes through the SMS SDK, whose results arrive in the EventHandler
 * registered in onCreate and are forwarded as messages to mHandler. The handler starts the
 * countdown, shows errors, or calls requestToBindMobile. That method posts user id, phone, code
 * and zone to the server and closes the screen when the reply's status is "0". The dialing code
 * field is shared by the SDK calls and the server request, and onDestroy cancels the timer and
 * unregisters the SDK handler.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.CommonBean;
import com.bm.hellozhibo.levin.InvitorInfoDialog;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 绑定手机号码的页面
 */
public class BindMobileActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult when opening RegionSelectActivity.
     */
    private static final int TO_GET_REFION_CODE = 2;//去获取区号和地区名称

    /**
     * Result code that onActivityResult expects from the region picker before it reads the region
     * and code extras.
     */
    private static final int RESULT_REGION = 6;

    private InvitorInfoDialog mInvitorInfoDialog;

    /**
     * Message sent once the SDK reports that a code went out; it starts a new TimeCount.
     */
    private static final int START_COUNT_DOWN = 1;

    /**
     * Message whose obj holds the SDK's error detail text; it is shown as a toast and the get-code
     * text is enabled again.
     */
    private static final int SHOW_ERROR = 8;

    /**
     * Message sent after the SDK accepts the entered code; it triggers the server bind request.
     */
    private static final int TO_BIND_MOBILE = 9;

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_tv_get_region)
    TextView mTvGetRegion;
    @Bind(R.id.m_btn_login)
    Button mBtnLogin;

    @Bind(R.id.m_et_mb_num)
    EditText mEtMbNum;
    @Bind(R.id.m_et_confirm_code)
    EditText mEtConfirmCode;
    @Bind(R.id.m_et_invit_code)
    EditText mEtInvitCode;
    @Bind(R.id.m_tv_region_code)
    TextView mTvRegionCode;
    @Bind(R.id.m_tv_to_get_confirm_code)
    TextView mTvToGetConfirmCode;

    /**
     * Region name and dialing code from the last pick. The code defaults to 86 and is used both
     * for the SDK calls and as the server's zone parameter.
     */
    private String region = "中国";
    private String code = "86";
    private EventHandler mEventHandler;//短信
    private TimeCount mTimeCount;//倒计时
    /**
     * Created with the activity on the main thread, so handleMessage does its UI work there
     * whichever thread the SDK's afterEvent runs on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_COUNT_DOWN:
                    // Counts down 60 000 ms in 1 000 ms steps. The get-code text shows the seconds
                    // left and stays disabled until onFinish enables it again.
                    mTimeCount = new TimeCount(1000 * 60, 1000);
                    mTimeCount.start();
                    break;
                case SHOW_ERROR:
                    // The detail string comes from optString, so a JSON message without a detail
                    // field gives an empty toast.
                    showToast((String) msg.obj);
                    mTvToGetConfirmCode.setEnabled(true);
                    break;
                case TO_BIND_MOBILE:
                    requestToBindMobile();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bindmobile);
        ButterKnife.bind(this);
        initView();
        // Registering here pairs with the unregister in onDestroy, so the SDK stops calling into
        // this screen once it is gone.
        registSMSSKDEventHandler();

    }

    /**
     * 注册短信
     */
    private void registSMSSKDEventHandler() {
        mEventHandler = new EventHandler() {

            @Override
            public void onRegister() {
                LogUtil.e(TAG, "-------------------------短信验证已经注册------------------------------>");
                super.onRegister();
            }

            @Override
            public void beforeEvent(int event, Object data) {
                super.beforeEvent(event, data);
            }

            @Override
            public void afterEvent(int event, int result, Object data) {
                // 解析返回结果
                if (result == SMSSDK.RESULT_ERROR) {
                    try {
                        Throwable throwable = (Throwable) data;
                        throwable.printStackTrace();
                        JSONObject jsonObject = new JSONObject(throwable.getMessage());
                        String des = jsonObject.optString("detail");
                        int status = jsonObject.optInt("status");
                        Message msg = Message.obtain();
                        msg.what = SHOW_ERROR;
                        msg.obj = des;
                        mHandler.sendMessage(msg);
                        LogUtil.e(TAG, "短信验证错误描述:" + des + "\n短信验证错误代码:" + status);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (result == SMSSDK.RESULT_COMPLETE) {
                    // On success the event type picks the next step. A sent code starts the
                    // countdown, an accepted code starts the server request, and the
                    // supported-country list is only logged.
                    if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                        LogUtil.e(TAG, "支持的国家列表" + data.toString());
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        // 验证码已下发，开始倒计时
                        mHandler.sendEmptyMessage(START_COUNT_DOWN);
                        LogUtil.e(TAG, "去获取校验码>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                        LogUtil.e(TAG, "获取短信验证码" + data.toString() + "\ntrue为智能验证，false为普通下发短信");
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        // 验证码校验通过，请求服务器绑定手机
                        LogUtil.e(TAG, "=====================================校验成功===========================================");
                        mHandler.sendEmptyMessage(TO_BIND_MOBILE);
                    }
                }
                super.afterEvent(event, result, data);
            }
        };
        SMSSDK.registerEventHandler(mEventHandler); //注册短信回调

    }

    private void initView() {
        mTvTitle.setText(getString(R.string.bindmobile_str0));

    }

    /**
     * Handles the four clickable views; the view binder wires these same ids to this method
     * through debouncing listeners.
     */
    @OnClick({R.id.m_tv_get_region, R.id.m_tv_to_get_confirm_code, R.id.m_btn_login, R.id.m_img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_tv_get_region:
                jumpToRegionSelectActivity();

                break;
            case R.id.m_tv_to_get_confirm_code:
                // An empty phone field sends nothing and shows no message. The number is trimmed,
                // and the country code is whatever region was last picked, 86 by default.
                if (!TextUtils.isEmpty(mEtMbNum.getText().toString())) {
                    SMSSDK.getVerificationCode(code, mEtMbNum.getText().toString().trim());
                }
                break;
            case R.id.m_btn_login://绑定的时候先去提交验证码，返回结果再进入todo
                // Binding takes two steps. The code is first checked by the SMS SDK, and only its
                // success event in afterEvent leads to requestToBindMobile.
                if (isInfoValid(mEtMbNum, mEtConfirmCode)) {
                    submitVerificationCode();
                    LogUtil.e(TAG, "点击绑定了------------------------------------------------>");

                }
                break;
            case R.id.m_img_back:
                goBack();//finish
                break;
        }
    }

    /**
     * The result arrives asynchronously in afterEvent: EVENT_SUBMIT_VERIFICATION_CODE on success,
     * or RESULT_ERROR with a toast on failure.
     */
    private void submitVerificationCode() {
        LogUtil.e(TAG, "-------------------------去MOB的后台对校验码进行校验--------------------------------------");
        SMSSDK.submitVerificationCode(code, mEtMbNum.getText().toString().trim(), mEtConfirmCode.getText().toString().trim());// 提交验证码
        LogUtil.e(TAG, "短信验证:----->country:" + code + "phone:" + mEtMbNum.getText().toString().trim());


    }

    /**
     * 请求服务器绑定手机号码
     */
    private void requestToBindMobile() {

        // Checks the fields again, since they may have been cleared between submitting the code
        // and the SDK's success event.
        if (!isInfoValid(mEtMbNum, mEtConfirmCode)) {
            return;
        }
        LogUtil.e(TAG, "-----------------------请求服务器绑定手机------------------------------->");
        // The button stays disabled until either HTTP callback fires, so a second bind request
        // cannot start meanwhile. Both callbacks re-enable it only while the view is still bound.
        mBtnLogin.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        //发起请求，给服务器----
        map.put("userId", MySelfInfo.getInstance().getId());
        map.put("phone", mEtMbNum.getText().toString().trim());
        map.put("code", mEtConfirmCode.getText().toString().trim());
        map.put("zone", code);

        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/userSms!judgeBindPhone.action").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                if (mBtnLogin != null) mBtnLogin.setEnabled(true);//界面关闭后按钮已解绑
            }

            @Override
            public void onResponse(String response, int id) {
                if (mBtnLogin != null) mBtnLogin.setEnabled(true);
                LogUtil.e(TAG, response);
                // The server's msg is shown for both outcomes. Only status "0" closes the screen;
                // any other value leaves the form filled for another try.
                CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                showToast(bean.getMsg());

                if ("0".equals(bean.getStatus())) {
                    LogUtil.e(TAG, "-------------------------绑定成功------------------");
                    finish();
                } else {
                    LogUtil.e(TAG, "-------------------------绑定失败------------------");
                }
            }
        });


    }

    /**
     * 显示关注对方dialog
     */
    private void showInviteInfoDialog() {
        // The dialog is created once and reused, and its listeners are set again on each call.
        // Both the confirm and close texts finish the activity, while the follow text only shows a
        // toast.
        if (mInvitorInfoDialog == null) {
            mInvitorInfoDialog = new InvitorInfoDialog(this, R.style.invitorinfo_dialog);
        }

        mInvitorInfoDialog.setCancelable(false);
        mInvitorInfoDialog.tvInviteGuanZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(getString(R.string.userinfoset_str8));
            }
        });
        mInvitorInfoDialog.tvInviteQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mInvitorInfoDialog.tvInviteClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mInvitorInfoDialog.show();

    }


    private void jumpToRegionSelectActivity() {
        Intent intent = new Intent(this, RegionSelectActivity.class);
        // The picker's reply comes back in onActivityResult with RESULT_REGION and the region and
        // code extras.
        startActivityForResult(intent, TO_GET_REFION_CODE);

    }

    /**
     * 判断手机号码和验证码是否已填写
     */
    private boolean isInfoValid(EditText mEtMbNum, EditText mEtConfirmCode) {
        // Checks the phone field before the code field, so only the first missing value is
        // reported. For example, if both are empty, only the phone message is shown.
        boolean result = false;
        if (TextUtils.isEmpty(mEtMbNum.getText())) {
            showToast(getString(R.string.mobileloginstr9));
        } else if (TextUtils.isEmpty(mEtConfirmCode.getText())) {
            showToast(getString(R.string.mobileloginstr10));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 结束Activity
     */
    private void goBack() {
        finish();
    }

    @Override
    protected void onDestroy() {//销毁
        super.onDestroy();
        ButterKnife.unbind(this);
        // mTimeCount is null if no code was ever sent. Cancelling a running timer stops onTick
        // from firing after the views have been unbound.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        // Without this the SDK would keep this handler and post to mHandler after the screen is
        // gone.
        SMSSDK.unregisterEventHandler(mEventHandler);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent leaves the current region and code unchanged.
        if (data == null) {
            return;
        }
        // Matches on the result code rather than requestCode. A RESULT_REGION reply with code "44"
        // shows " +44" next to the phone field and sends zone 44 from then on.
        switch (resultCode) {
            case RESULT_REGION:
                // A missing extra falls back to the same defaults as the fields, 中国 and 86.
                region = data.getExtras().getString("region", "中国");
                code = data.getExtras().getString("code", "86");
                mTvGetRegion.setText(region);
                mTvRegionCode.setText(" +" + code);

                break;
        }
    }

    //计时
    class TimeCount extends CountDownTimer {
        /**
         * Drives the resend delay shown on the get-code text; its callbacks run on the thread that
         * started it, which is the main thread through mHandler.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // The view is null once onDestroy has unbound it, and a late callback could still
            // arrive.
            if (mTvToGetConfirmCode != null) {
                mTvToGetConfirmCode.setText("验证码");
                mTvToGetConfirmCode.setClickable(true);
                mTvToGetConfirmCode.setEnabled(true);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (mTvToGetConfirmCode != null) {
                mTvToGetConfirmCode.setClickable(false);
                mTvToGetConfirmCode.setEnabled(false);
                // Shows whole seconds left, for example 42 300 ms gives "42秒".
                mTvToGetConfirmCode.setText(millisUntilFinished / 1000 + "秒");
            }
        }
    }

}
