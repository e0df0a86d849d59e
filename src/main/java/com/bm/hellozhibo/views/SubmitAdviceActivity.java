/*
 * Feedback screen with a text box capped at MAX characters and live remaining-count labels.
 * initView sets the title, hides the right title text and adds a TextWatcher that reruns
 * setCondition after every edit. Submitting posts the trimmed text with the current user id. The
 * button is disabled while the request is in flight and re-enabled in either callback, and the
 * screen closes only when the server's status is "0".
 */
package com.bm.hellozhibo.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class SubmitAdviceActivity extends BaseActivity {

    /**
     * Character limit shared by both counter labels and by the truncation in setCondition.
     */
    private static final int MAX = 400;

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_et_content)
    EditText mEtContent;
    @Bind(R.id.m_tv_rest0)
    TextView mTvRest0;
    @Bind(R.id.m_tv_rest1)
    TextView mTvRest1;
    @Bind(R.id.m_btn_sbumit)
    Button mBtnSbumit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_submitadvice);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        mTvTitle.setText(getString(R.string.submitadvice_str0));

        mTvTitleRight.setVisibility(View.INVISIBLE);

        // This first call fills the labels before any edit, for example "400/400" for an empty
        // box.
        setCondition(mEtContent.getText());
        mEtContent.addTextChangedListener(new TextWatcher() {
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

    private void setCondition(Editable s) {
        if (TextUtils.isEmpty(s)) {
            // Empty or null text shows the full allowance, with the cursor at the start.
            mTvRest0.setText(MAX + "/" + MAX);
            mTvRest1.setText(getString(R.string.personsignatre_str5) + MAX + getString(R.string.personsignatre_str6));
            mEtContent.setSelection(0);
        } else if (s.length() < MAX + 1) {
            // Up to MAX characters the labels show the remainder, so 10 characters gives
            // "390/400", and the cursor moves to the end.
            mTvRest0.setText(MAX - s.length() + "/" + MAX);
            mTvRest1.setText(getString(R.string.personsignatre_str5) + (MAX - s.length()) + getString(R.string.personsignatre_str6));
            mEtContent.setSelection(s.length());
        } else if (s.length() > MAX) {
            // Over MAX the text is cut to its first 400 characters, so both labels show 0. setText
            // fires afterTextChanged again, which takes the branch above with length 400 and
            // writes the same labels.
            String strNew = String.valueOf(s.subSequence(0, MAX));
            mTvRest0.setText(MAX - strNew.length() + "/" + MAX);
            mTvRest1.setText(getString(R.string.personsignatre_str5) + (MAX - strNew.length()) + getString(R.string.personsignatre_str6));
            mEtContent.setText(strNew);
            mEtContent.setSelection(MAX);
        }
    }

    @OnClick({R.id.m_img_back, R.id.m_btn_sbumit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_img_back:
                finish();
                break;
            case R.id.m_btn_sbumit:
                toSubmitContent(mEtContent);
                break;
        }

    }

    private void toSubmitContent(EditText mEtContent) {

        // An empty box shows a toast and returns before the button is disabled, so no request is
        // made.
        if (TextUtils.isEmpty(mEtContent.getText())){
            showToast(getString(R.string.submitadvice_str3));
            return;
        }

        // Disabling the button before the request stops a second tap from sending the feedback
        // twice until a callback re-enables it.
        mBtnSbumit.setEnabled(false);

        Map<String, String> params = new HashMap<>();
        params.put("userId", MySelfInfo.getInstance().getId());
        params.put("suggestion", mEtContent.getText().toString().trim());
        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/examine!saveSuggestion.action").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG,"-------------后台服务停止或者手机网络无连接-----------");
                mBtnSbumit.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(TAG, response);
                mBtnSbumit.setEnabled(true);

                CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                // Both outcomes toast the server's msg; only status "0" also closes the screen.
                if ("0".equals(bean.getStatus())){
                    showToast(bean.getMsg());
                    finish();
                }else {
                    showToast(bean.getMsg());
                }
            }
        });

    }
}
