/*
 * Lets the user edit an age and send it to the server. onCreate loads the layout, binds the views
 * and fills the field from the "editAge" extra. Tapping the right title text runs saveAgeInfo,
 * which checks that the text is not empty and then calls save. save posts userAge and userId. On a
 * "0" status it hands the trimmed age back through setResult and closes. Any other outcome
 * re-enables the button so the user can try again.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.bm.hellozhibo.utils.FastJsonUtils;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @功能描述 编辑年龄
 */
public class EditAgeActivity extends BaseActivity {

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_et_profession)
    EditText mEtAge;

    /**
     * This is passed to setResult as the result code, so the receiving screen sees 4 rather than
     * RESULT_OK.
     */
    private static final int EDIT_AGE = 4;
    private LoginUpdateUserInfoBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editage);
        // Binding has to follow setContentView, because the views are looked up in the content
        // just set, and initView needs the bound fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTvTitle.setText("年龄");
        mTvTitleRight.setText(R.string.editprofession_str1);
        mTvTitleRight.setVisibility(View.VISIBLE);

        mEtAge.setText(getIntent().getExtras().getString("editAge", ""));
        // Puts the cursor after the existing text, for example after both digits of "25".
        mEtAge.setSelection(mEtAge.getText().length());

    }

    @OnClick({R.id.m_img_back, R.id.m_tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_img_back:
                finish();
                break;
            case R.id.m_tv_title_right:
                saveAgeInfo(mEtAge);
                break;
            default:
                break;
        }
    }

    /**
     * 保存更改的资料
     */
    private void saveAgeInfo(EditText mEtAge) {
        if (infoValid(mEtAge)) {
            save();
        }
    }

    /**
     * 判断资料格式
     */
    private boolean infoValid(EditText mEtAge) {
        // Returns false without a toast when the field is null, and with a toast when it holds no
        // characters.
        boolean valid = false;
        if (mEtAge != null) {
            if (TextUtils.isEmpty(mEtAge.getText())) {
                showToast(getString(R.string.editprofession_str2));
            } else
                valid = true;
        }
        return valid;

    }

    private void save() {
        // The button is disabled while the request is in flight, so repeated taps cannot send it
        // twice. Both onError and the non-success branch turn it back on.
        mTvTitleRight.setEnabled(false);
        String url = "https://203.0.113.10:8089/liveInterface/live/liveUser!updateLiveUser.action";
        Map<String, String> map = new HashMap<>();

        // The value is trimmed, so " 25 " is sent as "25". Only the age and the user id go into
        // the request.
        map.put("userAge", mEtAge.getText().toString().trim());
        map.put("userId", MySelfInfo.getInstance().getId());

        showProgressDialog(false);

        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                mTvTitleRight.setEnabled(true);
                hideProGressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProGressDialog();
                LogUtil.e(TAG, response);

                bean = FastJsonUtils.parseObject(response, LoginUpdateUserInfoBean.class);
                // Status "0" is the only success case. When bean is null, the else branch
                // re-enables the button but shows no message.
                if (bean != null && "0".equals(bean.getStatus())) {
                    Intent intent = new Intent();
                    intent.putExtra("age", mEtAge.getText().toString().trim());
                    setResult(EDIT_AGE, intent);
                    showToast(bean.getMsg());

                    finish();
                } else {
                    mTvTitleRight.setEnabled(true);
                    if (bean != null)
                        showToast(bean.getMsg());
                }
            }
        });
    }
}
