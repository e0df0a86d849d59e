/*
 * Shows the signed-in user's blacklist as a paged swipe list and lets the user remove entries from
 * it. onCreate builds the swipe menu, wires the list, adapter, footer and listeners, then fetches
 * page 1. Each later page is fetched when scrolling stops with the loading footer on screen. Rows
 * go into one shared list that the adapter reads, and currentPage moves forward only after a
 * non-empty page arrives. Tapping a row's single swipe item posts a state change and removes the
 * row once the server answers with status "0".
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.hellozhibo.R;
import com.bm.hellozhibo.adapters.BlackListAdapter;
import com.bm.hellozhibo.bean.CommonBean;
import com.bm.hellozhibo.levin.BlackListBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.CommonTools;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class BlackListActivity extends BaseActivity {
	@Bind(R.id.m_img_back)
	ImageView mImgBack;
	@Bind(R.id.m_tv_title)
	TextView mTvTitle;
	@Bind(R.id.m_tv_title_right)
	TextView mTvTitleRight;
	@Bind(R.id.m_lv_black_list)
	SwipeMenuListView mLvBlackList;
	private SwipeMenuCreator creator;
	private BlackListAdapter mAdapter;
	/**
	 * Backs the adapter directly: each page is appended here and removed rows are taken out here,
	 * each change followed by notifyDataSetChanged so the list redraws.
	 */
	private ArrayList<BlackListBean.PageDataEntity> mData;
	/**
	 * currentPage is the next page to request; it is set to 1 before the first fetch and raised
	 * only on a non-empty page, so an empty or failed page is requested again on the next scroll.
	 * lastVisibleIndex is kept by onScroll.
	 */
	private int currentPage=-1,lastVisibleIndex;
	private LinearLayout mFootViewRoot;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the no-title feature to be requested before setContentView, and
		// ButterKnife.bind needs the content view in place to find the fields.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_blacklist);
		ButterKnife.bind(this);
		// creatSwip must come first because initView hands creator to the list; in the other order
		// initView would pass a null creator.
		creatSwip();
		initView();
		currentPage=1;
		requestData(currentPage);
	}

	//黑名单列表加载
	private void requestData(final int currentIndex) {
		String userId = MySelfInfo.getInstance().getId();
		Map<String,String> params = new HashMap<>();
		params.put("userId", userId);
		params.put("pageIndex",String.valueOf(currentIndex));
		// A full page holds 10 rows, which matches the scroll listener's rule of loading more only
		// once mData has at least 10 rows.
		params.put("pageSize", "10");
		OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/followUser!getFollowBlackUserInfo.action").params(params).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtil.e(TAG,"-------------后台服务停止或者手机网络无连接-----------");
						// The footer is hidden on failure too, so a later scroll can show it again
						// and retry the same page.
						if (mFootViewRoot != null) {
							mFootViewRoot.setVisibility(View.GONE);
						}
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG,response);
						if (mFootViewRoot != null) {
							mFootViewRoot.setVisibility(View.GONE);
						}
						BlackListBean bean = new Gson().fromJson(response, BlackListBean.class);
						// "0" is the success status; any other status only shows the server's
						// message and leaves the rows and currentPage as they were.
						if("0".equals(bean.getStatus())){
							// An empty page adds nothing and keeps currentPage, so at the end of
							// the list the page number stops advancing.
							if(bean.getPageData().size()>0){
								mData.addAll(bean.getPageData());
								currentPage ++;
								mAdapter.notifyDataSetChanged();
							}
						}else{
							showToast(bean.getMsg());
						}
					}
				});
	}
	private void creatSwip() {
		creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0xCC, 0x00)));
				// set item width
				deleteItem.setWidth(CommonTools.dip2px(BlackListActivity.this, 90));
				// set item title
				deleteItem.setTitle(getString(R.string.blacklist_str1));
				// set item title color
				deleteItem.setTitleColor(Color.parseColor("#584005"));
				deleteItem.setTitleSize(16);

				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
	}

	private void initView() {
		mTvTitle.setText(getString(R.string.blacklist_str0));
		mTvTitleRight.setVisibility(View.INVISIBLE);
		mData = new ArrayList<>();
		// addFoot runs before setAdapter because older Android versions reject addFooterView once
		// an adapter is set.
		addFoot();
		mAdapter = new BlackListAdapter(this,mData);
		mLvBlackList.setAdapter(mAdapter);
		mLvBlackList.setMenuCreator(creator);
		mLvBlackList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
					// The menu built in creatSwip has one item, so index 0 is the only value that
					// arrives here.
					case 0:
						//移除黑名单
						cancell(position);
						break;
				}
				return true;
			}
		});
		mLvBlackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// The footer was added as non-selectable and there are no headers, so position is
			// always a row index into mData.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//跳转到个人主页
				startActivity(new Intent(BlackListActivity.this, UserPagerActivity.class).putExtra("lookUserId", mData.get(position).getTouserid()));
			}
		});
		mLvBlackList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					// The footer comes right after the adapter's rows, so its position equals
					// mAdapter.getCount(): with 10 rows it is index 10, and lastVisibleIndex == 10
					// means it is showing. The size check skips paging while fewer than 10 rows
					// are loaded.
					if (lastVisibleIndex == mAdapter.getCount() && mData.size() > 9) {//到达数据的最后一条切有数据
						//显示加载
						mFootViewRoot.setVisibility(View.VISIBLE);
						//获取数据
						requestData(currentPage);
					}

				}
			}

			// Keeps the last visible position; for example, firstVisibleItem 5 with 6 visible
			// items gives 5 + 6 - 1 = 10.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				//最后一个可见条目的索引

				lastVisibleIndex = firstVisibleItem+visibleItemCount-1;
			}
		});
	}

	/**
	 * 添加footView
	 */
	private void addFoot() {
		View footView = View.inflate(this,R.layout.livelist_load_footer,null);
		mFootViewRoot = (LinearLayout) footView.findViewById(R.id.lv_footer_controller);
		// The false flag makes the footer non-selectable, so taps on it never reach the item click
		// listener; it stays hidden until a load begins.
		mLvBlackList.addFooterView(footView,null,false);
		mFootViewRoot.setVisibility(View.GONE);
	}

	@OnClick(R.id.m_img_back)
	public void onClick() {
		finish();
	}
	/**
	 * Sends the row's from and to user ids with state "0". The position captured at tap time is
	 * removed from mData only on a success status, so a failed request leaves the row in place.
	 */
	private void cancell(final int position) {
		Map<String,String> params = new HashMap<>();
		params.put("fromUserId", mData.get(position).getFromuserid());
		params.put("toUserId", mData.get(position).getTouserid());
		params.put("state",
				String.valueOf(0));
		OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/followUser!updateFollowUserInfo.action").params(params).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtil.e(TAG,"-------------后台服务停止或者手机网络无连接-----------");
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e(TAG,response);
						CommonBean bean = new Gson().fromJson(response, CommonBean.class);
						if("0".equals(bean.getStatus())){
							mData.remove(position);
							mAdapter.notifyDataSetChanged();
							showToast(bean.getMsg());
						}else{
							showToast(bean.getMsg());
						}
					}
				});
	}
}
