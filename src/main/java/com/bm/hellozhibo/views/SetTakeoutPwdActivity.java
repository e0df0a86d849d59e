/*
 * Screen where the user enters a new payment password twice in grid inputs and submits it.
 * onCreate inflates the layout, binds the views and sets the title texts, after which the subtitle
 * text acts as the submit button. onClick sends the back icon to finish and the subtitle to
 * confirm. confirm validates the two entries and posts them with the current user id, closing the
 * screen only when the server reports status "0".
 */
package com.bm.hellozhibo.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.jungly.gridpasswordview.GridPasswordView;

import okhttp3.Call;

import org.json.JSONObject;

public class SetTakeoutPwdActivity extends BaseActivity {


    @Bind(R.id.iv_m_c_general_back)
    ImageView ivMCGeneralBack;
    @Bind(R.id.tv_m_c_general_title)
    TextView tvMCGeneralTitle;
    @Bind(R.id.tv_m_c_general_subtitle)
    TextView tvMCGeneralSubtitle;
    @Bind(R.id.gpv_takeout_input_newpwd)
    GridPasswordView gpvTakeoutInputNewpwd;
    @Bind(R.id.gpv_takeout_input_repeat_pwd)
    GridPasswordView gpvTakeoutInputRepeatPwd;
    @Bind(R.id.tv_m_c_general_second_subtitle)
    TextView tvMCGeneralSecondSubtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_takeout_pwd);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
    }

    private void initTitle() {
        // The subtitle slot of the shared title bar is relabelled so it can serve as the submit
        // action handled in onClick.
        tvMCGeneralTitle.setText("设置支付密码");
        tvMCGeneralSubtitle.setText("提交");
    }

    @OnClick({R.id.iv_m_c_general_back, R.id.tv_m_c_general_subtitle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_m_c_general_back:
                finish();
                break;
            case R.id.tv_m_c_general_subtitle:
                confirm();
                break;
        }
    }

    private void confirm() {
         // The checks run in this order so the equality test is reached only when both entries are
         // non-empty, and therefore non-null. Only the first failing check shows a toast, and
         // nothing is sent.
         if (TextUtils.isEmpty(gpvTakeoutInputNewpwd.getPassWord())) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(gpvTakeoutInputRepeatPwd.getPassWord())) {
            Toast.makeText(this, "请输入重复密码", Toast.LENGTH_SHORT).show();
        } else if (!gpvTakeoutInputRepeatPwd.getPassWord().equals(gpvTakeoutInputNewpwd.getPassWord())) {
            Toast.makeText(this, "两次密码不一致，重新输入", Toast.LENGTH_SHORT).show();
        } else {
            // Both password parameters carry the same value here, because this branch is reached
            // only after the two entries matched.
            OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/examine!updateAccountPassword.action")
                    .addParams("userId", MySelfInfo.getInstance().getId())
                    .addParams("accountPassword", gpvTakeoutInputNewpwd.getPassWord())
                    .addParams("newPassword",gpvTakeoutInputRepeatPwd.getPassWord())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Request or network errors are only logged; the screen stays open and the
                    // user sees no message.
                    SxbLog.e("设置提现密码 Exception——》",e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    // An empty body is ignored. Otherwise status "0" closes the screen, and any
                    // other status shows the server's msg field as a toast.
                    if (!TextUtils.isEmpty(response)) {
                        SxbLog.e("设置提现密码 response——》", response);
                        JSONObject jsonObject= JSONUtil.String2JSONObject(response);
                        if (JSONUtil.getStringValue(jsonObject, "status").equals("0")) {
                            finish();
                        } else {
                            Toast.makeText(SetTakeoutPwdActivity.this, JSONUtil.getStringValue(jsonObject, "msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }


}
