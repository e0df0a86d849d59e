/*
 * Lets the user edit a profession and store it on the server. onCreate loads the layout, binds the
 * views and fills the field from the "editWork" extra. The right title text calls
 * saveProfessionInfo, which checks for non-empty text and then calls save. save posts userOccupat
 * and userId. On a "0" status it returns the trimmed text under the "profession" extra through
 * setResult and finishes. On error or any other status, the save button is enabled again.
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
 * @功能描述 更改用户资料中的职业的界面
 */
public class EditProfessionActivity extends BaseActivity {

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_et_profession)
    EditText mEtProfession;

    /**
     * Passed to setResult as the result code, so the receiving screen sees 3 instead of RESULT_OK.
     */
    private static final int EDIT_PROFESSION = 3;
    private LoginUpdateUserInfoBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs to precede setContentView, because a window feature cannot be requested once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editprofession);

        // Runs after setContentView so the views can be found, and before initView, which reads
        // the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.edtiprofession_str0));
        mTvTitleRight.setText(R.string.editprofession_str1);
        mTvTitleRight.setVisibility(View.VISIBLE);

        mEtProfession.setText(getIntent().getExtras().getString("editWork", ""));
        // Places the cursor after the prefilled text, so editing continues from its end.
        mEtProfession.setSelection(mEtProfession.getText().length());
    }

    @OnClick({R.id.m_img_back, R.id.m_tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_img_back:
                finish();
                break;
            case R.id.m_tv_title_right:
                saveProfessionInfo(mEtProfession);
                break;
            default:
                break;
        }
    }

    /**
     * 保存更改的资料
     */
    private void saveProfessionInfo(EditText mEtProfession) {
        if (infoValid(mEtProfession)) {
            save();
        }
    }

    /**
     * 判断资料格式
     */
    private boolean infoValid(EditText mEtProfession) {
        // Returns false when the field is null (silently) or empty (with a toast). Only non-empty
        // text returns true.
        boolean valid = false;
        if (mEtProfession != null) {
            if (TextUtils.isEmpty(mEtProfession.getText())) {
                showToast(getString(R.string.editprofession_str2));
            } else
                valid = true;
        }
        return valid;

    }

    private void save() {
        // Disabled so a second tap cannot start another request. onError and the failure branch
        // re-enable it, and success finishes the screen.
        mTvTitleRight.setEnabled(false);

        showProgressDialog(false);

        String url = "https://203.0.113.10:8089/liveInterface/live/liveUser!updateLiveUser.action";
        Map<String, String> map = new HashMap<>();

        // Trimmed, so " teacher " is sent as "teacher". Only this field and the user id are
        // posted.
        map.put("userOccupat", mEtProfession.getText().toString().trim());
        map.put("userId", MySelfInfo.getInstance().getId());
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
                // Status "0" is the sole success path. If bean is null, the else branch re-enables
                // the button without a toast.
                if (bean != null && "0".equals(bean.getStatus())) {
                    Intent intent = new Intent();
                    intent.putExtra("profession", mEtProfession.getText().toString().trim());
                    setResult(EDIT_PROFESSION, intent);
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
