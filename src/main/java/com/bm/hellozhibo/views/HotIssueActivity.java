/*
 * Shows the hot-issue list ten rows at a time and fetches more when the user scrolls to its end.
 * onCreate binds the views, builds the list with its hidden loading footer, and requests page 1.
 * Each reply that carries rows is appended to mData, the list the adapter reads, and advances
 * currentPage. The scroll listener records the last visible position in onScroll and, once
 * scrolling stops on the footer, shows the footer and asks for currentPage. The right-hand title
 * text opens a customer-service chat, and the back image closes the screen.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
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
import com.bm.hellozhibo.adapters.HotIssueAdapter;
import com.bm.hellozhibo.huangsw.activity.PersonChatActivity;
import com.bm.hellozhibo.levin.HotIssueBean;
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

/**
 * 热门问题界面
 */
public class HotIssueActivity extends BaseActivity {
    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_lv_hot_issue)
    ListView mLvHotIssue;

    /**
     * Handed to HotIssueAdapter when it is built; replies append to it and then call
     * notifyDataSetChanged.
     */
    private List<HotIssueBean.PageDataEntity> mData;
    private HotIssueAdapter mAdapter;
    //当前页数
    private int currentPage = -1;
    /**
     * Position of the last visible row, footer included; it is updated on every onScroll and
     * compared with the adapter count when scrolling stops.
     */
    private int lastVisibleIndex;
    private LinearLayout mFootViewRoot;//底部加载更多布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        setContentView(R.layout.activity_hotissue);
        ButterKnife.bind(this);
        initView();
        // Set here rather than relying on the field's initial value, so the first request is for
        // page 1.
        currentPage = 1;
        requestData(currentPage);
    }

    private void requestData(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(page));
        // The page size is fixed at 10, and the scroll listener's check for at least 10 loaded
        // rows relies on this size.
        map.put("pageSize", "10");
        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/liveUser!getHotIssuePage.action")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                        // Both reply paths hide the footer, which ends the loading state so the
                        // scroll listener can fire another request.
                        if (mFootViewRoot != null) {
                            mFootViewRoot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, response);
                        if (mFootViewRoot != null) {
                            mFootViewRoot.setVisibility(View.GONE);
                        }
                        HotIssueBean mHotIssueBean = new Gson().fromJson(response, HotIssueBean.class);
                        // Status is compared as the string "0"; any other status shows the
                        // server's message and adds no rows.
                        if ("0".equals(mHotIssueBean.getStatus())) {
                            if (mHotIssueBean.getPageData().size() > 0) {
                                // Advancing only here means a reply with zero rows leaves
                                // currentPage and the list unchanged, so a later scroll asks for
                                // the same page again.
                                currentPage++;
                                mData.addAll(mHotIssueBean.getPageData());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(mHotIssueBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mTvTitle.setText(getString(R.string.hotissue_str0));
        mTvTitleRight.setText(getString(R.string.hotissue_str1));
        mTvTitleRight.setVisibility(View.VISIBLE);
        mData = new ArrayList<>();
        // The footer is added before setAdapter because on older Android releases addFooterView
        // throws once an adapter is set.
        addFoot();
        mAdapter = new HotIssueAdapter(this, mData);
        mLvHotIssue.setAdapter(mAdapter);
        mLvHotIssue.setSelector(R.color.transparent);
        mLvHotIssue.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当不滚动时
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (lastVisibleIndex == mAdapter.getCount() && mData.size() >= 10
                            && mFootViewRoot.getVisibility() != View.VISIBLE) {
                        //加载更多功能的代码
                        if (mFootViewRoot != null) {
                            // Reached only when the footer row is the last visible row (its
                            // position equals the adapter count), at least one full page of 10
                            // is loaded and no load-more is still waiting for its reply.
                            mFootViewRoot.setVisibility(View.VISIBLE);
                        }
                        requestData(currentPage);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Example: a first visible position of 5 with 6 visible rows gives 10. With 10
                // data rows the adapter count is 10 and the footer sits at position 10, so an idle
                // scroll there starts a load.
                lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

    }

    private void addFoot() {
        View foot = View.inflate(this, R.layout.livelist_load_footer, null);
        mFootViewRoot = (LinearLayout) foot.findViewById(R.id.lv_footer_controller);
        // The footer is added as non-selectable with no data, and it stays hidden until a
        // load-more is running.
        mLvHotIssue.addFooterView(foot, null, false);
        mFootViewRoot.setVisibility(View.GONE);
    }

    /**
     * 跳转到聊天界面
     */
    private void jumpIntoPersonChatActivity() {
        Intent intent = new Intent(this, PersonChatActivity.class);
        intent.putExtra("isCustomerService", true);//跳转到客服聊天界面
        intent.putExtra("userid", "100119");//客服的id号
        intent.putExtra("username", "示例客服");//客服的昵称
        startActivity(intent);
    }

    @OnClick({R.id.m_img_back, R.id.m_tv_title_right})
    public void onClick(View view) {
        // Dispatches on the clicked view's id, so one method serves both bound click targets.
        switch (view.getId()) {
            case R.id.m_img_back:// 返回
                finish();
                break;

            case R.id.m_tv_title_right:// 跳转到人工客服
                jumpIntoPersonChatActivity();
                break;

            default:
                break;
        }
    }

}
