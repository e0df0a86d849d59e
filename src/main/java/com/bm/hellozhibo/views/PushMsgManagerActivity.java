/*
 * Shows the user's push settings and a paged list of followed users, both returned by one list
 * request. The first page is requested on creation, and each later page when the list comes to
 * rest on its footer. currentPage advances only when a page brings rows, and those rows are
 * appended to mData, which the adapter shares. Each switch sends the opposite of the cached
 * setting. setIndex records which switch sent it, so the shared reply handler flips the matching
 * switch and cached entity only after a status "0" reply.
 */
package com.bm.hellozhibo.views;

import android.os.Bundle;
import android.util.Log;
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
import com.bm.hellozhibo.adapters.PushMsgManagerAdapter;
import com.bm.hellozhibo.adapters.PushMsgManagerBean;
import com.bm.hellozhibo.bean.CommonBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.bm.hellozhibo.views.customviews.CustomSwitch;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Description: 推送消息管理
 */
public class PushMsgManagerActivity extends BaseActivity {
    /**
     * Page numbering starts at 1; currentPage holds -1 until initView sets it.
     */
    private static final int FIRST_PAGE = 1;
    /**
     * Tags stored in setIndex and compared in setPushStatus to tell the two toggle requests apart.
     */
    private static final int TO_SET_LIVEMSG_PUSH = 6;
    private static final int TO_SET_PRIVATE_MSG_PUSH = 8;

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_btn_switch0)
    CustomSwitch mBtnSwitch0;
    @Bind(R.id.m_btn_switch1)
    CustomSwitch mBtnSwitch1;
    @Bind(R.id.m_lv_cares)
    ListView mLvCares;
    private int currentPage = -1;
    private int setIndex = -1;
    /**
     * Settings from the latest list reply. Both toggle methods do nothing while it is null, and
     * setPushStatus updates it after a successful change.
     */
    private PushMsgManagerBean.PushMsgSetInfoEntity pushMsgSetInfoEntity;
    private PushMsgManagerAdapter mAdapter;
    /**
     * The same list instance the adapter reads, so appending and calling notifyDataSetChanged is
     * enough to show a new page.
     */
    private List<PushMsgManagerBean.FollowInfoEntity.PageDataEntity> mData;
    private LinearLayout mFootViewRoot;
    /**加载更多的item的下标*/
    private int lastVisibleIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pushmsgmanager);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.pushmsgmanager_str0));
        mTvTitleRight.setVisibility(View.INVISIBLE);
        /**设置listview ，并且请求数据，之后每次滑到最后一条，请求更多*/
        setListView();
        // setListView must run first, since the reply to requestData writes into mData and
        // mAdapter.
        currentPage = FIRST_PAGE;
        requestData(currentPage);
    }

    private void requestData(int index) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", MySelfInfo.getInstance().getId());
        // Pages of 10 match the scroll listener's threshold: a further page is requested only once
        // more than 9 rows are loaded.
        map.put("pageSize", "10");
        map.put("pageIndex", String.valueOf(index));
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8089/liveInterface/live/pushMsgSet!getPushMsgInfo.action")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                        // Hiding the footer on both outcomes lets the scroll listener issue the
                        // next request, since it skips while the footer is visible.
                        if (mFootViewRoot != null) {
                            mFootViewRoot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response);
                        if (mFootViewRoot != null) {
                            mFootViewRoot.setVisibility(View.GONE);
                        }
                        PushMsgManagerBean bean = new Gson().fromJson(response, PushMsgManagerBean.class);
                        if ("0".equals(bean.getStatus())) {
                            // Every page reply carries the settings, so they are read again and
                            // the switches refreshed on each page.
                            if (bean.getPushMsgSetInfo() != null && bean.getPushMsgSetInfo().size() > 0) {
                                pushMsgSetInfoEntity = bean.getPushMsgSetInfo().get(0);
                                setPushInfo(pushMsgSetInfoEntity);
                            }
                            if (bean.getFollowInfo() != null && bean.getFollowInfo().getPageData() != null && bean.getFollowInfo().getPageData().size() > 0) {
                                mData.addAll(bean.getFollowInfo().getPageData());
                                // An empty page leaves currentPage unchanged, so the next scroll
                                // to the bottom asks for the same page again.
                                currentPage++;
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A status other than "0" only shows the server's message and leaves
                            // currentPage and the list untouched.
                            showToast(bean.getMsg());
                        }
                    }
                });
    }

    /** 设置我关注的人的列表，滑到底部时加载更多 */
    private void setListView() {
        addFoot();
        mData = new ArrayList<>();
        // The adapter holds mData directly; the list also has the footer as one extra row after
        // the adapter's items.
        mAdapter = new PushMsgManagerAdapter(this, mData);
        mLvCares.setAdapter(mAdapter);
        mLvCares.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                /** 底布局加在最后一条的位置，所以滑到底部时 lastVisibleIndex == mAdapter.getCount()*/
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastVisibleIndex == mAdapter.getCount()
                        && mAdapter.getCount() > 9) {
                    // A visible footer marks a request in flight. It is shown just before
                    // requesting, and the callbacks in requestData hide it again.
                    if (mFootViewRoot == null || mFootViewRoot.getVisibility() != View.VISIBLE) {
                        mFootViewRoot.setVisibility(View.VISIBLE);
                        requestData(currentPage);
                    }
                }

            }

            /**AbsListView view, 第一个可见的item的位置  int firstVisibleItem,可见item的个数int visibleItemCount, 总共的item的数目int totalItemCount*/
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Counts the footer row too. For example, first item 4 with 7 visible gives 10,
                // which equals the adapter count when 10 data rows are loaded and the footer is on
                // screen.
                lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

    }

    /**
     * Description: 添加拉到加载更多的底布局
     */
    private void addFoot() {
        View view = View.inflate(this, R.layout.livelist_load_footer, null);
        // The inner container is kept and toggled rather than the inflated root, so the footer row
        // stays in the list while its content hides.
        mFootViewRoot = (LinearLayout) view.findViewById(R.id.lv_footer_controller);
        /**添加的一定是在设置Adapter之前，添加底布局*/
        mLvCares.addFooterView(view, null, false);
        mFootViewRoot.setVisibility(View.GONE);
    }

    @OnClick({R.id.m_img_back, R.id.m_btn_switch0, R.id.m_btn_switch1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_img_back:
                finish();
                break;
            case R.id.m_btn_switch0:
                acceptMsgFromStranger();
                break;
            case R.id.m_btn_switch1:
                accepLiveMsg();
                break;
        }
    }

    /*****************************************************************************
     * Description: 显示当前我的推送是否允许陌生人发消息，是否开启关注的我的直播开关等
     *******************************************************************************/
    private void setPushInfo(PushMsgManagerBean.PushMsgSetInfoEntity entity) {
        // Only the exact string "true" turns a switch on; any other value, null included, shows it
        // off.
        if (entity != null) {
            mBtnSwitch0.setChecked("true".equals(entity.getPrivatemsgopen()), false);
            mBtnSwitch1.setChecked("true".equals(entity.getLivemsgopen()), false);
        }
    }

    /*****************************************************************************
     * Description: 接收关注的人直播提醒
     *******************************************************************************/
    private void accepLiveMsg() {
        /**接收关注的人直播提醒*/
        if(pushMsgSetInfoEntity != null){
            setIndex = TO_SET_LIVEMSG_PUSH;
            Map<String, String> map = new HashMap<>();
            map.put("userId", MySelfInfo.getInstance().getId());
            // Sends the opposite of the cached value; the cache stays unchanged until the server
            // accepts the change.
            map.put("liveMsgOpen","true".equals(pushMsgSetInfoEntity.getLivemsgopen())?"false":"true");
            setPushStatus(map, "https://203.0.113.10:8089/liveInterface/live/pushMsgSet!updPushMsgLiveSet.action");
        }
    }

    /**
     * Shared by both toggles. Which switch and field to flip is decided from setIndex when the
     * reply arrives, not from the request map.
     */
    private void setPushStatus(Map<String,String> map, String url) {
        LogUtil.e(TAG, map.toString());
        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request leaves the switches and the cached settings as they were.
                LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(TAG, response);
                CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                // The server's message is toasted whatever the status.
                showToast(bean.getMsg());
                if("0".equals(bean.getStatus())){
                    // The switch is set from the cached value rather than from the tap, so it ends
                    // in the state that was sent. For example, with "false" cached and "true"
                    // sent, this branch checks the switch and caches "true".
                    if(setIndex == TO_SET_PRIVATE_MSG_PUSH){
                        boolean isOpen = "true".equals(pushMsgSetInfoEntity.getPrivatemsgopen());
                        if(isOpen){
                            mBtnSwitch0.setChecked(false, true);
                            pushMsgSetInfoEntity.setPrivatemsgopen("false");
                        }else{
                            mBtnSwitch0.setChecked(true, true);
                            pushMsgSetInfoEntity.setPrivatemsgopen("true");
                        }
                    }else if(setIndex == TO_SET_LIVEMSG_PUSH){
                        boolean isOpen = "true".equals(pushMsgSetInfoEntity.getLivemsgopen());
                        if(isOpen){
                            mBtnSwitch1.setChecked(false, true);
                            pushMsgSetInfoEntity.setLivemsgopen("false");
                        }else{
                            mBtnSwitch1.setChecked(true, true);
                            pushMsgSetInfoEntity.setLivemsgopen("true");
                        }
                    }
                }
            }
        });
    }

    /*****************************************************************************
     * Description: 请求接口修改允许陌生人发消息开关
     *******************************************************************************/
    private void acceptMsgFromStranger() {
        /**是否允许陌生人向我发送消息*/
        if(pushMsgSetInfoEntity != null){
            setIndex = TO_SET_PRIVATE_MSG_PUSH;
            Map<String, String> map = new HashMap<>();
            // Uses the same inverted-value scheme as accepLiveMsg, here for the private-message
            // setting.
            map.put("privateMsgOpen","true".equals(pushMsgSetInfoEntity.getPrivatemsgopen())?"false":"true");
            map.put("userId", MySelfInfo.getInstance().getId());
            setPushStatus(map, "https://203.0.113.10:8089/liveInterface/live/pushMsgSet!updPushMsgPrivateSet.action");
        }
    }
}
