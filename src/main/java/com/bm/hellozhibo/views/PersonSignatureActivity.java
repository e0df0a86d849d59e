/*
 * Lets the user edit a personal signature of at most 30 characters and save it to the server. The
 * current signature arrives as the intent extra "personSignature". setCondition keeps the two
 * remaining-count labels in step and cuts longer input, both at start and on each edit. Tapping
 * the right-hand title checks that the text is not empty and posts it with the user id. The
 * activity closes when the reply status is "0".
 */
package com.bm.hellozhibo.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.LoginUpdateUserInfoBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PersonSignatureActivity extends BaseActivity {

    /**
     * Character limit shared by both counter labels and by the truncation in setCondition.
     */
    private static int MAX = 30;

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_et_signature)
    EditText mEtSignature;
    @Bind(R.id.m_tv_rest0)
    TextView mTvRest0;
    @Bind(R.id.m_tv_rest1)
    TextView mTvRest1;

    private LoginUpdateUserInfoBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personsignature);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.personsignatre_str1));
        mTvTitleRight.setText(getString(R.string.personsignatre_str2));
        mTvTitleRight.setVisibility(View.VISIBLE);
        // getExtras must be non-null, so the starting intent has to carry extras; a missing key
        // yields an empty field.
        mEtSignature.setText(getIntent().getExtras().getString("personSignature", ""));
        mEtSignature.setSelection(mEtSignature.getText().length());
        // Called once directly because the watcher is added only afterwards and would not see the
        // initial text.
        setCondition(mEtSignature.getText());
        mEtSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setCondition(s);
            }
        });
    }

    /**
     * Two ranges. Up to 30 characters only refreshes the labels and moves the cursor to the end,
     * e.g. 12 characters give "18/30". More than 30 are cut to the first 30, which always shows
     * "0/30".
     */
    private void setCondition(Editable s) {
        if (s.length() < MAX+1) {
            mTvRest0.setText((MAX-s.length())+"/"+MAX);
            mTvRest1.setText(getString(R.string.personsignatre_str5)+
                    (MAX-s.length())+getString(R.string.personsignatre_str6));
            mEtSignature.setSelection(s.length());
        }else if(s.length() > MAX){
            String str = String.valueOf(s.subSequence(0, MAX));
            mTvRest0.setText((MAX-str.length())+"/"+MAX);
            mTvRest1.setText(getString(R.string.personsignatre_str5)+
                    (MAX-str.length())+getString(R.string.personsignatre_str6));
            // setText fires afterTextChanged again with exactly 30 characters, which takes the
            // first branch, so the re-entry stops after one pass.
            mEtSignature.setText(str);
            mEtSignature.setSelection(MAX);
        }
    }

    @OnClick({R.id.m_img_back, R.id.m_tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_img_back:
                finish();
                break;
            case R.id.m_tv_title_right:
                saveSignatrue(mEtSignature);
                break;
        }
    }

    /*******************************************************************************
     * Description: 校验后请求后台  修改签名
     *******************************************************************************/
    private void saveSignatrue(EditText etSignature) {
        // The check runs on the raw text, while the request gets the trimmed text.
        if (isInfoValid(etSignature)) {
            requestToUpdateSignature(mEtSignature.getText().toString().trim());
        }
    }

    private void requestToUpdateSignature(String signature) {
        // Disabling the save text blocks repeat submissions while the request is in flight. Each
        // failure path below enables it again, and success finishes the activity instead.
        mTvTitleRight.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("signature", signature);
        map.put("userId", MySelfInfo.getInstance().getId());
        showProgressDialog(false);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8089/liveInterface/live/liveUser!updateLiveUser.action")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                        mTvTitleRight.setEnabled(true);
                        hideProGressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideProGressDialog();
                        // The reply is parsed into LoginUpdateUserInfoBean; status "0" counts as
                        // success, and the message is toasted in both outcomes.
                        bean = new Gson().fromJson(response, LoginUpdateUserInfoBean.class);
                        if (bean.getStatus().equals("0")) {
                            showToast(bean.getMsg());
                            finish();
                        } else {
                            mTvTitleRight.setEnabled(true);
                            showToast(bean.getMsg());
                        }
                    }
                });
    }

    /*******************************************************************************
     * Description: 判空
     *******************************************************************************/
    private boolean isInfoValid(EditText etSignature) {
        // Returns false for a null field or for empty text; only the empty case shows a prompt
        // toast.
        boolean valid = false;
        if (etSignature != null) {
            if (TextUtils.isEmpty(etSignature.getText())) {
                showToast(getString(R.string.personsignatre_str4));
            }else{
                valid = true;
            }
        }
        return valid;
    }
}
