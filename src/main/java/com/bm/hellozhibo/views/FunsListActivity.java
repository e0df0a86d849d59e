/*
 * Shows a paged list for a user id taken from the "userId" intent extra, or the current user's id
 * when that extra is empty. onCreate binds the views, builds the adapter over mData in initView
 * and requests page 1. Each response with status "0" and rows is appended to mData and advances
 * currentPage. Scrolling to the bottom with at least ten rows loads the next page; the footer's
 * visibility marks a request in flight, since it is shown before a scroll request and hidden on
 * success and on error. Tapping a row opens UserPagerActivity for that row's user.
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
import com.bm.hellozhibo.adapters.FunsListAdapter;
import com.bm.hellozhibo.levin.FunsBean;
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

public class FunsListActivity extends BaseActivity {

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_lv_funs)
    ListView mLvFuns;
    /**
     * Stays -1 until onCreate sets it to 1. It advances only when a page returns rows, so a failed
     * or empty page is requested again with the same index.
     */
    private int currentPage = -1;
    private List<FunsBean.PageDataEntity> mData;
    private FunsListAdapter mAdapter;
    private int lastVisibleIndex;//ListView最后一个可见item的索引
    /**
     * Its visibility marks a scroll-triggered request in flight.
     */
    private LinearLayout mFootViewRoot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题栏，放在setContentView之前
        setContentView(R.layout.activity_funslist);
        // Binding must follow setContentView so the views exist; initView then uses the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        currentPage = 1;
        requestData(currentPage);
    }

    /**
     * The currentPage argument shadows the field; the callback advances the field. Ten rows per
     * page.
     */
    private void requestData(int currentPage) {
        String userIdIntent = getIntent().getStringExtra("userId");
        Map<String, String> params = new HashMap<String, String>();
        if(TextUtils.isEmpty(userIdIntent)){
            userIdIntent = MySelfInfo.getInstance().getId();
        }
        params.put("userId", userIdIntent);
        params.put("pageSize", "10");
        params.put("pageIndex", String.valueOf(currentPage));
        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/followUser!getFansUserInfo.action")
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG,"-------------后台服务停止或者手机网络无连接-----------");
                if (mFootViewRoot != null) {
                    mFootViewRoot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG,response);
                // The footer is hidden on success and on error, so the next scroll to the bottom
                // can request again.
                if (mFootViewRoot != null) {
                    mFootViewRoot.setVisibility(View.GONE);
                }
                FunsBean funsBean = new Gson().fromJson(response,FunsBean.class);
                if("0".equals(funsBean.getStatus())){
                    // A page with null or no rows leaves mData and currentPage unchanged.
                    if(funsBean.getPageData() != null && funsBean.getPageData().size() > 0){
                        mData.addAll(funsBean.getPageData());
                        FunsListActivity.this.currentPage++;
                        mAdapter.notifyDataSetChanged();
                    }
                }else {
                    // A non-"0" status shows the server's message.
                    showToast(funsBean.getMsg());
                }
            }

        });
    }

    /**
     * 初始化
     */
    private void initView() {
        mTvTitle.setText(getString(R.string.funslist_str0));
        mData = new ArrayList<>();
        mAdapter = new FunsListAdapter(FunsListActivity.this,mData);
        mLvFuns.setAdapter(mAdapter);
        mLvFuns.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FunsListActivity.this,UserPagerActivity.class);
                // There is no header, so a list position is the index into mData.
                intent.putExtra("lookUserId",mData.get(position).getFromuserid());
                startActivity(intent);
            }
        });

        View footView = View.inflate(this, R.layout.livelist_load_footer, null);
        mFootViewRoot = (LinearLayout) footView.findViewById(R.id.lv_footer_controller);
        // The footer is added as not selectable, and it stays hidden until a scroll request
        // starts.
        mLvFuns.addFooterView(footView,null,false);
        mFootViewRoot.setVisibility(View.GONE);
        //设置滚动监听
        mLvFuns.setOnScrollListener(new AbsListView.OnScrollListener() {
            /**
             * 当滚动状态发生改变时回调这个作法
             *
             * 有三种状态：
             * state = SCROLL_STATE_FLING 滑翔状态（表示当用力滑动一下会有启动有一段小过程）
             * state = SCROLL_STATE_IDLE 空闲状态（常规状态）
             * state = SCROLL_STATE_TOUCH_SCROLL 控制滑动状态（表示手握住ListView移动）
             */
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //通过 状态和可见的最后条目索引下标 == listview条目总数
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == mAdapter.getCount()
                        && mAdapter.getCount() > 9
                        ) {
                    // Fires when scrolling stops, the footer is the last visible row and at least
                    // one full page (more than 9 rows) has loaded. A visible footer means a
                    // request is already pending, so nothing more is sent.
                    if (mFootViewRoot != null && mFootViewRoot.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    mFootViewRoot.setVisibility(View.VISIBLE);
                    requestData(currentPage);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This is the last visible position; the footer sits at position
                // mAdapter.getCount(). With 10 rows, the footer at 10 becomes visible when
                // first+visible-1 = 10.
                lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    @OnClick(R.id.m_img_back)
    public void onClick() {
        // Closes the screen when the back image is tapped.
        finish();
    }
}
