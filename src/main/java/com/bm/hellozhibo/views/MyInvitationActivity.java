/*
 * Shows the user's invite code, invitation totals and a paged list of invited users. initView adds
 * a header holding the code and totals, then a hidden loading footer, attaches the adapter over
 * mData, and requests page 1. Each successful reply refreshes the header and appends its page to
 * mData. The scroll listener requests currentPage again once the list settles on its last data
 * row, using the footer's visibility as an in-flight flag that both callbacks clear.
 */
package com.bm.hellozhibo.views;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.adapters.InvitationAdapter;
import com.bm.hellozhibo.levin.InvitationBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyInvitationActivity extends BaseActivity {

    /**
     * Count of non-data rows in the list, one header plus one footer. onScroll subtracts it so
     * that lastVisibleIndex counts data items only.
     */
    private static final int PULL_LOAD_MORE = 2;
    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_lv_invitations)
    ListView mLvInvitations;
    /**
     * Next page to request. initView sets it to 1, and it only advances when a reply carries a
     * non-empty page, so an empty page makes the next scroll ask for the same page again.
     */
    private int currentPage = -1;

    private List<InvitationBean.InviteUsersEntity.PageDataEntity> mData;
    private TextView mTvInviteCode;
    private TextView mTvInviteIncome;
    private TextView mTvInvitationsQuantity;
    private TextView mTvInvitationsDirect;

    private InvitationAdapter mAdapter;
    private LinearLayout mFootViewRoot;
    /**
     * Position just past the last visible data row, written by onScroll and compared with
     * mData.size() when scrolling stops.
     */
    private int lastVisibleIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_myinvitation);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {

        mTvTitle.setText(getString(R.string.myinvitation_str0));
        mTvTitleRight.setVisibility(View.INVISIBLE);
        // Order matters: the header and footer rows must exist before PULL_LOAD_MORE's offset
        // holds, and requesData's reply needs mData and mAdapter from setListView.
        currentPage = 1;
        addHead();
        addFoot();
        setListView();
        requesData(currentPage);
    }

    private void addFoot() {
        View mFootView = View.inflate(this,
                R.layout.livelist_load_footer, null);
        mFootViewRoot = (LinearLayout) mFootView
                .findViewById(R.id.lv_footer_controller);

        // Passing false for isSelectable keeps the footer from reacting to taps. It stays hidden
        // until a load starts.
        mLvInvitations.addFooterView(mFootView, null, false);
        mFootViewRoot.setVisibility(View.GONE);
    }

    private void requesData(int index) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MySelfInfo.getInstance().getId());
        map.put("pageIndex", String.valueOf(index));
        // Ten items per page. The scroll check of more than 9 items means paging only begins once
        // at least one full page has arrived.
        map.put("pageSize", "10");
        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/inviteUser!getInviteUserInfo.action").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");

                if (mFootViewRoot != null) {
                    mFootViewRoot.setVisibility(View.GONE);

                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The footer is hidden in both callbacks, so a finished or failed load lets the
                // next scroll trigger another one.
                if (mFootViewRoot != null) {
                    mFootViewRoot.setVisibility(View.GONE);

                }
                LogUtil.e(TAG, response);
                InvitationBean invitationBean = new Gson().fromJson(response, InvitationBean.class);
                if (invitationBean.getStatus().equals("0")) {
                    // Header figures are rewritten from every successful reply, not only the one
                    // for page 1.
                    mTvInvitationsDirect.setText(getString(R.string.myinvitation_str13) + " " + invitationBean.getInviteUser().getDirectcount() + "人");
                    mTvInviteCode.setText(invitationBean.getInviteUser().getRequestcode());
                    mTvInviteIncome.setText(String.valueOf(invitationBean.getInviteUser().getIncomemoney()));
                    mTvInvitationsQuantity.setText(invitationBean.getInviteUser().getInvitepercount() + "人");
                    if (invitationBean.getInviteUsers().getPageData() != null && invitationBean.getInviteUsers().getPageData().size() > 0) {
                        mData.addAll(invitationBean.getInviteUsers().getPageData());
                        currentPage++;
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(invitationBean.getMsg());
                }
            }
        });
    }

    private void setListView() {
        mData = new ArrayList<>();
        mAdapter = new InvitationAdapter(this, mData);
        mLvInvitations.setAdapter(mAdapter);
        mLvInvitations.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Worked example: with 10 items the list has 12 rows. Scrolling to the end gives
                // firstVisibleItem + visibleItemCount = 12, so lastVisibleIndex is 10, which
                // equals mData.size(). That loads currentPage, provided the footer is not already
                // showing a load.
                if (scrollState == SCROLL_STATE_IDLE && lastVisibleIndex == mData.size() && mData.size() > 9
                        && (mFootViewRoot == null || mFootViewRoot.getVisibility() != View.VISIBLE)) {
                    mFootViewRoot.setVisibility(View.VISIBLE);
                    requesData(currentPage);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // 判断是否滚到最后一行
                lastVisibleIndex = firstVisibleItem + visibleItemCount - PULL_LOAD_MORE;
                LogUtil.e(TAG, "lastVisibleIndex---->" + lastVisibleIndex);
                LogUtil.e(TAG, "firstVisibleItem---->" + firstVisibleItem);
                LogUtil.e(TAG, "firstVisibleItem---->" + visibleItemCount);
            }
        });
    }

    private void addHead() {
        View mHeadView = View.inflate(this, R.layout.head_myinvitation, null);
        mTvInviteCode = (TextView) mHeadView.findViewById(R.id.m_tv_initation_code);
        mTvInviteIncome = (TextView) mHeadView.findViewById(R.id.m_tv_total_income);
        mTvInvitationsQuantity = (TextView) mHeadView.findViewById(R.id.m_tv_total_invitors);
        mTvInvitationsDirect = (TextView) mHeadView.findViewById(R.id.m_tv_directly_invitors);
        mLvInvitations.addHeaderView(mHeadView, null, false);

    }

    /**
     * Bound by ButterKnife to the back image only; it closes the screen.
     */
    @OnClick(R.id.m_img_back)
    public void onClick() {
        finish();
    }
}
