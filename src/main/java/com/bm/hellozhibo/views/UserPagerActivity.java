/*
 * Shows another user's profile page. On creation it binds the layout, posts the current user's id
 * and the viewed user's id to the user-info endpoint, and fills the page from the parsed reply. A
 * reply with status "0" is stored in mUserCenterBean, and the follows, fans and wealth list clicks
 * depend on it, so until it arrives those clicks do nothing. The live-list click reads the viewed
 * id straight from the launching Intent and so works at once. All clicks reach onClick through the
 * binder, which dispatches on the view id.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.UserCenterBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 用户主页界面
 */

public class UserPagerActivity extends BaseActivity {

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_care00)
    View mCare00;
    @Bind(R.id.m_care01)
    TextView mCare01;
    @Bind(R.id.m_care02)
    TextView mCare02;
    @Bind(R.id.m_care03)
    View mCare03;
    @Bind(R.id.m_funs00)
    View mFuns00;
    @Bind(R.id.m_funs01)
    TextView mFuns01;
    @Bind(R.id.m_funs02)
    TextView mFuns02;
    @Bind(R.id.m_funs03)
    View mFuns03;
    @Bind(R.id.m_live_num00)
    View mLiveNum00;
    @Bind(R.id.m_live_num01)
    TextView mLiveNum01;
    @Bind(R.id.m_live_num02)
    TextView mLiveNum02;
    @Bind(R.id.m_live_num03)
    View mLiveNum03;
    @Bind(R.id.m_img_cover)
    CircleImageView mImgCover;
    @Bind(R.id.m_img_level)
    ImageView mImgLevel;
    @Bind(R.id.m_tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.m_tv_auth_name)
    TextView mTvAuthName;
    @Bind(R.id.m_layout00)
    LinearLayout mLayout00;
    @Bind(R.id.m_tv_age)
    TextView mTvAge;
    @Bind(R.id.m_tv_xz)
    TextView mTvXz;
    @Bind(R.id.m_tv_address)
    TextView mTvAddress;
    @Bind(R.id.m_tv_profession)
    TextView mTvProfession;
    @Bind(R.id.m_tv_id)
    TextView mTvId;

    /**
     * Holds the last response whose status is "0" and is null until one arrives.
     */
    private UserCenterBean mUserCenterBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the platform rejects it
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_userpage);
        // ButterKnife.bind fills the @Bind fields and the click listeners. It must follow
        // setContentView because every lookup is required, and it must precede initView, which
        // writes to mTvTitle.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The launching Intent must carry extras that include "lookUserId"; the current user's id
     * comes from MySelfInfo.
     */
    private void initView() {
        //title
        mTvTitle.setText(getString(R.string.userpage_str0));

        //请求个人主页数据
        requestData(MySelfInfo.getInstance().getId(), getIntent().getExtras().getString("lookUserId"));
    }

    /**
     * Posts both ids plus flag "3" as form parameters. The reply arrives later in the
     * StringCallback, and a failure is not retried.
     */
    private void requestData(String userId, String lookUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);//主动方用户id
        map.put("lookUserId", lookUserId);//被动方用户id
        map.put("flag", String.valueOf(3));
        OkHttpUtils.post()
                .url("https://203.0.113.10:8089/liveInterface/live/liveUser!getUserInfo.action")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or server failure is only logged, so the page keeps its layout
                        // defaults and mUserCenterBean stays null.
                        LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, response);
                        // 界面已关闭：不再更新视图、加载图片
                        if (isFinishing()) return;
                        // Gson parses the whole body into UserCenterBean, and its status and
                        // message fields decide which branch runs.
                        UserCenterBean bean = new Gson().fromJson(response, UserCenterBean.class);
                        // Status "0" is the only value that fills the page, and only then is the
                        // result kept for the click handlers, which read the viewed user's id from
                        // it. Any other status shows the server's message instead.
                        if ("0".equals(bean.getStatus())) {
                            mUserCenterBean = bean;
                            setUserInfo(mUserCenterBean);
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Expects getUserInfo() to be non-null, which holds for the status "0" replies that reach this
     * method; each view gets one field from it.
     */
    private void setUserInfo(UserCenterBean userCenterBean) {
        //昵称
        mTvNickName.setText(userCenterBean.getUserInfo().getNickname());
        mTvId.setText(userCenterBean.getUserInfo().getUserid());
        //头像 默认图片
        Glide.with(this)
                .load(userCenterBean.getUserInfo().getHeadimgsrc())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.cover_background)
                .into(mImgCover);
        //等级的图片
        Glide.with(this)
                .load(userCenterBean.getUserInfo().getLevelImg())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.cover_background)
                .into(mImgLevel);
        //关注数量
        mCare02.setText(userCenterBean.getUserInfo().getGzsl());
        //粉丝数量
        mFuns02.setText(userCenterBean.getUserInfo().getFanscount());
        //直播数量
        mLiveNum02.setText(userCenterBean.getUserInfo().getLivecount());
        //年龄
        mTvAge.setText(TextUtils.isEmpty(userCenterBean.getUserInfo().getUserage()) ? "0" : userCenterBean
                .getUserInfo().getUserage());
        //星座
        mTvXz.setText(TextUtils.isEmpty(userCenterBean.getUserInfo().getConstellation()) ? "0" : userCenterBean
                .getUserInfo().getConstellation());
        //地址
        mTvAddress.setText(userCenterBean.getUserInfo().getUserhometown());
        //职业
        mTvProfession.setText(userCenterBean.getUserInfo().getUseroccupat());
        //认证
        mTvAuthName.setText("认证: " + userCenterBean.getUserInfo().getAuthText());
    }

    /**
     * One handler serves every clickable id. All four ids of each care, funs and live_num group
     * open the same screen, so a tap anywhere in a group leads to the same list.
     */
    @OnClick({R.id.m_layout00, R.id.m_care00, R.id.m_care01, R.id.m_care02, R.id.m_care03, R.id.m_funs00,
            R.id.m_funs01, R.id.m_funs02, R.id.m_funs03, R.id.m_live_num00, R.id.m_live_num01, R.id
            .m_live_num02, R.id.m_live_num03, R.id.m_img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_layout00:
                jumpIntoWealthListActivity();
                break;
            case R.id.m_care00:
                jumpIntoCaresActivity();
                break;
            case R.id.m_care01:
                jumpIntoCaresActivity();
                break;
            case R.id.m_care02:
                jumpIntoCaresActivity();
                break;
            case R.id.m_care03:
                jumpIntoCaresActivity();
                break;
            case R.id.m_funs00:
                jumpIntoFunsListActivity();
                break;
            case R.id.m_funs01:
                jumpIntoFunsListActivity();
                break;
            case R.id.m_funs02:
                jumpIntoFunsListActivity();
                break;
            case R.id.m_funs03:
                jumpIntoFunsListActivity();
                break;
            case R.id.m_live_num00:
                jumpIntoMineLiveListActivity();
                break;
            case R.id.m_live_num01:
                jumpIntoMineLiveListActivity();
                break;
            case R.id.m_live_num02:
                jumpIntoMineLiveListActivity();
                break;
            case R.id.m_live_num03:
                jumpIntoMineLiveListActivity();
                break;
            // The back image only finishes the activity.
            case R.id.m_img_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until data has loaded. The target reads "isFromUserCenter" as false and "userId"
     * as the viewed user.
     */
    private void jumpIntoWealthListActivity() {
        if (mUserCenterBean != null) {
            Intent intent = new Intent(this, WealthyListActivity.class);
            intent.putExtra("isFromUserCenter", false);
            // Passes the user id from the server reply rather than the Intent's lookUserId.
            intent.putExtra("userId", mUserCenterBean.getUserInfo().getUserid());
            startActivity(intent);
        }
    }

    /**
     * Needs no loaded data and can start before the response arrives; the count is the one shown.
     */
    private void jumpIntoMineLiveListActivity() {
        Intent intent = new Intent(this, MineLiveListActivity.class);
        // Reads the extra again here. If the reply has not arrived yet, count is whatever text the
        // layout gave mLiveNum02.
        intent.putExtra("userId", getIntent().getExtras().getString("lookUserId"));
        intent.putExtra("count", mLiveNum02.getText().toString());
        startActivity(intent);
    }

    private void jumpIntoFunsListActivity() {
        if (mUserCenterBean != null) {
            // When the check refuses, a privacy toast is shown and no list opens.
            if (canScanRelationShip(mUserCenterBean)) {
                Intent intent = new Intent(this, FunsListActivity.class);
                intent.putExtra("userId", mUserCenterBean.getUserInfo().getUserid());
                startActivity(intent);
            } else {
                showToast("用户已对此列表设为隐私");
            }
        }
    }

    /**
     * Because && binds tighter than ||, access is granted when privacyPublic is "Y", or when
     * lookUserGz, lookUserFs and frendsPublic are all "Y". For example, privacyPublic "N", gz "Y",
     * fs "Y" and frendsPublic "N" gives false, while privacyPublic "Y" gives true whatever the
     * rest hold. Writing "Y".equals means a null field counts as not "Y" rather than throwing.
     */
    private boolean canScanRelationShip(UserCenterBean mUserCenterBean) {
        return "Y".equals(mUserCenterBean.getUserInfo().getPrivacyPublic()) || "Y".equals(mUserCenterBean
                .getLookUserGz()) && "Y".equals(mUserCenterBean.getLookUserFs()) && "Y".equals(mUserCenterBean.getUserInfo().getFrendsPublic());
    }

    /**
     * Opens the follows list only when canScanRelationShip allows it, as the fans list does.
     */
    private void jumpIntoCaresActivity() {
        if (mUserCenterBean != null) {
            if (canScanRelationShip(mUserCenterBean)) {
                Intent intent = new Intent(this, CaresActivity.class);
                // Like the fans list, it passes the user id taken from the reply.
                intent.putExtra("userId", mUserCenterBean.getUserInfo().getUserid());
                startActivity(intent);
            } else {
                showToast("用户已对此列表设为隐私");
            }
        }
    }

}
