/*
 * Shows a paged list of live rooms for the topic named by the intent's "title" extra, with
 * pull-to-refresh and load-more on scroll. onCreate binds the views, then init sets the title,
 * wires the list listeners and fetches page 1. processData parses each response into the shared
 * bean, replacing it on page 1 or appending its rooms on later pages, and setListview hands that
 * bean to the adapter. The page and isLoading fields are shared state: page advances only after a
 * page with status 0, and isLoading blocks scroll-triggered requests while one is in flight.
 * Tapping a room copies its details into CurLiveInfo and opens LiveActivity.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.TopicLiveBean;
import com.bm.hellozhibo.chris.adapter.TopicLiveAdapter;
import com.bm.hellozhibo.model.CurLiveInfo;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * 话题直播列表
 */
public class TopicLiveActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_m_c_general_back)
    ImageView ivMCGeneralBack;
    @Bind(R.id.tv_m_c_general_title)
    TextView tvMCGeneralTitle;
    @Bind(R.id.tv_m_c_general_subtitle)
    TextView tvMCGeneralSubtitle;
    @Bind(R.id.tv_m_c_general_second_subtitle)
    TextView tvMCGeneralSecondSubtitle;
    @Bind(R.id.topiclive_list)
    ListView topicliveList;
    @Bind(R.id.swipe_refresh_layout_list)
    SwipeRefreshLayout swipeRefreshLayoutList;
    /**
     * Next page to request, counted from 1; onRefresh resets it to 1 and it advances only when a
     * response's status is 0.
     */
    private int page = 1;
    private TopicLiveAdapter adapter;
    /**
     * Accumulated list data, read by the adapter and by item clicks; it is replaced on page 1 and
     * extended in place on later pages.
     */
    private TopicLiveBean bean;
    /**
     * One past the position of the last visible row, updated on every scroll.
     */
    private int lastVisibleIndex;
    private boolean isLoading;//请求未返回时不再请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topiclive);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
        initContent();
        requestData();
    }

    /**
     * Sends the page, a page size of 10, the user's id and the topic title; the callback clears
     * isLoading on every outcome.
     */
    private void requestData() {
        isLoading = true;
        OkHttpUtils.get()
                .url("https://live-test.example:8086/index.php/Zhibo/itemByhot")
                .addParams("page", String.valueOf(page))
                .addParams("pagesize", "10")
                .addParams("uid", MySelfInfo.getInstance().getId())
                .addParams("title", getIntent().getStringExtra("title"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                SxbLog.e("话题直播列表 Exception---》", e.toString());
                isLoading = false;
                swipeRefreshLayoutList.setRefreshing(false);
                showToast("请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                isLoading = false;
                if (!TextUtils.isEmpty(response)) {
                    SxbLog.e("话题直播列表 response---》", response);
                    processData(response);
                    // Status 0 means the page held data, so the rows are shown and page moves
                    // forward; after any failure the same page is requested next time.
                    if (bean.getStatus() == 0) {
                        setListview();
                        page++;
                    } else {
                        // A failure on page 1 means nothing could be loaded, while on a later page
                        // it is read as the end of the list.
                        if (page == 1) {
                            swipeRefreshLayoutList.setRefreshing(false);
                            showToast("请求失败");
                        } else {
                            swipeRefreshLayoutList.setRefreshing(false);
                            showToast("暂无更多数据");
                        }
                    }
                } else {
                    // An empty body leaves bean and page unchanged and only stops the spinner.
                    swipeRefreshLayoutList.setRefreshing(false);
                }
            }
        });

    }

    private void setListview() {
        // The adapter is created once, on the first successful load; later loads pass the current
        // bean through fresh so the list redraws with the new rows.
        if (adapter == null) {
            adapter = new TopicLiveAdapter(this, bean);
            topicliveList.setAdapter(adapter);
            swipeRefreshLayoutList.setRefreshing(false);
        } else {
            adapter.fresh(bean);
            swipeRefreshLayoutList.setRefreshing(false);
        }
    }

    private void processData(String response) {
        Gson gson = new Gson();
        // Page 1, on the first load or a refresh, discards earlier rooms; later pages merge into
        // the existing bean, so list positions keep indexing its live list.
        if (page == 1) {
            bean = gson.fromJson(response, TopicLiveBean.class);
        } else {
            TopicLiveBean tempBean = gson.fromJson(response, TopicLiveBean.class);
            // The status checked in onResponse is this page's; a failed later page is reported there.
            bean.setStatus(tempBean.getStatus());
            if (tempBean.getStatus() == 0) {
                bean.getData().getLiveList().addAll(tempBean.getData().getLiveList());
            }
        }
    }

    private void initContent() {
        swipeRefreshLayoutList.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        swipeRefreshLayoutList.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayoutList.setOnRefreshListener(this);
        topicliveList.setSelector(R.color.transparent);
        topicliveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into bean's accumulated live list.
                TopicLiveBean.DataEntity.LiveListEntity item = bean.getData().getLiveList().get(position);
                // Rooms hosted by the current user are not joined; only a toast is shown.
                if (item.getHost_uid().equals(MySelfInfo.getInstance().getId())){
                    Toast.makeText(TopicLiveActivity.this, "this room don't exist", Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(TopicLiveActivity.this, LiveActivity.class);
                    intent.putExtra("id_status", 0);
                    MySelfInfo.getInstance().setIdStatus(0);
                    // The room's host, room number, counts and address are copied into the static
                    // CurLiveInfo before LiveActivity starts.
                    CurLiveInfo.setHostID(item.getHost_uid());
                    CurLiveInfo.setHostName(item.getHost_username());
                    CurLiveInfo.setHostAvator(item.getHost_avatar());
                    CurLiveInfo.setRoomNum(item.getAv_room_id() + "");
                    // The counts arrive as strings and must parse as integers; members gets one
                    // added, so a watch count of "12" gives 13.
                    CurLiveInfo.setMembers(Integer.parseInt(item.getWatch_count()) + 1);
                    CurLiveInfo.setAdmires(Integer.parseInt(item.getAdmire_count()));
                    CurLiveInfo.setAddress(item.getAddress());
                    startActivity(intent);
                    SxbLog.i(TAG, "PerformanceTest  join Live     " + SxbLog.getTime());
                }
            }
        });
        setListviewLoadListener();
    }

    private void setListviewLoadListener() {
        topicliveList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when scrolling stops with the last row shown and no
                // request is in flight.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Example: first visible 5 plus 5 visible rows gives 10, which equals an
                    // adapter count of 10, so the next page is requested.
                    if (lastVisibleIndex == adapter.getCount() && !isLoading) {
                        requestData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
                SxbLog.e("最后一条position", String.valueOf(lastVisibleIndex));
            }
        });
    }

    private void initTitle() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to "hello".
        if (!TextUtils.isEmpty(title)) {
            tvMCGeneralTitle.setText(title);
        } else {
            tvMCGeneralTitle.setText("hello");
        }
        tvMCGeneralSubtitle.setText("参与");
    }

    @OnClick(R.id.iv_m_c_general_back)
    @Override
    public void onClick(View view) {
        // Only the back icon is handled, and it closes the activity.
        switch (view.getId()) {
            case R.id.iv_m_c_general_back:
                this.finish();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Resetting page makes processData replace bean instead of appending, so the list restarts
        // from the first page.
        page = 1;
        requestData();
    }
}
