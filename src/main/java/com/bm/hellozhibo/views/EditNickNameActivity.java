/*
 * Lets the user change a nickname and send it to the server. onCreate loads the layout, binds the
 * views and fills the field from the "nickName" extra. The right title text calls saveNewNickname,
 * which checks that the text is not empty and then calls requestToEditNickname. That method posts
 * userId and nickName. On a "0" status it returns the trimmed name under the "nickName" extra
 * through setResult and closes. Otherwise it shows any server message and re-enables the button.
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
 * @功能描述 编辑用户昵称
 */
public class EditNickNameActivity extends BaseActivity {

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_et_nick_name)
    EditText mEtNickName;

    private LoginUpdateUserInfoBean bean;
    /**
     * Used as the result code in setResult, so the receiving screen gets 1 rather than RESULT_OK.
     */
    private static final int EDIT_NICKNAME = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editnickname);

        // Has to follow setContentView so the views can be found in the loaded layout. initView
        // uses these fields right after.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        mTvTitle.setText(getString(R.string.editnickname_str0));
        mTvTitleRight.setText(getString(R.string.editnickname_str3));
        mTvTitleRight.setVisibility(View.VISIBLE);

        mEtNickName.setText(getIntent().getExtras().getString("nickName", ""));
        // Moves the cursor to the end of the prefilled name, so typing appends to it.
        mEtNickName.setSelection(mEtNickName.getText().length());

    }

    @OnClick({R.id.m_img_back, R.id.m_tv_title_right})
    public void onClick(View view) {
        // Only these two ids are bound to this method, so no default branch is needed.
        switch (view.getId()) {
            case R.id.m_img_back:
                finish();
                break;
            case R.id.m_tv_title_right:
                saveNewNickname();
                break;
        }
    }

    /**
     * 保存新的用户昵称
     */
    private void saveNewNickname() {
        if (isInfoValid(mEtNickName)) {
            requestToEditNickname();

        }
    }

    /**
     * 发送请求
     */
    private void requestToEditNickname() {
        // The button stays disabled while the request runs, which blocks a second submit. onError
        // and the failure branch both re-enable it. On success the screen closes instead.
        mTvTitleRight.setEnabled(false);
        String url = "https://203.0.113.10:8089/liveInterface/live/liveUser!updateLiveUser.action";
        Map<String, String> map = new HashMap<>();

        map.put("userId", MySelfInfo.getInstance().getId());
        // Trimmed before sending, so "  Tom " goes out as "Tom". The same trimmed text is returned
        // to the caller on success.
        map.put("nickName", mEtNickName.getText().toString().trim());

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
                LogUtil.e(TAG, response);
                hideProGressDialog();

                bean = FastJsonUtils.parseObject(response, LoginUpdateUserInfoBean.class);
                // Only status "0" counts as success. A null bean skips the toast, but the button
                // is still re-enabled.
                if (bean != null && "0".equals(bean.getStatus())) {
                    showToast(bean.getMsg());

                    Intent intent = new Intent();
                    intent.putExtra("nickName", mEtNickName.getText().toString().trim());
                    setResult(EDIT_NICKNAME, intent);
                    finish();
                } else {
                    if (bean != null)
                        showToast(bean.getMsg());
                    mTvTitleRight.setEnabled(true);
                }
            }
        });
    }

    /**
     * 检查 昵称 的合法性
     *
     * @param editText
     */
    private boolean isInfoValid(EditText editText) {
        // Returns false when the field is null (no toast) or empty (with a toast). Any other text
        // returns true.
        boolean valid = false;
        if (editText != null) {
            if (TextUtils.isEmpty(editText.getText())) {
                showToast(getString(R.string.editnickname_str5));
            } else
                valid = true;
        }
        return valid;
    }
}
