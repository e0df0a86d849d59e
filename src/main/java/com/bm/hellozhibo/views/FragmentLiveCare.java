/*
 * Shows a paged list of live rooms for the current user, with a second list of replays nested in
 * the outer list's footer. onCreateView builds the outer list and its adapter, attaches the replay
 * footer, installs a scroll listener and sends the first request. requestData posts the page
 * number, page size and the user's id. On status 0, getData parses "liveList" and "hblist" into
 * the two backing lists, refreshes both adapters and advances page. Pull-to-refresh resets page to
 * 1 so that the next successful response replaces the lists instead of appending to them.
 */
package com.bm.hellozhibo.views;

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
import android.widget.ListView;
import android.widget.Toast;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.adapters.LiveCareAdapter;
import com.bm.hellozhibo.bean.LiveListBean;
import com.bm.hellozhibo.chris.adapter.LivecareReplayListAdapter;
import com.bm.hellozhibo.huangsw.activity.ReplayLiveActivity;
import com.bm.hellozhibo.model.CurLiveInfo;
import com.bm.hellozhibo.model.LiveReplayBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentLiveCare extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "FragmentLiveList";

    private ListView mLiveList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LiveCareAdapter adapter;
    private LivecareReplayListAdapter replayAdapter;
    private int lastVisibleIndex;
    /**
     * Backing list handed to the outer adapter. getData clears it on page 1 and appends parsed
     * rooms to it, and the click handler indexes it directly.
     */
    private ArrayList<LiveListBean> liveList = new ArrayList<>();
    private MyListView replayList;

    /**
     * Backing list for the replay adapter, filled from "hblist". The replay click handler indexes
     * it by row position.
     */
    private List<LiveReplayBean> mReplayList = new ArrayList<>();

    public FragmentLiveCare() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.liveframent_layout, container, false);
        mLiveList = (ListView) v.findViewById(R.id.live_list);

        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout_list);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Created here, so getData always takes its fresh branch instead of building a new
        // adapter.
        adapter = new LiveCareAdapter(getActivity(), R.layout.item_liveshow, liveList);

        mLiveList.setAdapter(adapter);
        mLiveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the footer (replay list) sits at position == adapter.getCount()
                if (position != adapter.getCount()) {
                    // There are no header views, so a row position is also the index into
                    // liveList.
                    LiveListBean bean = liveList.get(position);
                    // A room whose host id equals the user's own id is not joined, and only a
                    // toast is shown.
                    if (bean.getHost_uid().equals(MySelfInfo.getInstance().getId())) {
                        Toast.makeText(getActivity(), "this room don't exist", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(getActivity(), LiveActivity.class);
                        // The viewer status 0 is sent in the intent and also stored in MySelfInfo.
                        // Both happen before the activity starts.
                        intent.putExtra("id_status", 0);

                        //记录自己信息
                        MySelfInfo.getInstance().setIdStatus(0);

                        //记录当前直播信息
                        CurLiveInfo.setHostID(bean.getHost_uid());
                        CurLiveInfo.setHostName(bean.getHost_username());
                        CurLiveInfo.setHostAvator(bean.getHost_avatar());
                        CurLiveInfo.setRoomNum(bean.getAv_room_id() + "");
                        // The member count is the watch count plus one, so "12" gives 13.
                        // watch_count and admire_count must be integer strings for parseInt.
                        CurLiveInfo.setMembers(Integer.parseInt(bean.getWatch_count()) + 1);
                        CurLiveInfo.setAdmires(Integer.parseInt(bean.getAdmire_count()));

                        CurLiveInfo.setAddress(bean.getAddress());

                        // CurLiveInfo must be fully set before this call, because the launched
                        // activity is given only id_status.
                        startActivity(intent);
                        SxbLog.i(TAG, "PerformanceTest  join Live     " + SxbLog.getTime());
                    }

                }
            }

        });
        // The footer and replay adapter must exist before requestData, because getData refreshes
        // replayAdapter when the response arrives.
        addviewToFooter();
        setListScroll();
        requestData();
        return v;
    }

    @Override
    public void onClick(View v) {

    }

    private void setListScroll() {
        mLiveList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This is the index of the last row on screen. For example, firstVisibleItem 3
                // with 5 visible rows gives 3 + 5 - 1 = 7.
                lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    /**
     * The next page to request, starting from 1. It only advances after a status-0 response has
     * been parsed, and onRefresh sets it back to 1.
     */
    private int page = 1;

    private void requestData() {
        // Each request asks for 10 items of the current page for the user's id.
        OkHttpUtils.post().url("https://live-server.example:8086/index.php/Zhibo/loveList")
                .addParams("page", String.valueOf(page))
                .addParams("pagesize", String.valueOf(10))
                .addParams("uid", MySelfInfo.getInstance().getId())
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SxbLog.e("关注直播列表  Exception --》", e.toString());
                        // On a network error the spinner stops and page is unchanged, so the next
                        // request asks for the same page again.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty response body is ignored, and neither list nor page changes.
                        if (!TextUtils.isEmpty(response)) {
                            SxbLog.e("关注直播列表  response --》", response);
                            JSONObject info = JSONUtil.String2JSONObject(response);
                            // Only status 0 counts as success. Any other status stops the spinner
                            // and shows the same no-data toast whatever the page.
                            if (0 == JSONUtil.getIntValue(info, "status")) {
                                getData(info);

                            } else {
                                mSwipeRefreshLayout.setRefreshing(false);
                                if (page == 1) {
                                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }

    private void getData(JSONObject info) {
        JSONObject data = JSONUtil.getJSONObject(info, "data");
        JSONArray liveList = JSONUtil.getJSONArray(data, "liveList");
        // On the first page both lists are cleared, so a refresh replaces their contents. Later
        // pages append to what is already shown.
        if (page == 1) {
            if (this.liveList != null) {
                this.liveList.clear();
            }
            if (this.mReplayList != null) {
                this.mReplayList.clear();
            }
        }

        //liveList
        getLivelist(liveList);
        // This branch builds an adapter with a different row layout. It only runs when adapter is
        // null.
        if (adapter == null) {
            adapter = new LiveCareAdapter(getActivity(), R.layout.item_livecare, this.liveList);
            mLiveList.setAdapter(adapter);
        } else {
            adapter.fresh(this.liveList);
        }

        //replayList
        getHbList(JSONUtil.getJSONArray(data, "hblist"));
        if (replayAdapter == null) {
            replayAdapter = new LivecareReplayListAdapter(getActivity(), mReplayList);
            replayList.setAdapter(replayAdapter);
        } else {
            replayAdapter.fresh(this.mReplayList);
        }


        mSwipeRefreshLayout.setRefreshing(false);
        // Advancing page here means the next call to requestData fetches the following page. For
        // example, after the first load page becomes 2.
        page++;
    }

    /**
     * 获取回播列表数据
     */
    private void getHbList(JSONArray hblist) {
        // An empty parsed list only shows a toast and leaves mReplayList unchanged. A non-empty
        // one is appended after any earlier pages.
        List<LiveReplayBean> list = getArrayHbData(hblist);
        if (list != null) {
            if (list.size() == 0) {
                Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
            } else {
                mReplayList.addAll(list);
            }
        } else {
            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 获取直播列表数据
     */
    private void getLivelist(JSONArray liveArray) {
        // Works the same way as getHbList: an empty result shows a toast, and otherwise the rooms
        // are appended to liveList.
        List<LiveListBean> list = getArrayData(liveArray);
        if (list != null) {
            if (list.size() == 0) {
                Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
            } else {
                liveList.addAll(list);
            }

        } else {
            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
        }

    }

    private List<LiveReplayBean> getArrayHbData(JSONArray hblist) {
        List<LiveReplayBean> list = new ArrayList<>();
        // Builds one bean per array element, in array order, so replay row positions match
        // mReplayList indexes.
        for (int i = 0; i < hblist.length(); i++) {
            JSONObject info = JSONUtil.getJSONObject(hblist, i);

            LiveReplayBean bean = new LiveReplayBean();
            bean.liveTitle = JSONUtil.getStringValue(info, "title");
            bean.replayTime = JSONUtil.getStringValue(info, "time_span");
            // The signature is filled from the same "title" field as liveTitle.
            bean.signature = JSONUtil.getStringValue(info, "title");
            bean.userHeader = JSONUtil.getStringValue(info, "img_url");
            bean.hostUid = JSONUtil.getStringValue(info, "host_uid");
            bean.address = JSONUtil.getStringValue(info, "address");
            list.add(bean);

        }
        return list == null ? null : list;

    }

    private List<LiveListBean> getArrayData(JSONArray liveArray) {
        List<LiveListBean> list = new ArrayList<>();
        // Every field is copied as a string, and watch_count and admire_count are only parsed to
        // numbers when a row is clicked.
        for (int i = 0; i < liveArray.length(); i++) {
            JSONObject info = JSONUtil.getJSONObject(liveArray, i);

            LiveListBean bean = new LiveListBean();
            bean.setAddress(JSONUtil.getStringValue(info, "address"));
            bean.setAdmire_count(JSONUtil.getStringValue(info, "admire_count"));
            bean.setAv_room_id(JSONUtil.getStringValue(info, "av_room_id"));
            bean.setChat_room_id(JSONUtil.getStringValue(info, "chat_room_id"));
            bean.setCover(JSONUtil.getStringValue(info, "cover"));
            bean.setCreate_time(JSONUtil.getStringValue(info, "create_time"));
            bean.setHost_avatar(JSONUtil.getStringValue(info, "host_avatar"));
            bean.setHost_uid(JSONUtil.getStringValue(info, "host_uid"));
            bean.setHost_username(JSONUtil.getStringValue(info, "host_username"));
            bean.setId(JSONUtil.getStringValue(info, "id"));
            bean.setLatitude(JSONUtil.getStringValue(info, "latitude"));
            bean.setLongitude(JSONUtil.getStringValue(info, "longitude"));
            bean.setStatus(JSONUtil.getStringValue(info, "status"));
            bean.setTime_span(JSONUtil.getStringValue(info, "time_span"));
            bean.setTitle(JSONUtil.getStringValue(info, "title"));
            bean.setWatch_count(JSONUtil.getStringValue(info, "watch_count"));

            list.add(bean);
        }
        return list == null ? null : list;

    }

    private void addviewToFooter() {
        // The footer layout holds a MyListView that shows the replays inside the outer list.
        View view = View.inflate(getActivity(), R.layout.livecare_replay, null);
        replayList = (MyListView) view.findViewById(R.id.mylist_replay);
        // The adapter shares mReplayList, so later fresh calls and appends in getData reach this
        // list.
        replayAdapter = new LivecareReplayListAdapter(getActivity(), mReplayList);
        replayList.setAdapter(replayAdapter);
        // The footer takes position adapter.getCount() in the outer list, which is why the outer
        // click handler skips that position.
        mLiveList.addFooterView(view);
        replayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ReplayLiveActivity.class);
                // The tapped position indexes mReplayList directly to get the host id and address.
                intent.putExtra("host_uid", mReplayList.get(position).hostUid);
                intent.putExtra("uid", MySelfInfo.getInstance().getId());
                // The extra key is spelled "adress", and the receiving activity must read that
                // exact key.
                intent.putExtra("adress", mReplayList.get(position).address);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onRefresh() {
        // The spinner is stopped at once instead of on response. page is reset before requestData,
        // so the response clears and reloads both lists.
        mSwipeRefreshLayout.setRefreshing(false);
        page = 1;
        requestData();
    }
}
