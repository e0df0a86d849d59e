/*
 * Shows hot topics ten per page in a pull-to-refresh list and opens a topic's live screen when its
 * row is tapped. Pulling down or up only posts a message to handler. handleMessage then resets
 * page to 1 for a pull-down and calls requestData, so both gestures share one request path. A
 * status-0 reply goes to setData, which refills mList for page 1, or parses a later page into
 * mTempList and appends it. Each branch of the reply handling ends with hideRefresh, so the pull
 * indicator is released on success, failure or an empty reply.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.TopicBean;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热门话题
 */
public class HotTopicActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_m_c_general_back)
    ImageView ivMCGeneralBack;
    @Bind(R.id.tv_m_c_general_title)
    TextView tvMCGeneralTitle;
    @Bind(R.id.tv_m_c_general_subtitle)
    TextView tvMCGeneralSubtitle;
    @Bind(R.id.tv_m_c_general_second_subtitle)
    TextView tvMCGeneralSecondSubtitle;
    @Bind(R.id.pull_lv_hottopic)
    PullToRefreshListView pullLvHottopic;
    /**
     * The next page to request. It starts at 1, a pull-down resets it to 1, and it grows after an
     * accepted reply. Example: after the first load it is 2, so a pull-up asks for page 2 and a
     * reply with rows makes it 3. An empty later page leaves it at 2.
     */
    private int page = 1;
    /**
     * Message codes for handler: PULL_DOWN restarts from page 1, and PULL_UP asks for the current
     * page.
     */
    private static final int PULL_DOWN = 6;
    private static final int PULL_UP = 8;

    private TopicAdapter adapter;
    /**
     * mList holds every row the adapter shows; mTempList receives one later page at a time before
     * it is appended to mList.
     */
    private List<TopicBean> mList = null;
    private List<TopicBean> mTempList = null;
    /**
     * Gestures reach requestData through this handler, so each request starts from a message
     * processed on the main thread, where the activity creates the handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PULL_DOWN:
                    page = 1;
                    requestData();
                    break;
                case PULL_UP:
                    requestData();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hottopic);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
        initListview();
        requestData();
    }

    private void requestData() {
        OkHttpUtils.post().url("https://zbtest.example:8086/index.php/Zhibo/hotHuati").addParams("page", String.valueOf(page)).addParams("pagesize", "10").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                SxbLog.e("话题列表 Exception----->", e.toString());
                hideRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    SxbLog.e("话题列表 response----->", response);
                    JSONObject jsonObject = JSONUtil.String2JSONObject(response);
                    // Status 0 fills the list, and any other status only ends the refresh, as
                    // an empty response does.
                    if (JSONUtil.getIntValue(jsonObject, "status") == 0) setData(jsonObject);
                    else hideRefresh();
                } else hideRefresh();
            }
        });
    }

    private void setData(JSONObject jsonObject) {
        // Page 1 replaces the list contents: initData clears mList before parsing, so a pull-down
        // refresh discards the rows shown so far.
        if (page == 1) {
            if (mList == null) mList = new ArrayList<>();
            initData(jsonObject, mList);
            // initListview has already created the adapter, so on the usual path only
            // notifyDataSetChanged runs.
            if (adapter == null) {
                adapter = new TopicAdapter();
                pullLvHottopic.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            hideRefresh();
            // page advances here even when page 1 brought no rows.
            page++;
        } else {
            if (mTempList == null) mTempList = new ArrayList<>();
            initData(jsonObject, mTempList);
            if (mTempList == null) {
                hideRefresh();
            } else {
                // An empty later page leaves page unchanged, so the next pull-up asks for the same
                // page again.
                if (mTempList.size() == 0) hideRefresh();
                else {
                    mList.addAll(mTempList);
                    if (adapter != null){
                        adapter.notifyDataSetChanged();
                    }else{
                        adapter=new TopicAdapter();
                    }
                    page++;
                    hideRefresh();
                }
            }
        }
    }

    private void hideRefresh() {
        // The refresh is completed only when the list reports that it is refreshing.
        if (pullLvHottopic.isRefreshing())pullLvHottopic.onRefreshComplete();
    }

    /**
     * Clears the target list, then parses data.liveList from the reply into TopicBean rows holding
     * title, count and topicId. The parameter hides the field of the same name, so page 1 fills
     * mList and later pages fill mTempList.
     */
    private void initData(JSONObject jsonObject, List<TopicBean> mList) {
        if (mList != null)mList.clear();
        JSONArray dataJsonArr = JSONUtil.getJSONArray(JSONUtil.getJSONObject(jsonObject, "data"), "liveList");
        for (int i = 0; i < dataJsonArr.length(); i++) {
            JSONObject dataJsonObj = JSONUtil.getJSONObject(dataJsonArr, i);
            TopicBean listBean = new TopicBean();
            listBean.title = JSONUtil.getStringValue(dataJsonObj, "topicTitle");
            listBean.count = JSONUtil.getStringValue(dataJsonObj, "topicCount");
            listBean.topicId = JSONUtil.getStringValue(dataJsonObj, "topicId");
            mList.add(listBean);
        }
        SxbLog.e("mList ------>",mList.toString());
    }

    private void initListview() {
        // Mode BOTH turns on both gestures: through the listener below, pull-down calls refresh
        // and pull-up calls load.
        pullLvHottopic.setMode(PullToRefreshBase.Mode.BOTH);
        pullLvHottopic.setShowIndicator(false);
        adapter = new TopicAdapter();
        pullLvHottopic.setAdapter(adapter);
        pullLvHottopic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load();
            }
        });
        pullLvHottopic.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions here count the header row the pull-to-refresh list adds, so position 1
                // is mList index 0.
                jumpTopicLive(mList.get(position-1).title);
            }
        });
    }

    //根据话题跳转话题直播界面
    private void jumpTopicLive(String title) {
        Intent intent = new Intent(this, TopicLiveActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void load() {
        handler.sendEmptyMessage(PULL_UP);
    }

    private void refresh() {
        handler.sendEmptyMessage(PULL_DOWN);
    }

    private void initTitle() {
        tvMCGeneralSubtitle.setVisibility(View.GONE);
        tvMCGeneralTitle.setText("热门话题");
    }

    @Override
    @OnClick({R.id.iv_m_c_general_back})
    public void onClick(View v) {
        // Only the back image is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_m_c_general_back:
                finish();
                break;
        }
    }

    public class TopicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count is 0 until mList exists, so initListview can set the adapter before any
            // data arrives.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view = null;
            if (view == null) {
                view = View.inflate(HotTopicActivity.this, R.layout.activity_lv_item, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Each row wraps the title in # signs and adds a label to the count, but the count
            // text is then made invisible and only keeps its space.
            viewHolder.tvTopicTitle.setText("#" + mList.get(position).title + "#");
            viewHolder.tvTopicCount.setText(mList.get(position).count + "个直播");
            viewHolder.tvTopicCount.setVisibility(View.INVISIBLE);
            return view;
        }
    }

    public class ViewHolder {
        @Bind(R.id.tv_topic_title)
        TextView tvTopicTitle;
        @Bind(R.id.tv_topic_count)
        TextView tvTopicCount;
        @Bind(R.id.view_hottopic_bottom_line)
        View viewHottopicBottomLine;

        /**
         * Binds the row's fields from the given view through ButterKnife, so the holder can be
         * used right after it is built.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
