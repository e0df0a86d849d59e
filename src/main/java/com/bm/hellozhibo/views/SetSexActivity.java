/*
 * Lets the user pick a sex and saves the choice to the server. onCreate binds the views, then
 * initView reads the current value from the intent extra "sex" and highlights the matching icon.
 * Tapping an icon disables both icons, shows a progress dialog and posts the new value with the
 * user id. The callback re-enables the icons on error or a non-"0" status. On success it returns
 * the value as the result and closes the screen. The back arrow closes the screen without setting
 * a result.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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

public class SetSexActivity extends BaseActivity {
    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_img_female)
    ImageView mImgFemale;
    @Bind(R.id.m_img_male)
    ImageView mImgMale;
    /**
     * Kept as the string from the extra, for example "1"; it is converted to int only to choose
     * the icons.
     */
    private String sex;//启动选中的
    /**
     * The last parsed server reply, replaced on each response.
     */
    private LoginUpdateUserInfoBean bean;
    /**
     * Used as the result code instead of RESULT_OK, so the caller must check for 2.
     */
    private static final int EDIT_SEX = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setsex);
        ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        // The intent must carry extras, and "sex" must hold a decimal integer; otherwise getString
        // or Integer.valueOf below throws.
        Bundle extras = getIntent().getExtras();
        sex = extras.getString("sex");
        mTvTitle.setText(getString(R.string.setsex_str0));
        mTvTitleRight.setVisibility(View.INVISIBLE);
        initSexImg(Integer.valueOf(sex));
    }
    //初始化性别选中
    private void initSexImg(int sex) {
        // Values other than 0 and 1 leave both icons as the layout defines them.
        switch (sex) {
            case 0:// 1:女 0:男
                mImgFemale.setImageResource(R.drawable.icon_women_no);
                mImgMale.setImageResource(R.drawable.icon_man);
                break;
            case 1:
                mImgFemale.setImageResource(R.drawable.icon_women);
                mImgMale.setImageResource(R.drawable.icon_man_no);
                break;
        }
    }
    @OnClick({R.id.m_img_back, R.id.m_img_female, R.id.m_img_male})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_img_female:
                // Tapping the icon that is already selected still sends a request.
                requestDataToUpdateSex(1);
                break;
            case R.id.m_img_male:
                requestDataToUpdateSex(0);
                break;
            case R.id.m_img_back:
                finish();
                break;
        }
    }
    /**
     * 更新性别
     * userSex 0:男 1:女
     */
    private void requestDataToUpdateSex(final int userSex) {//1:女 0:男
        // Icons are disabled first so a second tap cannot start a parallel update; onError and a
        // non-"0" status re-enable them, while success closes the screen instead.
        enable(mImgFemale, mImgMale,false);
        showProgressDialog(false);
        Map<String, String> params = new HashMap<>();
        // Sent as text, so a female tap posts userSex "1".
        params.put("userSex", String.valueOf(userSex));
        params.put("userId",MySelfInfo.getInstance().getId());
        OkHttpUtils.post()
                .url("https://203.0.113.71:8089/liveInterface/live/liveUser!updateLiveUser.action")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                        enable(mImgFemale, mImgMale,true);
                        hideProGressDialog();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is hidden before parsing, so it closes whatever the status.
                        hideProGressDialog();
                        LogUtil.e(TAG, response);
                        bean = new Gson().fromJson(response, LoginUpdateUserInfoBean.class);
                        // Status "0" means success; the new value goes back as a string, in the
                        // same form it arrived in the extra.
                        if (bean.getStatus().equals("0")) {
                            Intent intent = new Intent();
                            intent.putExtra("sex",String.valueOf(userSex));
                            // Result code 2 with the extra "sex" carries the chosen value back to
                            // the caller.
                            setResult(EDIT_SEX, intent);
                            showToast(bean.getMsg());
                            finish();
                        } else {
                            enable(mImgFemale, mImgMale,true);
                            showToast(bean.getMsg());
                        }
                    }
                });
    }
    /**
     * The parameters shadow the fields of the same names; every caller passes those fields.
     */
    private void enable(ImageView mImgFemale, ImageView mImgMale, boolean enabled) {
        mImgFemale.setEnabled(enabled);
        mImgMale.setEnabled(enabled);
    }

}
