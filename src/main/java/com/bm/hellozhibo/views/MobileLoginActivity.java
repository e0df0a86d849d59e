/*
 * Signs a user in with a phone number and an SMS code. Tapping the code button asks SMSSDK to send
 * a code for the selected country code and number, and tapping login submits the entered code. The
 * SDK's event handler reports each outcome by posting to mHandler, which starts a countdown, shows
 * an error, or starts the server login. The server reply is parsed into bean, and on success
 * LoginHelper performs the IM login and calls back loginSucc or loginFail. The SDK handler is
 * registered in onCreate and unregistered in onDestroy, alongside cancelling the timer and
 * unbinding the views.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.bm.hellozhibo.bean.LoginBean;
import com.bm.hellozhibo.presenters.LoginHelper;
import com.bm.hellozhibo.presenters.viewinface.LoginView;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 使用手机号登录
 */

public class MobileLoginActivity extends BaseActivity implements LoginView {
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
     * Result code the region screen returns; onActivityResult matches on this value, not on the
     * request code.
     */
    private static final int RESULT_REGION = 6;
    private static final int START_COUNT_DOWN = 1;
    private static final int TO_GET_REFION_CODE = 2;
    //获取验证码倒计时
    private TimeCount mTimeCount;
    //短信验证注册事件
    private EventHandler mEventHandler;
    //地区
    private String region = "中国";
    /**
     * Dialling code sent with every SMS request and with the server login; it stays 86 until a
     * region is picked and is replaced together with region.
     */
    private String code = "86";
    private static final int TO_GET_USERINFO = 66;
    private static final int SHOW_ERROR=8;
    //消息处理
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_COUNT_DOWN:
                    // Runs 60000 ms in total with a tick every 1000 ms, so the label counts down
                    // about once per second; each new timer replaces the one held in the field.
                    mTimeCount = new TimeCount(60000, 1000);
                    mTimeCount.start();
                    break;
               case TO_GET_USERINFO:
                   requestServerToGetUserInfo();
                   break;
                case SHOW_ERROR:
                    showToast((String) msg.obj);
                    mTvToGetConfirmCode.setEnabled(true);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * 用户为登录或者已经登录实例
     */
    private LoginBean bean;
    /**
     * 登录帮助类
     */
    private LoginHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mobilelogin);
        ButterKnife.bind(this);
        // initView creates helper, which the server login needs later; the SMS handler is
        // registered after binding because the messages it posts touch the views.
        initView();
        registSMSSKDEventHandler();
    }

    /**
     * 初始化短信验证事件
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
                // 0: 回调出错, -1: 回调完成
                if (result == SMSSDK.RESULT_ERROR) {
                    try {
                        ((Throwable) data).printStackTrace();
                        JSONObject object = new JSONObject(((Throwable) data).getMessage());
                        final String des = object.optString("detail");//错误描述
                        final int status = object.optInt("status");//错误代码
                        Message msg=Message.obtain();
                        msg.what=SHOW_ERROR;
                        msg.obj=des;
                        mHandler.sendMessage(msg);
                        LogUtil.e(TAG, "短信验证错误描述:" + des + "\n短信验证错误代码:" + status);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (result == SMSSDK.RESULT_COMPLETE) {
                    // 1: 支持的国家列表, 2: 获取验证码, 3: 提交验证码
                    if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                        LogUtil.e(TAG, "支持的国家列表" + data.toString());
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        mHandler.sendEmptyMessage(START_COUNT_DOWN);
                        LogUtil.e(TAG, "去获取校验码>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                        LogUtil.e(TAG, "获取短信验证码" + data.toString() + "\ntrue为智能验证，false为普通下发短信");
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        LogUtil.e(TAG, "=====================================校验成功===========================================");
                        // Only after the SDK verifies the code is the app's own server asked to
                        // log the user in.
                        mHandler.sendEmptyMessage(TO_GET_USERINFO);
                    }
                }
                super.afterEvent(event, result, data);
            }
        };
        SMSSDK.registerEventHandler(mEventHandler);
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.mobileloginstr0));
        helper = new LoginHelper(this, this);
    }

    @OnClick({R.id.m_tv_get_region, R.id.m_img_back, R.id.m_btn_login, R.id.m_tv_to_get_confirm_code})
    public void onClick(View view) {
        switch (view.getId()) {
                case R.id.m_img_back:
                goBack();
                    break;
               case R.id.m_tv_get_region:
                jumpToRegionSelectActivity();
                break;
            case R.id.m_tv_to_get_confirm_code:
                toGetSMS();
                break;
            case R.id.m_btn_login:
                if (infoValid()) {
                    submitVerificationCode();
                }
                break;
        }
    }

    /**
     * 提交验证码
     */
    private void submitVerificationCode() {
        // The SDK checks the code against the number and country code; the answer arrives in
        // afterEvent as EVENT_SUBMIT_VERIFICATION_CODE or as an error.
        SMSSDK.submitVerificationCode(code, mEtMbNum.getText().toString().trim(), mEtConfirmCode.getText().toString().trim());
        LogUtil.e(TAG,"短信验证:----->country:"+code+"phone:"+mEtMbNum.getText().toString().trim()+"code:"+mEtConfirmCode.getText().toString().trim());
    }

    /**
     * 请求发送验证码
     */
    private void toGetSMS() {
        if (TextUtils.isEmpty(mEtMbNum.getText().toString().trim())) {
            showToast("请输入手机号码");
        } else {
            SMSSDK.getVerificationCode(code, mEtMbNum.getText().toString().trim());
            // Disabled until SHOW_ERROR or the countdown's onFinish re-enables it, which blocks a
            // second request while the first is pending.
            mTvToGetConfirmCode.setEnabled(false);
        }

    }

    /**
     * 判断手机号和验证码是否存在
     */
    private boolean infoValid() {
        // Checks in order and shows only the first missing item, so an empty number is reported
        // before an empty code; whitespace-only text counts as empty because of trim.
        boolean valid = false;
        if (TextUtils.isEmpty(mEtMbNum.getText().toString().trim())) {
            showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(mEtConfirmCode.getText().toString().trim())) {
            showToast("请输入验证码");
        } else {
            valid = true;
        }
        return valid;
    }
    /**
     * 请求服务器端获取用户信息
     */
    private void requestServerToGetUserInfo() {
        // The dialog stays shown and the button disabled until one of the outcome branches below
        // undoes both; loginType is always sent as 1.
        showProgressDialog(false);
        mBtnLogin.setEnabled(false);
        Map<String,String> map=new HashMap<>();
        map.put("userPhone",mEtMbNum.getText().toString().trim());
        map.put("phoneCode",mEtConfirmCode.getText().toString().trim());
        map.put("areaCode",code);
        map.put("loginType","1");
        OkHttpUtils.post()
                .url("https://api.example:8086/index.php/Zhibo/loginapi")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideProGressDialog();
                        LogUtil.e(getLocalClassName(),"-------------后台服务停止或者手机网络无连接-----------");
                        // After onDestroy the binder has nulled this field, hence the null check.
                        if (mBtnLogin != null) mBtnLogin.setEnabled(true);//界面关闭后按钮已解绑
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response);
                        Gson gson = new Gson();
                        try {
                            // A non-JSON body throws and an empty one yields null. Both end in
                            // onError, so the screen is restored the same way as after a network
                            // failure.
                            bean=gson.fromJson(response,LoginBean.class);
                        } catch (JsonSyntaxException e) {
                            bean=null;
                        }
                        if (bean==null) {//空响应或非JSON：按请求失败处理
                            onError(null,null,id);
                            return;
                        }
                       // Status 0 means success. The IM login starts only when user id and
                       // signature are both present; otherwise the screen is restored with no
                       // message. Any other status shows the server's msg.
                       if(bean.getStatus()==0)
                       {
                           if(bean.getData()!=null&&bean.getData().getUserInfo()!=null&&bean.getData().getUserInfo().getUserId()!=null&&bean.getData().getUserSig()!=null)
                           {
                               // helper answers through loginSucc or loginFail, which hide the
                               // dialog; bean must stay set because loginSucc reads isadd from it.
                               helper.imLogin(bean.getData().getUserInfo().getUserId(),bean.getData().getUserSig(),bean.getData().getUserInfo().getRoomId(),code,bean.getData().getUserInfo().getTQ_DJ_QH(),bean.getData().getUserInfo().getUserLeveId());
                           }else {
                               hideProGressDialog();
                               if (mBtnLogin != null) mBtnLogin.setEnabled(true);
                           }
                       }else {
                           hideProGressDialog();
                           showToast(bean.getMsg());
                           if (mBtnLogin != null) mBtnLogin.setEnabled(true);
                       }
                    }
                });

    }

    /**
     * 跳转到国家选择界面
     */
    private void jumpToRegionSelectActivity() {
        Intent intent = new Intent(this, RegionSelectActivity.class);
        startActivityForResult(intent, TO_GET_REFION_CODE);
    }


    /**
     * 关闭倒计时
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on the bound fields are null, which the null checks in TimeCount and the
        // network callbacks guard against; unregistering stops SDK events from reaching this
        // activity.
        ButterKnife.unbind(this);
        if (mTimeCount != null)
            mTimeCount.cancel();
        if (mEventHandler != null)
            SMSSDK.unregisterEventHandler(mEventHandler);
    }

    /**
     * button上面的文字计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // The timer can outlive the views, so each callback checks the field before touching
            // it.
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
                // For example, 45000 ms remaining shows as 45秒; the integer division drops any
                // leftover milliseconds.
                mTvToGetConfirmCode.setText(millisUntilFinished / 1000 + "秒");
            }

        }
    }

    /**
     * 登录成功
     */
    @Override
    public void loginSucc() {
        hideProGressDialog();
        // isadd 0 opens the home screen and 1 opens profile setup, and each path finishes this
        // activity; any other value only hides the dialog.
        switch (bean.getData().getIsadd())
        {
            case 0:
                jumpIntoHomeActivity();
                break;
            case 1:
                jumpIntoUserInfoSetActivity();
                break;
        }
    }

    private void jumpIntoUserInfoSetActivity() {
        Intent intent=new Intent(this,UserInfoSetActivity.class);
        startActivity(intent);
        finish();
    }

    private void jumpIntoHomeActivity() {
        Intent intent=new Intent(this,HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 登录失败
     */
    @Override
    public void loginFail() {
        // Re-enables login so the user can retry; the null check covers a callback that arrives
        // after unbind.
        hideProGressDialog();if (mBtnLogin != null) mBtnLogin.setEnabled(true);
    }

    /**
     * 获取地区名字
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result carrying data with resultCode RESULT_REGION
        // updates region and code. Missing keys fall back to 中国 and 86, and the labels show the
        // values; for example, code 1 is shown as " +1".
        if (data != null) {
            switch (resultCode) {
                case RESULT_REGION:
                    region = data.getExtras().getString("region", "中国");
                    code = data.getExtras().getString("code", "86");
                    mTvGetRegion.setText(region);
                    mTvRegionCode.setText(" +" + code);
                    break;

            }
        }
    }

    /**
     * 检测输入是否合法
     */
    private boolean isInfoValid(EditText etMbnum, EditText etConfirmCode) {
        // Unlike infoValid, this reads the raw text without trimming, so a number made only of
        // spaces passes; its prompts come from string resources.
        boolean valid = false;
        if (TextUtils.isEmpty(etMbnum.getText())) {
            showToast(getString(R.string.mobileloginstr9));
        } else if (TextUtils.isEmpty(etConfirmCode.getText())) {
            showToast(getString(R.string.mobileloginstr10));
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 返回
     */
    private void goBack() {
        // Opens the login home screen; this activity is not finished here, so it stays on the back
        // stack.
        Intent intent=new Intent(this,LoginHomeActivity.class);
        startActivity(intent);
    }
}
