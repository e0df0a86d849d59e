/*
 * Lets the signed-in user change a password by entering the old one and the new one twice. A tap
 * on submit first runs isInfoValid. Only when every check passes does toSubmitModify post the user
 * id, old password and new password to the server with OkHttp. The submit button is disabled while
 * that request is in flight and re-enabled by either callback. A response with status "0" closes
 * the screen.
 */
package com.bm.hellozhibo.views;

import android.os.Bundle;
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

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.CommonBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ModifyTakeoutPwdActivity extends BaseActivity {

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_et_pwd_old)
    EditText mEtPwdOld;
    @Bind(R.id.m_et_pwd_new0)
    EditText mEtPwdNew0;
    @Bind(R.id.m_et_pwd_new1)
    EditText mEtPwdNew1;
    @Bind(R.id.m_btn_submit)
    Button mBtnSubmit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or the platform rejects it.
        // ButterKnife.bind then needs the inflated layout, so initView can only use the bound
        // fields after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_modifytakeoutpwd);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.modifytakeoutpwd_str0));
        // INVISIBLE keeps the right title slot's space in the layout, unlike GONE.
        mTvTitleRight.setVisibility(View.INVISIBLE);
    }



    @OnClick({R.id.m_img_back, R.id.m_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_img_back:
                finish();
                break;
            case R.id.m_btn_submit:
                toSubmitModify(mEtPwdOld,mEtPwdNew0,mEtPwdNew1);//提交修改外卖密码
                break;
        }
    }

    /**
     * 提交修改外卖密码
     */
    private void toSubmitModify(EditText mEtPwdOld, EditText mEtPwdNew0, EditText mEtPwdNew1) {
        if(isInfoValid(mEtPwdOld,mEtPwdNew0,mEtPwdNew1)){
            mBtnSubmit.setEnabled(false);//提交了之后要设成false
            Map<String, String> params = new HashMap<>();
            params.put("userId", MySelfInfo.getInstance().getId());

            // Both values are trimmed here, but isInfoValid compared the untrimmed text. So "abc "
            // and "abc" fail the match even though they would send the same value.
            params.put("accountPassword", mEtPwdOld.getText().toString().trim());
            // Only the first new-password field is sent; the confirmation field serves only the
            // equality check in isInfoValid.
            params.put("newPassword", mEtPwdNew0.getText().toString().trim());

            OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/examine!updateAccountPassword.action")
                    .params(params)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                    mBtnSubmit.setEnabled(true);
                }

                @Override
                public void onResponse(String response, int id) {
                    mBtnSubmit.setEnabled(true);
                    LogUtil.e(TAG, response);
                    Gson gson = new Gson();
                    CommonBean commonBean = gson.fromJson(response, CommonBean.class);
                    // Status "0" counts as success: the server message is shown and the activity
                    // finishes. Any other status shows the message and leaves the form open for
                    // another try.
                    if ("0".equals(commonBean.getStatus())){
                        showToast(commonBean.getMsg());
                        finish();
                    }else {
                        showToast(commonBean.getMsg());
                    }

                }
            });
        }
    }

    /**
     * Checks run in a fixed order: old, new, confirm, then equality. The first failure shows its
     * own string resource and returns false, so each tap produces at most one toast. Emptiness is
     * tested on the raw text, so a field holding only spaces passes here.
     */
    private boolean isInfoValid(EditText mEtPwdOld, EditText mEtPwdNew0, EditText mEtPwdNew1) {
        //原密码不能为空
        if(TextUtils.isEmpty(mEtPwdOld.getText())){
            showToast(getString(R.string.modifytakeoutpwd_str1));
            return false;
        }
        //新密码不能为空
        if(TextUtils.isEmpty(mEtPwdNew0.getText())){
            showToast(getString(R.string.modifytakeoutpwd_str2));
            return false;
        }
        //确认新密码不能为空
        if(TextUtils.isEmpty(mEtPwdNew1.getText())){
            showToast(getString(R.string.modifytakeoutpwd_str3));
            return false;
        }
        //确认新密码和新密码要相同
        if(!TextUtils.equals(mEtPwdNew0.getText(),mEtPwdNew1.getText())){
            showToast(getString(R.string.modifytakeoutpwd_str6));
            return false;
        }
        return true;
    }

}
