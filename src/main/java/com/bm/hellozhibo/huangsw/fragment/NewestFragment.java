/*
 * Shows a grid of live rooms loaded page by page, with pull-to-refresh, load-more at the end of
 * the grid, and a row of up to three hot-topic links plus a "more topics" link. onViewCreated
 * binds the views, then init requests the topics, sets up the grid and requests page 1. getData's
 * callbacks either replace liveList (page 1) or append to it (later pages), then redraw the
 * adapter, which holds that same list. page, loadingMore and dataList are shared between the
 * scroll, refresh and click handlers and the asynchronous response callbacks. A refresh resets
 * page to 1 and reloads the topics.
 */
package com.bm.hellozhibo.huangsw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.adapters.NewestAdapter;
import com.bm.hellozhibo.bean.LiveListBean;
import com.bm.hellozhibo.bean.LiveListNewBean;
import com.bm.hellozhibo.bean.TopicBean;
import com.bm.hellozhibo.model.CurLiveInfo;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.HotTopicActivity;
import com.bm.hellozhibo.views.LiveActivity;
import com.bm.hellozhibo.views.TopicLiveActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewestFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * getData posts every page request to this endpoint.
     */
    public static final String GET_LIVELIST = "https://api.example:8086/index.php/Zhibo/item";

    private static final String TAG = "NewestFragment";
    /**
     * This list object is handed to NewestAdapter. Changing it and then calling
     * notifyDataSetChanged redraws the grid without building a new adapter.
     */
    private ArrayList<LiveListBean> liveList = new ArrayList<>();
    private View view;
    private NewestAdapter adapter;
    /**
     * Holds the parsed topics in server order. onClick uses its size to decide whether a topic
     * view opens a topic or the full topic list.
     */
    private List<TopicBean> dataList = new ArrayList<>();

    /**
     * Set by processData from the latest response and read right after that call in onResponse.
     */
    private LiveListNewBean liveListBean;
    /**
     * Next page to request. A successful page 1 always increments it; a later page increments it
     * only if it returned rooms; onfresh resets it to 1.
     */
    private int page = 1;
    private String order = "Create_time";
    private int lastVisibleIndex;
    /** A load-more request is on its way; further stops at the last cell wait for it. */
    private boolean loadingMore;
    @Bind(R.id.tv_newest_topic1)
    TextView tvNewestTopic1;
    @Bind(R.id.tv_newest_topic2)
    TextView tvNewestTopic2;
    @Bind(R.id.tv_newest_topic3)
    TextView tvNewestTopic3;
    @Bind(R.id.tv_newest_topic4)
    TextView tvNewestTopic4;
    @Bind(R.id.gv_newest_list)
    GridView gvNewestList;
    @Bind(R.id.newst_swipe_layout)
    SwipeRefreshLayout newstSwipeLayout;

    private float downY;

    private float moveY;

    private float upY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_newest_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because every step of init reads the bound views.
        ButterKnife.bind(this, view);
        init();
    }

    /**
     * The topic and page requests are asynchronous. initGridView therefore installs the adapter
     * before any page response can arrive and fill liveList.
     */
    private void init() {
        initTopic();
        initGridView();
        setGvData();
        getfocus();
    }

    private void initTopic() {
        // Asks for the first page of 3 hot topics. Only a non-empty response with status "0"
        // changes the topic row; errors are only logged.
        OkHttpUtils.post()
                .url("https://api.example:8086/index.php/Zhibo/hotHuati")
                .addParams("page", "1")
                .addParams("pagesize", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SxbLog.e("话题列表 Exception----->", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            SxbLog.e("话题列表 response----->", response);
                            JSONObject jsonObject = JSONUtil.String2JSONObject(response);
                            String status = JSONUtil.getStringValue(jsonObject, "status");
                            if (status.equals("0")) {
                                setTopic(jsonObject);
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds dataList from data.liveList, then shows at most three entries. For example, 5 items
     * give showTopic(3): dataList keeps all 5, but only the first three titles are displayed.
     */
    private void setTopic(JSONObject jsonObject) {
        if (dataList != null) {
            dataList.clear();
        }
        JSONObject dataObject = JSONUtil.getJSONObject(jsonObject, "data");
        JSONArray jsonArray = JSONUtil.getJSONArray(dataObject, "liveList");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject itemObject = JSONUtil.getJSONObject(jsonArray, i);
            TopicBean bean = new TopicBean();
            bean.title = JSONUtil.getStringValue(itemObject, "topicTitle");
            bean.topicId = JSONUtil.getStringValue(itemObject, "topicId");
            dataList.add(bean);
        }
        // Maps the item count to the number of topic views to fill, capped at 3.
        if (jsonArray.length() == 0) {
            showTopic(0);
        } else if (jsonArray.length() == 1) {
            showTopic(1);
        } else if (jsonArray.length() == 2) {
            showTopic(2);
        } else if (jsonArray.length() == 3) {
            showTopic(3);
        } else if (jsonArray.length() > 3) {
            showTopic(3);
        }
    }

    // Shows the given number of topics followed by a "more hot topics" entry
    private void showTopic(int count) {
        // Hiding everything first stops stale entries from showing when fewer topics arrive. For
        // example, going from 3 topics to 1 hides the third and fourth views.
        hideAllTopic();
        // A response arriving after onDestroyView finds the views unbound and shows nothing.
        if (tvNewestTopic4 == null) {
            return;
        }
        // Case k fills k views with "#title#" and the view after them with the "more" link. For
        // example, 2 topics put titles in views 1 and 2 and "more" in view 3, leaving view 4
        // hidden.
        switch (count) {
            case 0:
                if (tvNewestTopic1 != null) {
                    tvNewestTopic1.setVisibility(View.VISIBLE);
                    tvNewestTopic1.setText("更多热门话题");
                }
                break;
            case 1:
                // unbind nulls all four views together, so the tvNewestTopic4 check above also
                // covers these.
                tvNewestTopic1.setVisibility(View.VISIBLE);
                tvNewestTopic2.setVisibility(View.VISIBLE);

                tvNewestTopic1.setText("#" + dataList.get(0).title + "#");
                tvNewestTopic2.setText("更多热门话题");
                break;
            case 2:
                tvNewestTopic1.setVisibility(View.VISIBLE);
                tvNewestTopic2.setVisibility(View.VISIBLE);
                tvNewestTopic3.setVisibility(View.VISIBLE);

                tvNewestTopic1.setText("#" + dataList.get(0).title + "#");
                tvNewestTopic2.setText("#" + dataList.get(1).title + "#");
                tvNewestTopic3.setText("更多热门话题");
                break;
            case 3:
                tvNewestTopic1.setVisibility(View.VISIBLE);
                tvNewestTopic2.setVisibility(View.VISIBLE);
                tvNewestTopic3.setVisibility(View.VISIBLE);
                tvNewestTopic4.setVisibility(View.VISIBLE);

                tvNewestTopic1.setText("#" + dataList.get(0).title + "#");
                tvNewestTopic2.setText("#" + dataList.get(1).title + "#");
                tvNewestTopic3.setText("#" + dataList.get(2).title + "#");
                tvNewestTopic4.setText("更多热门话题");
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing once any topic view is unbound.
     */
    private void hideAllTopic() {
        if (tvNewestTopic1 == null || tvNewestTopic2 == null || tvNewestTopic3 == null || tvNewestTopic4 == null) {
            return;
        }
        tvNewestTopic1.setVisibility(View.GONE);
        tvNewestTopic2.setVisibility(View.GONE);
        tvNewestTopic3.setVisibility(View.GONE);
        tvNewestTopic4.setVisibility(View.GONE);

    }

    private void onLoad() {
        // The flag is cleared at the start of both getData callbacks, so the next stop at the last
        // cell can ask again after success or failure.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        getData(page, order);
    }

    private void onfresh() {

        // With page set back to 1, the response replaces the grid's contents instead of appending
        // to them.
        page = 1;
        getData(page, order);
        initTopic();  //初始化话题

    }

    private void setGvData() {
        getData(page, order);
    }

    private void getfocus() {
        tvNewestTopic1.setFocusable(true);
        tvNewestTopic1.setFocusableInTouchMode(true);
    }

    private void initGridView() {

        // Pulling down calls onRefresh, which runs onfresh.
        newstSwipeLayout.setOnRefreshListener(this);
        adapter = new NewestAdapter(getActivity(), liveList);
        gvNewestList.setAdapter(adapter);

        /**
         * 直播间跳转
         */
        gvNewestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions backed by an item in liveList open a room; a position equal to
                // its size is ignored.
                if (position != liveList.size()) {
                    LiveListBean item = liveList.get(position);
                    // A room hosted by the current user is not joined; a toast is shown instead.
                    if (!item.getHost_uid().equals(MySelfInfo.getInstance().getId())) {
                        Intent intent = new Intent(getActivity(), LiveActivity.class);

                        intent.putExtra("id_status", 0);

                        MySelfInfo.getInstance().getCache(getActivity());
                        MySelfInfo.getInstance().setIdStatus(0);

                        // Room details go into CurLiveInfo before LiveActivity starts. The
                        // parseInt calls throw NumberFormatException if the room id or counts are
                        // not decimal integers. The member count includes the joining viewer, so a
                        // watch count of 10 is stored as 11.
                        CurLiveInfo.setHostID(item.getHost_uid());
                        CurLiveInfo.setHostName(item.getHost_username());
                        CurLiveInfo.setHostAvator(item.getHost_avatar());
                        CurLiveInfo.setRoomNum(item.getChat_room_id());
                        CurLiveInfo.setRoomId(Integer.parseInt(item.getAv_room_id()));
                        CurLiveInfo.setMembers(Integer.parseInt(item.getWatch_count()) + 1);
                        CurLiveInfo.setAdmires(Integer.parseInt(item.getAdmire_count()));
                        CurLiveInfo.setAddress(item.getAddress());

                        startActivity(intent);
                        SxbLog.i(TAG, "PerformanceTest  join Live     " + SxbLog.getTime());
                    } else {
                        Toast.makeText(getActivity(), "this room don't exist", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        /**
         * 加载更多
         */
        gvNewestList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // An idle stop at the last cell asks for the next page, unless that request is
                // still on its way.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    onLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. Responses that arrive later then find them null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_newest_topic1, R.id.tv_newest_topic2, R.id.tv_newest_topic3, R.id.tv_newest_topic4})
    @Override
    public void onClick(View v) {
        // The layout matches showTopic: view k opens topic k if dataList has at least k entries,
        // otherwise it opens the full topic list. For example, with 1 topic, view 2 shows "more",
        // and since dataList.size() is 1 (less than 2) it opens HotTopicActivity.
        switch (v.getId()) {
            case R.id.tv_newest_topic1:
                if (dataList.size() >= 1) {
                    jumpTopicLive(dataList.get(0).title);
                } else {
                    jumpMoreTopic();
                }
                break;
            case R.id.tv_newest_topic2:
                SxbLog.e("dataList  ->", dataList.toString());
                if (dataList.size() >= 2) {
                    jumpTopicLive(dataList.get(1).title);
                } else {
                    jumpMoreTopic();
                }
                break;
            case R.id.tv_newest_topic3:
                if (dataList.size() >= 3) {
                    jumpTopicLive(dataList.get(2).title);
                } else {
                    jumpMoreTopic();
                }
                break;
            case R.id.tv_newest_topic4:
                // View 4 only ever shows the "more" link, so it always opens the full list.
                jumpMoreTopic();
                break;
            default:
                break;
        }
    }

    private void jumpMoreTopic() {
        Intent intent = new Intent(getActivity(), HotTopicActivity.class);
        startActivity(intent);
    }

    private void jumpTopicLive(String title) {
        Intent intent = new Intent(getActivity(), TopicLiveActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The callbacks read the field NewestFragment.this.page, not the page parameter, because they
     * run later and must see the current value.
     */
    private void getData(int page, String orde) {
        OkHttpUtils.post()
                .url(GET_LIVELIST)
                .addParams("page", String.valueOf(page))
                .addParams("pagesize", "20")
                .addParams("order", orde)
                .addParams("uid", MySelfInfo.getInstance().getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh indicator is stopped on every outcome; only the grid
                        // contents depend on the page.
                        loadingMore = false;
                        pullOnComplete();
                        // An error empties the grid only for page 1; later pages keep what is shown.
                        if (NewestFragment.this.page == 1) {
                            if (liveList != null) {
                                liveList.clear();
                            }
                            if (adapter == null) {
                                adapter = new NewestAdapter(getActivity(), liveList);
                                gvNewestList.setAdapter(adapter);
                            } else {
                                adapter.fresh(liveList);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingMore = false;
                        // An empty body only stops the refresh indicator; the grid keeps what it
                        // shows.
                        if (TextUtils.isEmpty(response)) {
                            pullOnComplete();
                        } else {
                            SxbLog.e("直播列表---------》", response);
                            processData(response);
                            if (liveListBean.getStatus() == 0) {
                                // On page 1, the list is replaced and page advances even if no
                                // rooms came back. On a later page, page advances only when rooms
                                // arrived: if page 3 comes back empty, page stays 3 and the next
                                // stop at the end asks for page 3 again.
                                if (NewestFragment.this.page == 1) {
                                    if (liveList != null) {
                                        liveList.clear();
                                    }
                                    liveList.addAll(liveListBean.getData().getLiveList());
                                    NewestFragment.this.page++;
                                } else {
                                    ArrayList<LiveListBean> liveListTemp = liveListBean.getData().getLiveList();
                                    if (liveListTemp != null && liveListTemp.size() != 0) {
                                        liveList.addAll(liveListTemp);
                                        NewestFragment.this.page++;
                                    }
                                }
                                if (adapter == null) {
                                    adapter = new NewestAdapter(getActivity(), liveList);
                                    gvNewestList.setAdapter(adapter);
                                } else {
                                    // This is enough because the adapter holds the same liveList
                                    // object that was just changed.
                                    adapter.notifyDataSetChanged();
                                }
                                SxbLog.e("加载后———livelist", liveList.toString());
                                pullOnComplete();
                            } else {
                                // A non-zero status is handled like a network error: the grid is
                                // emptied only when page 1 failed.
                                pullOnComplete();
                                if (NewestFragment.this.page == 1) {
                                    if (liveList != null) {
                                        liveList.clear();
                                    }
                                    if (adapter == null) {
                                        adapter = new NewestAdapter(getActivity(), liveList);
                                        gvNewestList.setAdapter(adapter);
                                    } else {
                                        adapter.fresh(liveList);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void pullOnComplete() {
        // The null check covers callbacks that arrive after unbind; the indicator is switched off
        // only if it is running.
        if (newstSwipeLayout != null) {
            if (newstSwipeLayout.isRefreshing()) {
                newstSwipeLayout.setRefreshing(false);
            }
        }
    }

    private void processData(String s) {
        // Replaces liveListBean with the whole parsed response, which onResponse reads straight
        // away.
        Gson gson = new Gson();
        liveListBean = gson.fromJson(s, LiveListNewBean.class);
    }

    @Override
    public void onRefresh() {
        onfresh();
    }

}
