/*
 * Lets the user view and change two privacy flags on the server: privacyPublic, shown by the
 * custom switch, and frendsPublic, shown by the checkbox. Both controls stay hidden until
 * requestPrivateStatu loads the current values, then appear set to them. Each tap updates the
 * control first and then posts both flags to the update endpoint. If that request errors or
 * returns a non-"0" status, reSetStatus rolls back only the tapped control. isOpen mirrors the
 * switch, because the switch's click path flips isOpen rather than reading the switch.
 */
package com.bm.hellozhibo.views;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.CommonBean;
import com.bm.hellozhibo.bean.GetPrivateStatuBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.builder.PostFormBuilder;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.bm.hellozhibo.views.customviews.CustomSwitch;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MinePrivateSetActivity extends BaseActivity {


    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_cbx2)
    CheckBox mCbx2;
    @Bind(R.id.m_custom_switch)
    CustomSwitch mCustomSwitch;
    /**
     * true only until the status request succeeds, which overwrites it from privacyPublic.
     */
    private boolean isOpen = true;//是否已经开启关注隐私
    private GetPrivateStatuBean mGetPrivateStatuBean;//关注隐私状态
    private CommonBean mCommonBean;//隐私状态设置结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mineprivateset);
        ButterKnife.bind(this);
        initView();
        requestPrivateStatu();
    }

    /**
     * 请求获取关注隐私状态
     */
    private void requestPrivateStatu() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", MySelfInfo.getInstance().getId());
        PostFormBuilder reqBuild = OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/liveUser!getPrivacy.action");
        reqBuild.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG,"-------------后台服务停止或者手机网络无连接-----------");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(TAG, response);
                // The parsed bean is kept in a field, although only this callback reads it.
                mGetPrivateStatuBean = new Gson().fromJson(response, GetPrivateStatuBean.class);
                if ("0".equals(mGetPrivateStatuBean.getStatus())) {
                    // Only "Y" counts as on; "N", null or any other value turns the flag off.
                    isOpen = "Y".equals(mGetPrivateStatuBean.getPrivacyPublic());
                    mCustomSwitch.setChecked("Y".equals(mGetPrivateStatuBean.getPrivacyPublic()), false);
                    mCbx2.setChecked("Y".equals(mGetPrivateStatuBean.getFrendsPublic()));
                    // The controls become visible only after real values arrive, so the user
                    // cannot toggle a default state.
                    mCustomSwitch.setVisibility(View.VISIBLE);
                    mCbx2.setVisibility(View.VISIBLE);
                } else {
                    showToast(mGetPrivateStatuBean.getMsg());
                }

            }
        });
    }

    private void initView() {
        mTvTitleRight.setVisibility(View.INVISIBLE);
        mTvTitle.setText(getString(R.string.mineprivateset_str0));
        // The switch is set to the default isOpen while still hidden; the loaded status replaces
        // it.
        mCustomSwitch.setChecked(isOpen, false);
        mCustomSwitch.setVisibility(View.GONE);
        mCbx2.setVisibility(View.GONE);
    }

    @OnClick({R.id.m_img_back, R.id.m_cbx2, R.id.m_custom_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_custom_switch:
                // Flips isOpen; the expression is equivalent to !isOpen.
                isOpen = !isOpen ? true : false;
                mCustomSwitch.setChecked(isOpen, true);
                // Sends the new switch value with the checkbox's current value. isSetFollowStatus
                // true tells a rollback that the switch was the control that changed.
                setPrivateStatus(isOpen, mCbx2.isChecked(),true);
                break;
            case R.id.m_cbx2:
                // The checkbox is already toggled, so its new value is sent together with the
                // switch's unchanged state; false marks the checkbox as the changed control.
                setPrivateStatus(mCustomSwitch.getChecked(), mCbx2.isChecked(),false);
                break;
            case R.id.m_img_back:
                finish();
                break;
        }
    }

    /**
     * 改变隐私设置请求
     *
     * @param isToFollowOpen         是否已经开启关注隐私
     * @param isToFriendsOpen        是否已经开启好友隐私
     * @param isSetFollowStatus 是否是改变关注隐私设置
     */
    private void setPrivateStatus(final boolean isToFollowOpen, final boolean isToFriendsOpen,final boolean isSetFollowStatus) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", MySelfInfo.getInstance().getId());
        // Booleans go out as "Y"/"N", the same encoding requestPrivateStatu reads back.
        map.put("privacyPublic", isToFollowOpen ? "Y" : "N");
        map.put("frendsPublic", isToFriendsOpen ? "Y" : "N");
        PostFormBuilder reqBuild = OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/liveUser!updatePrivacy.action");
        reqBuild.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure rolls the tapped control back, just as a rejected update does.
                reSetStatus(isToFollowOpen, isToFriendsOpen, isSetFollowStatus);
                LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(TAG, response);
                mCommonBean = new Gson().fromJson(response, CommonBean.class);
                // On success the controls already show the sent values, so only the server message
                // is shown.
                if ("0".equals(mCommonBean.getStatus())) {
                    showToast(mCommonBean.getMsg());
                } else {
                    reSetStatus(isToFollowOpen, isToFriendsOpen, isSetFollowStatus);
                    showToast(mCommonBean.getMsg());
                }
            }
        });
    }

    /**
     * 改变失败 设置状态都回滚
     *
     * @param isToFollowOpen         是否已经开启关注隐私
     * @param isToFriendsOpen        是否已经开启好友隐私
     * @param isSetFollowStatus 是否是改变关注隐私设置
     */
    private void reSetStatus(boolean isToFollowOpen, boolean isToFriendsOpen, boolean isSetFollowStatus) {
        // Only the tapped control is restored. Switch tapped off to on: sent true,
        // isSetFollowStatus true, so the switch goes back to !true = false and the checkbox keeps
        // its sent value. Checkbox tapped to checked: isToFriendsOpen true, isSetFollowStatus
        // false, so the switch keeps its sent value and the checkbox goes back to !true = false.
        mCustomSwitch.setChecked(isSetFollowStatus ? !isToFollowOpen : isToFollowOpen, false);
        // isOpen is re-read from the switch so the next switch tap starts from the restored state.
        isOpen = mCustomSwitch.getChecked();
        mCbx2.setChecked(isSetFollowStatus ? isToFriendsOpen : !isToFriendsOpen);

    }
}
