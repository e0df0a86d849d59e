/*
 * Shows a paged list of live rooms, filtered by the sex and address passed in the launching
 * intent, with pull-to-refresh, loading on scroll to the bottom and a follow toggle on each row.
 * requestData posts the current page; on a good reply it replaces listBean (page 1) or appends the
 * new rooms to it, then advances page. The inner LiveAdapter reads listBean directly for its count
 * and for every row. onRefresh resets page to 1 before fetching, and the scroll listener fetches
 * again when the footer is the last visible row. Tapping a row fills the shared CurLiveInfo fields
 * and opens LiveActivity; tapping the follow label calls follow, which flips the row's userLove
 * flag when the server reports success.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.FilterLiveListBean;
import com.bm.hellozhibo.model.CurLiveInfo;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.GlideCircleTransform;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.UIUtils;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bm.hellozhibo.views.customviews.MyListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import okhttp3.Call;

import org.json.JSONObject;

public class LiveListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.iv_m_c_general_back)
    ImageView ivMCGeneralBack;
    @Bind(R.id.tv_m_c_general_title)
    TextView tvMCGeneralTitle;
    @Bind(R.id.tv_m_c_general_subtitle)
    TextView tvMCGeneralSubtitle;
    @Bind(R.id.tv_m_c_general_second_subtitle)
    TextView tvMCGeneralSecondSubtitle;
    @Bind(R.id.lv_livelist_from_filter)
    MyListView lvLivelistFromFilter;
    @Bind(R.id.swipe_refresh_layout_livelist)
    SwipeRefreshLayout swipeRefreshLayoutLivelist;
    /**
     * Inner container of the list footer; hideFooter shows or hides only this container, so the
     * footer view itself stays attached to the list.
     */
    private LinearLayout footerController;
    private LiveAdapter mAdapter;
    /**
     * Adapter position of the last row on screen, updated on every scroll; the footer is counted,
     * so this equals mAdapter.getCount() when the footer is the last visible row.
     */
    private int lastVisibleIndex;
    /**
     * Accumulated result that the adapter renders; a page-1 reply replaces it and later pages
     * append into its live list.
     */
    private FilterLiveListBean listBean;
    /**
     * Holds only the latest page after the first, and is used just to copy its rooms into
     * listBean.
     */
    private FilterLiveListBean tempBean;
    /**
     * Next page to request, starting at 1. requestData raises it only after a status-0 reply, and
     * for later pages only when that reply has rooms, so a failed or empty load asks for the same
     * page again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livelist);
        // Fields must be bound before init, because initTitle and the listener setup use them
        // immediately.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
        swipeRefreshLayoutLivelist.setOnRefreshListener(this);
        initListview();
        // Runs after initListview so that the footer and the adapter exist when the reply calls
        // hideFooter or notifyDataSetChanged.
        requestData();
    }

    private void requestData() {
        // Captures the page this request is for; the reply is dropped if page has changed
        // meanwhile. For example, page 2 is in flight and a pull-to-refresh resets page to 1: a
        // page-2 reply that arrives first sees 2 != 1 and is ignored.
        final int requested = page;
        // The sex and address filters come from the launching intent, and the page size is fixed
        // at 10.
        OkHttpUtils.post().url("https://api.example:8086/index.php/Zhibo/getListbySex").addParams("uid", MySelfInfo.getInstance().getId()).addParams("page", String.valueOf(page)).addParams("pagesize", "10").addParams("sex", getIntent().getStringExtra("sex")).addParams("address", getIntent().getStringExtra("address")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                SxbLog.e("筛选直播列表 Exception--》", e.toString());
                setSwipeRefreshLayout(false);
                // Only loads beyond page 1 hide the footer on error; a failed first load just
                // stops the refresh spinner.
                if (page != 1) {
                    hideFooter(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (requested != page) return;//页码已变（下拉刷新或重复加载），丢弃旧页
                // An empty body hides the footer without touching the spinner or page.
                if (TextUtils.isEmpty(response)) {
                    hideFooter(true);
                } else {
                    setSwipeRefreshLayout(false);
                    SxbLog.e("筛选直播列表 response--》", response);
                    Gson gson = new Gson();
                    // Page 1 replaces listBean outright, which is how a pull-to-refresh discards
                    // the rows loaded before.
                    if (page == 1) {
                        listBean = gson.fromJson(response, FilterLiveListBean.class);
                        if (null != listBean) {
                            // Status 0 marks success; any other status, or a null parse result,
                            // hides the footer.
                            if (listBean.getStatus() == 0) {
                                // initListview has already created mAdapter, so normally only
                                // notifyDataSetChanged runs here.
                                if (mAdapter == null) {
                                    mAdapter = new LiveAdapter();
                                    lvLivelistFromFilter.setAdapter(mAdapter);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                                page++;
                            } else {
                                hideFooter(true);
                            }
                        } else {
                            hideFooter(true);
                        }
                    } else {
                        tempBean = gson.fromJson(response, FilterLiveListBean.class);
                        if (null != tempBean) {
                            if (tempBean.getStatus() == 0) {
                                // An empty later page marks the end of the list: the footer hides
                                // and page stays as it is.
                                if (tempBean.getData().getLiveList().size() == 0) {
                                    hideFooter(true);
                                } else {
                                    // Appends into the list inside listBean, which the page-1
                                    // reply has set. The adapter keeps reading that same list, so
                                    // notifyDataSetChanged is enough to show the new rows. For
                                    // example, 10 rows plus a page of 10 gives 20 rows, and page
                                    // moves from 2 to 3.
                                    listBean.getData().getLiveList().addAll(tempBean.getData().getLiveList());
                                    if (mAdapter == null) {
                                        mAdapter = new LiveAdapter();
                                        lvLivelistFromFilter.setAdapter(mAdapter);
                                    } else {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    page++;
                                }
                            } else {
                                hideFooter(true);
                            }
                        } else {
                            hideFooter(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Changes the spinner only while it is showing, so calling this with false after a load that
     * was not started by a pull does nothing.
     */
    private void setSwipeRefreshLayout(boolean refresh) {
        if (swipeRefreshLayoutLivelist.isRefreshing()) {
            swipeRefreshLayoutLivelist.setRefreshing(refresh);
        }
    }

    private void initListview() {
        lvLivelistFromFilter.setSelector(R.color.transparent);
        View mFooterView = View.inflate(this, R.layout.livelist_load_footer, null);
        footerController = (LinearLayout) mFooterView.findViewById(R.id.lv_footer_controller);
        // The footer takes the position just after the last data row, which both the click check
        // and the scroll check rely on.
        lvLivelistFromFilter.addFooterView(mFooterView);
        mAdapter = new LiveAdapter();
        lvLivelistFromFilter.setAdapter(mAdapter);
        lvLivelistFromFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the data size belong to the footer, so taps on the footer
                // open nothing.
                if (listBean != null && position < listBean.getData().getLiveList().size()) {//不是最后一条数据
                    FilterLiveListBean.DataEntity.LiveListEntity item = listBean.getData().getLiveList().get(position);
                    toWatchLive(item);//直播
                }
            }
        });
        lvLivelistFromFilter.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The check runs only when scrolling comes to rest, giving at most one load per
                // stop.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {//滑到底部后自动加载判断listview加载最后一项，
                    // With 10 rows the footer sits at position 10; if it is the last visible row,
                    // lastVisibleIndex is 10, which equals getCount(), and the next page is
                    // fetched.
                    if (lastVisibleIndex == mAdapter.getCount()) {
                        SxbLog.e("滑到底部刷新？", "进行刷新");
                        requestData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Subtracting one turns the visible span into the position of its last row, with
                // the footer included.
                lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    /**
     * Checks the current visibility first, so an unchanged state is not set again.
     */
    private void hideFooter(boolean hide) {
        if (hide) {
            if (footerController.getVisibility() != View.GONE)
                footerController.setVisibility(View.GONE);
        } else {
            if (footerController.getVisibility() != View.VISIBLE)
                footerController.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds no copy of the data and reads listBean on every call, so any change to listBean's list
     * appears after notifyDataSetChanged.
     */
    private class LiveAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Zero until the first page arrives, so getView is not called while listBean is null.
            return listBean != null ? listBean.getData().getLiveList().size() : 0;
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
            // Rows are recycled: a new row inflates its layout and caches its child views in a
            // ViewHolder tag, while a reused row takes the cached holder. The fields below are
            // then rewritten for this position.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(LiveListActivity.this, R.layout.livelist_item, null);
                holder.liveListCover = (ImageView) convertView.findViewById(R.id.live_list_cover);
                holder.liveListLogo = (ImageView) convertView.findViewById(R.id.live_list_logo);
                holder.liveListUserDescription = (TextView) convertView.findViewById(R.id.live_list_user_description);
                holder.liveListAvatar = (CircleImageView) convertView.findViewById(R.id.live_list_avatar);
                holder.liveListHostName = (TextView) convertView.findViewById(R.id.live_list_host_name);
                holder.liveListLbs = (TextView) convertView.findViewById(R.id.live_list_lbs);
                holder.liveListMembers = (TextView) convertView.findViewById(R.id.live_list_members);
                holder.tvLiveListLookliveFollows = (TextView) convertView.findViewById(R.id.tv_live_list_looklive_follows);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final FilterLiveListBean.DataEntity.LiveListEntity data = listBean.getData().getLiveList().get(position);
            // The cover is loaded from the host avatar URL; with no URL it shows a bundled
            // background instead.
            if (!TextUtils.isEmpty(data.getHost_avatar())) {
                SxbLog.e(TAG, "load cover: " + data.getHost_avatar());
                Glide.with(LiveListActivity.this).load(data.getHost_avatar()).into(holder.liveListCover);
            } else {
                holder.liveListCover.setImageResource(R.mipmap.cover_background);
            }
            if (!TextUtils.isEmpty(listBean.getData().getLiveList().get(position).getHost_avatar())) {
                SxbLog.d(TAG, "user avator: " + listBean.getData().getLiveList().get(position).getHost_avatar());
                // GlideCircleTransform crops the same avatar into a circle for the round avatar
                // view.
                Glide.with(LiveListActivity.this).load(listBean.getData().getLiveList().get(position).getHost_avatar()).transform(new GlideCircleTransform(LiveListActivity.this)).into(holder.liveListAvatar);
            } else {
                // Without an avatar URL, the bundled default picture is cropped into a circle
                // instead.
                Bitmap cirBitMap = UIUtils.createCircleImage(BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar), 0);
                holder.liveListAvatar.setImageBitmap(cirBitMap);
            }
            if (!TextUtils.isEmpty(data.getTitle())) {
                holder.liveListUserDescription.setText(data.getTitle());
            } else
                holder.liveListUserDescription.setText("");
            // Falls back to the host uid when there is no user name; UIUtils.getLimitString cuts
            // the name to 10 and the address to 9.
            if (!TextUtils.isEmpty(data.getHost_username())) {
                holder.liveListHostName.setText(UIUtils.getLimitString(data.getHost_username(), 10));
            } else
                holder.liveListHostName.setText(UIUtils.getLimitString(data.getHost_uid(), 10));
            if (!TextUtils.isEmpty(data.getAddress())) {
                holder.liveListLbs.setText(UIUtils.getLimitString(data.getAddress(), 9));
            } else
                holder.liveListLbs.setText(getString(R.string.live_unknown));
            // userLove 0 means not followed and 1 means followed; it picks both the label here and
            // whether a tap sends a follow or an unfollow request.
            if (data.getUserLove() == 0) {
                holder.tvLiveListLookliveFollows.setText("关注");
            } else if (data.getUserLove() == 1) {
                holder.tvLiveListLookliveFollows.setText("已关注");
            }

            //点击头像页面跳转
            holder.liveListAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LiveListActivity.this, UserPagerActivity.class);
                    intent.putExtra("lookUserId", data.getHost_uid());
                    startActivity(intent);
                }
            });
            // Captured for this row's click listener below, together with data and position.
            final String fromUserId = MySelfInfo.getInstance().getId(); //String 用户id
            final String toUserId = data.getHost_uid();//String 被关注人id
            holder.tvLiveListLookliveFollows.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is chosen from the row's current flag; follow changes the flag
                    // only after the server replies with status 0.
                    switch (data.getUserLove()) {
                        case 0:
                            final String url = "https://203.0.113.10:8089/liveInterface/live/followUser!addFollowUserInfo.action";
                            follow(fromUserId, toUserId, url, position);
                            break;
                        case 1:
                            final String cancel_url = "https://203.0.113.10:8089/liveInterface/live/followUser!cancelFollowUserInfo.action";
                            follow(fromUserId, toUserId, cancel_url, position);
                            break;
                    }
                }
            });
            // watch_count is a String, so this calls setText(CharSequence) and not the resource-id
            // overload.
            holder.liveListMembers.setText(data.getWatch_count());
            return convertView;
        }

        /**
         * Posts the follower and followed ids to the given url. On status 0 it flips userLove for
         * the row at position and redraws the list; any non-empty reply shows the server's msg as
         * a toast. For example, a row at 0 becomes 1, its label changes to followed, and the next
         * tap unfollows.
         */
        private void follow(String fromUserId, String toUserId, String url, final int position) {
            SxbLog.e("执行2------》", fromUserId);
            SxbLog.e("执行3------》", toUserId);
            OkHttpUtils.post().url(url).addParams("fromUserId", fromUserId).addParams("toUserId", toUserId).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    SxbLog.e("Exception------》", e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    if (!TextUtils.isEmpty(response)) {
                        SxbLog.e("关注------》", response);
                        JSONObject jsonObject = JSONUtil.String2JSONObject(response);
                        if (JSONUtil.getIntValue(jsonObject, "status") == 0) {
                            // Looks the row up again by position when the reply arrives, so the
                            // flag flipped is whichever row is at that index at that time.
                            switch (listBean.getData().getLiveList().get(position).getUserLove()) {
                                case 0:
                                    listBean.getData().getLiveList().get(position).setUserLove(1);
                                    break;
                                case 1:
                                    listBean.getData().getLiveList().get(position).setUserLove(0);
                                    break;
                            }
                            notifyDataSetChanged();
                        }
                        Toast.makeText(LiveListActivity.this, JSONUtil.getStringValue(jsonObject, "msg"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * Caches one row's child views so that recycled rows skip findViewById.
         */
        class ViewHolder {
            ImageView liveListCover;
            ImageView liveListLogo;
            TextView liveListUserDescription;
            CircleImageView liveListAvatar;
            TextView liveListHostName;
            TextView liveListLbs;
            TextView liveListMembers;
            TextView tvLiveListLookliveFollows;
        }
    }

    /**
     * Refuses to enter the viewer's own room. Otherwise it marks the viewer with id status 0,
     * stores the room's host, room number, counts and address in CurLiveInfo, and then starts
     * LiveActivity.
     */
    private void toWatchLive(FilterLiveListBean.DataEntity.LiveListEntity item) {
        if (item.getHost_uid().equals(MySelfInfo.getInstance().getId())) {
            Toast.makeText(LiveListActivity.this, "this room don't exist", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(LiveListActivity.this, LiveActivity.class);
        intent.putExtra("id_status", 0);
        MySelfInfo.getInstance().getCache(LiveListActivity.this);
        MySelfInfo.getInstance().setIdStatus(0);
        CurLiveInfo.setHostID(item.getHost_uid());
        CurLiveInfo.setHostName(item.getHost_username());
        CurLiveInfo.setHostAvator(item.getHost_avatar());
        CurLiveInfo.setRoomNum(item.getChat_room_id());
        // The counts arrive as strings, and the member count adds one for the joining viewer; for
        // example, watch_count "5" gives 6. A non-numeric value makes parseInt throw
        // NumberFormatException.
        CurLiveInfo.setMembers(Integer.parseInt(item.getWatch_count()) + 1);
        CurLiveInfo.setAdmires(Integer.parseInt(item.getAdmire_count()));
        CurLiveInfo.setAddress(item.getAddress());
        startActivity(intent);
        SxbLog.i(TAG, "PerformanceTest  join Live     " + SxbLog.getTime());
    }

    /**
     * Uses the address filter as the page title, leaves it blank when no address was passed, and
     * hides the first subtitle.
     */
    private void initTitle() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("address"))) {
            tvMCGeneralTitle.setText(getIntent().getStringExtra("address"));
        } else {
            tvMCGeneralTitle.setText("");
        }
        tvMCGeneralSubtitle.setVisibility(View.GONE);
    }


    /**
     * Called by the generated binder through a debouncing listener, so a tap on the back button
     * just closes this screen.
     */
    @OnClick(R.id.iv_m_c_general_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }
}
