/*
 * Shows a searchable, paged list of users and lets the user follow or unfollow each one. New text
 * in the search box or a pull-down restarts at page 1, and a pull-up asks for the next page; each
 * request posts the query with a page size of 10, and the JSON reply becomes SearchBean rows in
 * mList, which SearchAdapter renders. pageIndex and isLoad are shared by the text watcher, the
 * pull-to-refresh listener and addData, and together they decide which page the next request asks
 * for. Posting 0 or 1 to handler switches between the list and the no-content text. Tapping a
 * row's follow label sends a follow or unfollow request and flips that row's flag when the request
 * succeeds.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.SearchBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.UIUtils;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the binder's back-button listener can call onClick directly.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_search_nocontent)
    TextView tvSearchNocontent;
    @Bind(R.id.et_search_condition)
    EditText etSearchCondition;
    @Bind(R.id.iv_m_c_general_back)
    ImageView ivMCGeneralBack;
    @Bind(R.id.tv_m_c_general_title)
    TextView tvMCGeneralTitle;
    @Bind(R.id.tv_m_c_general_subtitle)
    TextView tvMCGeneralSubtitle;
    @Bind(R.id.tv_m_c_general_second_subtitle)
    TextView tvMCGeneralSecondSubtitle;
    @Bind(R.id.img_live_search)
    ImageView imgLiveSearch;
    @Bind(R.id.pull_lv_search)
    PullToRefreshListView pullLvSearch;
    private SearchAdapter mAdapter;
    /**
     * Rows the adapter renders; addData creates the list on its first call.
     */
    private List<SearchBean> mList = null;
    /**
     * Scratch list that holds only the rows of a page after the first, so an empty later page
     * leaves mList and pageIndex untouched.
     */
    private List<SearchBean> mTempList = null;
    /**
     * Page number sent with the next search; every new query and every pull-down resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Set by the first pull-up and never cleared; once true, addData advances pageIndex after each
     * non-empty page, so pageIndex already names the next page to fetch.
     */
    private boolean isLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run before init, which reads the bound views; without it they are still null.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
        // initListView creates the adapter before the text watcher is attached, so the watcher's
        // notifyDataSetChanged call always has an adapter to refresh.
        initListView();
        setEtOnEditListener();
    }

    //配置编辑框
    private void setEtOnEditListener() {
        etSearchCondition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box empties the shown rows instead of searching for an empty
                // string; the list and no-content views keep their current visibility.
                if (TextUtils.isEmpty(s)) {
                    if (mList != null) {
                        mList.clear();
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Every change to non-empty text starts a fresh search from page 1, so the
                    // response replaces the list instead of appending to it.
                    pageIndex = 1;
                    requestSearch(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Switches between the result list (what 0) and the no-content text (what 1). The handler is
     * created with the activity, so it runs on the main thread's looper, and any other what value
     * changes nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tvSearchNocontent.setVisibility(View.GONE);
                    pullLvSearch.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    pullLvSearch.setVisibility(View.GONE);
                    tvSearchNocontent.setVisibility(View.VISIBLE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Posts the query with the current pageIndex and the id from MySelfInfo; sex and area are sent
     * empty, and the flag is a constant. A reply counts as success only when its status field is
     * the string "0". A failed call or any other status shows the no-content text only on page 1,
     * so a failed later page keeps the rows already shown.
     */
    private void requestSearch(String content) {
        OkHttpUtils.post()
                .url("https://203.0.113.10:8089/liveInterface/live/liveUser!getSearch.action")
                .addParams("pageSize", "10")
                .addParams("pageIndex", String.valueOf(pageIndex))
                .addParams("userSex", "")
                .addParams("area", "")
                .addParams("content", content)
                .addParams("flag", "SS")
                .addParams("userId", MySelfInfo.getInstance().getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SxbLog.e("搜索 Exception-----》", e.toString());
                        if (pageIndex == 1) {
                            handler.sendEmptyMessage(1);
                        }
                        // Every outcome ends a running pull gesture so its indicator stops.
                        if (pullLvSearch.isRefreshing()) {
                            pullLvSearch.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            SxbLog.e("搜索 response-----》", response);
                            JSONObject jsonObject = JSONUtil.String2JSONObject(response);
                            if (JSONUtil.getStringValue(jsonObject, "status").equals("0")) {
                                if (pageIndex == 1) {//addData 可能让 pageIndex 前进，先显示列表；无结果时 addData 再显示“没有内容”
                                    handler.sendEmptyMessage(0);
                                }
                                addData(jsonObject);
                                if (pullLvSearch.isRefreshing()) {
                                    pullLvSearch.onRefreshComplete();
                                }
                            } else {
                                if (pageIndex == 1) {
                                    handler.sendEmptyMessage(1);
                                }
                                if (pullLvSearch.isRefreshing()) {
                                    pullLvSearch.onRefreshComplete();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Parses the pageData array into rows. Example: typing "a" sets pageIndex to 1, so page 1
     * replaces mList. The first pull-up raises pageIndex to 2 and sets isLoad; the page-2 rows are
     * appended and pageIndex moves to 3. The next pull-up then asks for page 3 without
     * incrementing again.
     */
    private void addData(JSONObject jsonObject) {
        JSONArray jsonArray = JSONUtil.getJSONArray(jsonObject, "pageData");
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (mTempList == null) {
            mTempList = new ArrayList<>();
        }
        if (pageIndex == 1) {
            if (mList != null) {
                // Old rows are dropped and the view refreshed before the new data is checked, so a
                // query with no matches does not leave the previous results visible.
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
            // A null or empty pageData array on page 1 shows the no-content text and leaves mList
            // empty.
            if (jsonArray == null) {
                if (pageIndex == 1) {
                    handler.sendEmptyMessage(1);
                }
                return;
            }
            if (jsonArray.length() == 0) {
                if (pageIndex == 1) {
                    handler.sendEmptyMessage(1);
                }
                return;
            }
            addDataToList(mList, jsonArray);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter = new SearchAdapter();
                pullLvSearch.setAdapter(mAdapter);
            }
            // This happens only after a pull-up; before that, pageIndex stays at 1 and the pull-up
            // handler increments it itself.
            if (isLoad) {
                pageIndex++;
            }
        } else {
            // Later pages are collected separately so they are appended only when non-empty. An
            // empty page neither changes mList nor advances pageIndex, so the next pull-up
            // requests the same page again.
            if (mTempList != null) {
                mTempList.clear();
            }
            if (jsonArray != null) {
                addDataToList(mTempList, jsonArray);
            }
            if (mTempList.size() != 0) {
                mList.addAll(mTempList);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new SearchAdapter();
                    pullLvSearch.setAdapter(mAdapter);
                }
                if (isLoad) {
                    pageIndex++;
                }
            }
        }
        SxbLog.e("mList", mList.toString());
    }

    /**
     * Copies each element's fields, all read as strings, into a new SearchBean and appends it to
     * the given list in array order. The parameter shadows the field, so the caller chooses mList
     * or mTempList.
     */
    private void addDataToList(List<SearchBean> mList, JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = JSONUtil.getJSONObject(jsonArray, i);
            SearchBean bean = new SearchBean();
            bean.setFlagGz(JSONUtil.getStringValue(object, "flagGz"));
            bean.setFrendsPublic(JSONUtil.getStringValue(object, "frendsPublic"));
            bean.setHeadimgsrc(JSONUtil.getStringValue(object, "headimgsrc"));
            bean.setLatitude(JSONUtil.getStringValue(object, "latitude"));
            bean.setLevelId(JSONUtil.getStringValue(object, "levelId"));
            bean.setLevelImg(JSONUtil.getStringValue(object, "levelImg"));
            bean.setLevelName(JSONUtil.getStringValue(object, "levelName"));
            bean.setLevelRange(JSONUtil.getStringValue(object, "levelRange"));
            bean.setLongitude(JSONUtil.getStringValue(object, "longitude"));
            bean.setNickname(JSONUtil.getStringValue(object, "nickname"));
            bean.setPrivacyPublic(JSONUtil.getStringValue(object, "privacyPublic"));
            bean.setRequestcode(JSONUtil.getStringValue(object, "requestcode"));
            bean.setUserage(JSONUtil.getStringValue(object, "userage"));
            bean.setUserarea(JSONUtil.getStringValue(object, "userarea"));
            bean.setUserfeelings(JSONUtil.getStringValue(object, "userfeelings"));
            bean.setUserhometown(JSONUtil.getStringValue(object, "userhometown"));
            bean.setUserid(JSONUtil.getStringValue(object, "userid"));
            bean.setUsername(JSONUtil.getStringValue(object, "username"));
            bean.setUseroccupat(JSONUtil.getStringValue(object, "useroccupat"));
            bean.setUserphone(JSONUtil.getStringValue(object, "userphone"));
            bean.setUsersex(JSONUtil.getStringValue(object, "usersex"));
            bean.setUsersignature(JSONUtil.getStringValue(object, "usersignature"));
            mList.add(bean);
        }
    }

    /**
     * Mode.BOTH enables both gestures: pulling down reloads page 1 of the current text, and
     * pulling up loads the next page.
     */
    private void initListView() {
        pullLvSearch.setMode(PullToRefreshBase.Mode.BOTH);
        pullLvSearch.setShowIndicator(false);
        mAdapter = new SearchAdapter();
        pullLvSearch.setAdapter(mAdapter);
        pullLvSearch.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                requestSearch(etSearchCondition.getText().toString());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // On the first pull-up, pageIndex still names the page already shown, so it is
                // stepped here; after that, addData has already advanced it after each loaded
                // page.
                if (!isLoad) {
                    pageIndex++;
                }
                isLoad = true;
                requestSearch(etSearchCondition.getText().toString());
            }
        });
    }

    /**
     * index 1 follows and 2 unfollows the user at position; any other value sends nothing.
     */
    private void follow(int position, int index) {
        String url;
        switch (index) {
            case 1:
                //关注
                url = "https://203.0.113.10:8089/liveInterface/live/followUser!addFollowUserInfo.action";
                requestFollow(position, url, index);
                break;
            case 2:
                //取消关注
                url = "https://203.0.113.10:8089/liveInterface/live/followUser!cancelFollowUserInfo.action";
                requestFollow(position, url, index);
                break;
        }
    }

    /**
     * toUserId is read from mList when the request is built, and the flag is written to the row at
     * the same position when the reply arrives. On status "0", index 1 sets flagGz to "Y" and
     * index 2 sets it to "N", and the adapter redraws so the label text changes; errors are only
     * logged.
     */
    private void requestFollow(final int position, String url, final int index) {
        OkHttpUtils.post()
                .url(url)
                .addParams("fromUserId", MySelfInfo.getInstance().getId())
                .addParams("toUserId", mList.get(position).getUserid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SxbLog.e("关注 取消关注 Exception------》", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            SxbLog.e("关注 取消关注 response------》", response);
                            JSONObject jsonObject = JSONUtil.String2JSONObject(response);
                            if (JSONUtil.getStringValue(jsonObject, "status").equals("0")) {
                                switch (index) {
                                    case 1:
                                        mList.get(position).setFlagGz("Y");
                                        break;
                                    case 2:
                                        mList.get(position).setFlagGz("N");
                                        break;
                                }

                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    private void initTitle() {
        tvMCGeneralTitle.setText("搜索");
        tvMCGeneralSubtitle.setVisibility(View.GONE);
    }

    /**
     * The binder's debouncing listener on the back button calls this; any other view id is
     * ignored.
     */
    @Override
    @OnClick(R.id.iv_m_c_general_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_m_c_general_back:
                this.finish();
                break;
        }
    }

    /**
     * getView reads mList directly by position rather than through getItem, and a null mList
     * counts as zero rows.
     */
    private class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and caches its child views in a ViewHolder tag on first use; recycled
            // rows reuse the cached holder, so each bind only refreshes content.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(SearchActivity.this, R.layout.activity_search_lv_item, null);
                holder.viewSearchBottomLine = convertView.findViewById(R.id.view_search_bottom_line);
                holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
                holder.liveTitle = (TextView) convertView.findViewById(R.id.live_title);
                holder.hostName = (TextView) convertView.findViewById(R.id.host_name);
                holder.liveLbs = (TextView) convertView.findViewById(R.id.live_lbs);
                holder.tvLookliveFollows = (TextView) convertView.findViewById(R.id.tv_looklive_follows);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The logo drawable is shown when the avatar image fails to load.
            Glide.with(SearchActivity.this).load(mList.get(position).getHeadimgsrc()).error(R.drawable.logo).into(holder.avatar);
            // Falls back to the user id when the nickname is empty, and the signature below does
            // the same; both texts pass through getLimitString with a limit of 10.
            if (TextUtils.isEmpty(mList.get(position).getNickname())) {
                holder.hostName.setText(UIUtils.getLimitString(mList.get(position).getUserid(), 10));
            } else {
                holder.hostName.setText(UIUtils.getLimitString(mList.get(position).getNickname(), 10));
            }

            if (!TextUtils.isEmpty(mList.get(position).getUsersignature())) {
                holder.liveLbs.setText(UIUtils.getLimitString(mList.get(position).getUsersignature(), 10));
            } else {
                holder.liveLbs.setText(UIUtils.getLimitString(mList.get(position).getUserid(), 10));
            }
            // flagGz "Y" labels the row as followed and "N" as not followed; the label's tap
            // handler uses the same flag to choose unfollow (2) or follow (1).
            if (mList.get(position).getFlagGz().equals("Y")) {
                holder.tvLookliveFollows.setText("已关注");
            } else if (mList.get(position).getFlagGz().equals("N")) {
                holder.tvLookliveFollows.setText("关注");
            }
            // Listeners are replaced on every bind, so a recycled row acts on its current position
            // and not the one it was first inflated for.
            holder.tvLookliveFollows.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.get(position).getFlagGz().equals("Y")) {
                        //已经关注
                        follow(position, 2);
                    } else if (mList.get(position).getFlagGz().equals("N")) {
                        //未关注
                        follow(position, 1);
                    }
                }
            });
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the user's page, passing the row's user id as the lookUserId extra.
                    Intent intent = new Intent(SearchActivity.this, UserPagerActivity.class);
                    intent.putExtra("lookUserId", mList.get(position).getUserid());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            View viewSearchBottomLine;
            CircleImageView avatar;
            TextView liveTitle;
            TextView hostName;
            TextView liveLbs;
            TextView tvLookliveFollows;
        }
    }
}
