/*
 * Shows a paged list of live broadcasts and opens the player for a tapped item. The list belongs
 * to the current user, or to the user named in the "userId" intent extra. onCreate binds the
 * views, writes the title and the total from the "count" extra, builds the adapter over mData with
 * a hidden loading footer, then fetches page 1. Each successful non-empty page is appended to
 * mData and advances currentPage. Scrolling to the bottom while idle, with more than nine rows,
 * shows the footer and requests the next page. The footer's visibility acts as an in-flight guard
 * and is hidden again whenever a response or error arrives.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.LevinLiveListAdapter;
import com.bm.hellozhibo.bean.LevinLiveListBean;
import com.bm.hellozhibo.huangsw.activity.LivePlayerActivity;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.builder.PostFormBuilder;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MineLiveListActivity extends BaseActivity {


    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_lv_livelist)
    ListView mLvLivelist;
    @Bind(R.id.m_tv_live_count)
    TextView mTvLiveCount;
    private String count;//直播总数
    private LevinLiveListAdapter mAdapter;//直播列表适配器
    private List<LevinLiveListBean.PageDataEntity> mData;//直播列表 数据
    /**
     * currentPage holds the next page to request, not the last one loaded. It is incremented only
     * after a non-empty page arrives, so a failed or empty fetch asks for the same page again.
     */
    private int currentPage = -1;//当前页
    private LinearLayout mFootViewRoot;
    /**
     * Set in onScroll and compared with the adapter count to detect that the footer row is on
     * screen.
     */
    private int lastVisibleIndex;//最后可见条目索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_minelivelist);
        ButterKnife.bind(this);
        count = getIntent().getStringExtra("count");
        initView();
        setListView();
        // Paging starts from 1 here; the -1 initial value is never sent.
        currentPage = 1;
        requestData(currentPage);
    }

    private void setListView() {
        mData = new ArrayList<LevinLiveListBean.PageDataEntity>();
        // The adapter is built over mData itself, so later pages only need addAll plus
        // notifyDataSetChanged.
        mAdapter = new LevinLiveListAdapter(mData, MineLiveListActivity.this);
        // The footer is added before setAdapter, which older platform versions require for
        // addFooterView.
        addFoot();
        mLvLivelist.setAdapter(mAdapter);
        mLvLivelist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With n data rows and no header, the footer sits at list position n. Example: 10
                // rows, first visible 4, 7 visible gives lastVisibleIndex 10, equal to getCount
                // 10, so the footer is showing. The >9 check means paging only starts once at
                // least one full 10-row page is loaded.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastVisibleIndex == mAdapter.getCount()
                        && mAdapter.getCount() > 9) {
                    // A visible footer means a request is pending, so further idle events at the
                    // bottom do not send a duplicate request for the same page.
                    if (mFootViewRoot == null || mFootViewRoot.getVisibility() != View.VISIBLE) {
                        mFootViewRoot.setVisibility(View.VISIBLE);
                        requestData(currentPage);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Index of the last visible row, counting the footer. Example: firstVisibleItem 5
                // and visibleItemCount 6 give 10.
                lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        mLvLivelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes mData directly because there is no header row. The footer was
                // added as not selectable, so tapping it does not reach this listener.
                Intent intent = new Intent(MineLiveListActivity.this,LivePlayerActivity.class);
                intent.putExtra("title", mData.get(position).getTitle());
                intent.putExtra("url", mData.get(position).getVideo_url());
                startActivity(intent);
            }
        });
    }

    private void addFoot() {
        // Inflated with no parent; ListView supplies the layout parameters when it adds the
        // footer.
        View footer = View.inflate(MineLiveListActivity.this, R.layout.livelist_load_footer, null);
        mFootViewRoot = (LinearLayout) footer.findViewById(R.id.lv_footer_controller);
        // The false argument makes the footer row not selectable.
        mLvLivelist.addFooterView(footer, null, false);
        // Hidden until a scroll to the bottom triggers the next page.
        mFootViewRoot.setVisibility(View.GONE);
    }

    /**
     * 获取直播列表  数据
     */
    private void requestData(int pageIndex) {
        // The extra is read on every request. If it is null or empty, the current user's id from
        // MySelfInfo is sent instead.
        String userId = getIntent().getStringExtra("userId");//查看他人直播列表
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId",TextUtils.isEmpty(userId)?MySelfInfo.getInstance().getId():userId);
        // Page size 10 matches the more-than-nine-rows threshold in the scroll listener.
        map.put("pageSize","10");
        map.put("pageIndex",String.valueOf(pageIndex));
        PostFormBuilder builder = OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/gift!getLivePage.action");
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG,"-------------后台服务停止或者手机网络无连接-----------");
                // Hiding the footer on error lets the next scroll to the bottom retry the same
                // page.
                if (mFootViewRoot != null)
                    mFootViewRoot.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response);
                // The footer is hidden before parsing, so every outcome, including a parse
                // failure, allows paging again.
                if (mFootViewRoot != null)
                    mFootViewRoot.setVisibility(View.GONE);
                LevinLiveListBean bean;
                try {
                    bean = new Gson().fromJson(response, LevinLiveListBean.class);
                } catch (JsonSyntaxException e) {
                    bean = null;
                }
                if (bean == null) {//返回的不是列表数据（错误页、空内容）
                    LogUtil.e(TAG, "-------------直播列表数据解析失败-----------");
                } else if ("0".equals(bean.getStatus())) {
                    if (bean.getPageData() != null && bean.getPageData().size() > 0) {
                        mData.addAll(bean.getPageData());
                        currentPage++;
                        mAdapter.notifyDataSetChanged();
                        LogUtil.e(TAG,"刷新数据------------------------------------------");
                    }
                } else {
                    // For any other status, the server's message is shown and the list is left as
                    // it was.
                    showToast(bean.getMsg());
                }

            }
        });
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.minelivelist_str0));
        // count is the raw "count" extra, inserted into the text without parsing.
        mTvLiveCount.setText("共"+count+"个直播数");
    }

    @OnClick({R.id.m_img_back})
    public void onClick(View view) {
        // The back image is the only view routed to this handler, so the switch has just one case.
        switch (view.getId()) {
            case R.id.m_img_back:
                finish();
                break;
        }
    }
}
