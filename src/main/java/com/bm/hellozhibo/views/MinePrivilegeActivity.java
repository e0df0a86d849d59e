/*
 * Shows the user's privileges in a list fetched once when the screen opens. requestData posts to
 * the privilege endpoint with no form parameters, tagged with REQUEST_TO_GETPRIVILIGE. On status
 * "0" it builds an adapter over the whole parsed bean and attaches it; any other status shows the
 * server message. onDestroy cancels requests carrying that tag before the activity is torn down.
 */
package com.bm.hellozhibo.views;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.adapters.MinePrivilegeAdapter;
import com.bm.hellozhibo.bean.PrivilegeBean;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.builder.PostFormBuilder;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.google.gson.Gson;

import okhttp3.Call;

public class MinePrivilegeActivity extends BaseActivity {
    /**
     * The request in requestData and the cancelTag call in onDestroy use this same tag.
     */
    private static final String REQUEST_TO_GETPRIVILIGE = "requesttogetprivilige";
    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_lv_privilege)
    ListView mLvPrivilege;
    private MinePrivilegeAdapter mAdapter;
    private PrivilegeBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mineprivilege);
        ButterKnife.bind(this);
        initView();
        requestData();
    }

    /**
     * 请求获取数据
     */
    private void requestData() {
        PostFormBuilder builder = OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/liveUser!getUserPrivilegeListPage.action");
        // No params are added, so the server gets no user id from this request.
        builder.tag(REQUEST_TO_GETPRIVILIGE).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG,"-------------后台服务停止或者手机网络无连接-----------");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(TAG, response);
                mData = new Gson().fromJson(response, PrivilegeBean.class);
                if ("0".equals(mData.getStatus())) {
                    // The adapter is created only on success and gets the whole bean, not a list
                    // taken out of it. Until then the ListView has no adapter.
                    mAdapter = new MinePrivilegeAdapter(MinePrivilegeActivity.this, mData);
                    mLvPrivilege.setAdapter(mAdapter);
                    // A transparent selector means pressed or focused rows show no highlight.
                    mLvPrivilege.setSelector(R.color.transparent);
                } else {
                    showToast(mData.getMsg());
                }

            }
        });
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.mineprivilege_str0));
        mTvTitleRight.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.m_img_back)
    public void onClick() {
            finish();
    }

    @Override
    protected void onDestroy() {
        // The cancel runs before super.onDestroy, while the tag still identifies this screen's
        // pending request.
        OkHttpUtils.getInstance().cancelTag(REQUEST_TO_GETPRIVILIGE);
        super.onDestroy();
    }
}
