/*
 * Gift picker dialog that pages the gift list eight items at a time in a ViewPager, with one dot
 * per page showing the current page. Construction runs init, which wires the views and starts two
 * POST requests: the gift list, which fills the page lists, adapter and dots, and the user's
 * balance, which sets myBalance and the recharge label. update is called from outside to toggle a
 * gift's selection, and send checks the first selected gift's price against the balance before
 * passing it to BtnClickListener with "1". Recharge passes null with "0" and closes the dialog.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.adapters.GiftAdapter;
import com.bm.hellozhibo.huangsw.afinal.bean.GIftgifBean;
import com.bm.hellozhibo.huangsw.afinal.bean.MyBalanceBean;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.huangsw.utils.MyToastUtil;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.CommonTools;
import com.bm.hellozhibo.utils.FastJsonUtils;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GiftDialog extends BaseDialog {

	private ViewPager viewPager;
	private List<List<GIftgifBean.PageDataBean>> lists;
	private LinearLayout ll_dotparent;
	private GiftAdapter giftAdapter;
	private double myBalance;
	private TextView tv_chongzhi;
	private TextView tv_send;
	private View view;

	/**
	 * Points to the most recently constructed dialog and is what getInstance returns; it is null
	 * until one is created.
	 */
	public static GiftDialog instance;

	public GiftDialog(Context context, int theme) {
		super(context, theme);
		instance = this;
		init();
	}

	@Override
	protected View initView() {
		view = LayoutInflater.from(context).inflate(R.layout.dialog_gift, null);
		return view;
	}

	/**
	 * Reads the view stored by initView(), so that method must already have run by the time init()
	 * is called.
	 */
	private void init() {
		tv_chongzhi = (TextView) view.findViewById(R.id.tv_gift_chongzhi);
		tv_send = (TextView) view.findViewById(R.id.tv_gift_send);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager_gift);
		ll_dotparent = (LinearLayout) view.findViewById(R.id.ll_gift_dot_parent);
		lists = new ArrayList<List<GIftgifBean.PageDataBean>>();
		giftAdapter = new GiftAdapter(context, lists);
		viewPager.setAdapter(giftAdapter);
		viewPager.setCurrentItem(0);
		// The page list starts empty and is filled only when the request answers, so the pager
		// stays empty until then.
		initData();
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Dots are refreshed on every scroll callback from getCurrentItem().
				updateDot();
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		tv_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Gathers every selected gift across all pages; only the first one found is used.
				List<GIftgifBean.PageDataBean> list = new ArrayList<GIftgifBean.PageDataBean>();
				for (int i=0;i<lists.size();i++){
					List<GIftgifBean.PageDataBean> giftBeans = lists.get(i);
					for (int j=0;j<giftBeans.size();j++){
						if(giftBeans.get(j).isSelect())
							list.add(giftBeans.get(j));
					}
				}
				if(listener!=null){
					if(list.size()>0){
						GIftgifBean.PageDataBean pageDataBean = list.get(0);
						// myBalance stays 0 until the balance response arrives, so until then any
						// gift with a positive price shows the insufficient-balance toast.
						if(Double.parseDouble(pageDataBean.getGiftTicket())>myBalance){
							MyToastUtil.show(context,"H币不足，请充值");
						} else {
							listener.setBtnClickListener(pageDataBean,"1");
							// The dialog stays open after a send unless the gift's sflf value is
							// "N".
							if("N".equals(pageDataBean.getSflf()))
								dismissDialog();
						}
					} else {
						MyToastUtil.show(context,"请选择最少一个礼物");
					}
				}
			}
		});

		tv_chongzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener!=null){
					listener.setBtnClickListener(null,"0");
					dismissDialog();
				}
			}
		});

	}
	public BtnClickListener listener;

	public void setCustomClickListner(BtnClickListener listener){
		this.listener=listener;
	}


	/**
	 * Adds one 13dp dot with a 15dp left margin for each page currently in lists; it appends to
	 * any dots already present.
	 */
	private void initDot(){
		for (int i=0;i<lists.size();i++){
			View view = new View(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					CommonTools.dip2px(context,13), CommonTools.dip2px(context,13));
			params.leftMargin = CommonTools.dip2px(context,15);
			view.setLayoutParams(params);
			view.setBackgroundResource(R.drawable.selector_gift_dot);
			ll_dotparent.addView(view);
		}
	}

	/**
	 * Only the dot whose index equals the current page is enabled, so the selector drawable can
	 * draw that dot differently.
	 */
	private void updateDot() {
		int currentPage = viewPager.getCurrentItem();
		for (int i = 0; i < ll_dotparent.getChildCount(); i++) {
			ll_dotparent.getChildAt(i).setEnabled(i == currentPage);
		}
	}

	private void initData(){
		OkHttpUtils
				.post()
				.url("https://203.0.113.10:8089/liveInterface/live/gift!getGiftPage.action")
				.addParams("pageSize","1000")
				.addParams("pageIndex","1")
				.addParams("state","0")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {

					}
					@Override
					public void onResponse(String response, int id) {
						LogUtil.e("GiftDialog", response);
						if (!TextUtils.isEmpty(response)){
							GIftgifBean gIftgifBean = FastJsonUtils.parseObject(response, GIftgifBean.class);
							if ("0".equals(gIftgifBean.getStatus())){
								List<GIftgifBean.PageDataBean> pageDataBeans = gIftgifBean.getPageData();
								// 每页8个礼物，余下的单独成一页
								int listCount = pageDataBeans.size() / 8;
								int reste = pageDataBeans.size() % 8;
								for (int i=0;i<listCount;i++){
									// subList returns views backed by the response list, so the
									// pages share their items with it.
									List<GIftgifBean.PageDataBean> beanList = pageDataBeans.subList(i * 8, i * 8 + 8);
									GiftDialog.this.lists.add(beanList);
								}
								if(reste>0){
									List<GIftgifBean.PageDataBean> beanList = pageDataBeans.subList(listCount * 8, listCount * 8 + reste);
									GiftDialog.this.lists.add(beanList);
								}

								if(giftAdapter!=null)
									giftAdapter.notifyDataSetChanged();
								initDot();
								updateDot();

							}
						}
					}
				});
		getMyBalance();
	}

	private void getMyBalance(){
		OkHttpUtils
				.post()
				.url("https://203.0.113.10:8089/liveInterface/live/liveUser!getPayBalance.action")
				.addParams("userId",MySelfInfo.getInstance().getId())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {

					}
					@Override
					public void onResponse(String response, int id) {
						if (!TextUtils.isEmpty(response)){
							MyBalanceBean myBalanceBean = FastJsonUtils.parseObject(response, MyBalanceBean.class);
							if ("0".equals(myBalanceBean.getStatus())){
								// The balance is parsed to a double for price checks, while the
								// label shows the text exactly as received.
								myBalance = Double.parseDouble(myBalanceBean.getBalance());
								tv_chongzhi.setText("H票："+myBalanceBean.getBalance()+"  >> 充值");
							}
						}
					}
				});
	}

	/**
	 * Toggles every gift whose id matches and clears all the others. With unique ids, at most one
	 * gift stays selected; tapping the selected gift again clears it.
	 */
	public void update(String giftid){
		for (int i=0;i<lists.size();i++){
			List<GIftgifBean.PageDataBean> giftBeans = lists.get(i);
			for (int j=0;j<giftBeans.size();j++){
				if (giftBeans.get(j).getGiftId().equals(giftid)){
					giftBeans.get(j).setIsSelect(!giftBeans.get(j).isSelect());
				}else {
					giftBeans.get(j).setIsSelect(false);
				}
			}
		}
		giftAdapter.notifyDataSetChanged();
	}

	public static GiftDialog getInstance() {
		return instance;
	}
		
	public interface BtnClickListener {
		public void setBtnClickListener(GIftgifBean.PageDataBean gift, String type);
	}

}
