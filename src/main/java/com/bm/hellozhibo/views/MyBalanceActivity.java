/*
 * Shows the user's account balance and a list of recharge options, then starts a payment for the
 * option tapped. On create the title, a placeholder balance and the list are set up. requestData
 * then fetches the balance plus the options, which getData parses into mList for MyBalanceAdapter.
 * Tapping an item's price opens ChoicePayDialog, and picking a method calls getOrderNo. getOrderNo
 * requests an order number and hands the amount and order number to WeChatPay or AliPay. mList and
 * mChoicePayDialog are shared across these steps, so the list must be loaded before any item can
 * be charged.
 */
package com.bm.hellozhibo.views;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.RechargeListBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.pay.AliPay;
import com.bm.hellozhibo.pay.WeChatPay;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.bm.hellozhibo.views.customviews.ChoicePayDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBalanceActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_m_c_general_back)
    ImageView ivMCGeneralBack;
    @Bind(R.id.tv_m_c_general_title)
    TextView tvMCGeneralTitle;
    @Bind(R.id.tv_m_c_general_subtitle)
    TextView tvMCGeneralSubtitle;
    @Bind(R.id.tv_mybalance)
    TextView tvMybalance;
    @Bind(R.id.pull_lv_mybalance)
    PullToRefreshListView pullLvMybalance;

    /**
     * Payment method codes passed from the dialog to getOrderNo. Each code selects both the flag
     * sent to the server and the payment class used after the order number arrives.
     */
    private static final int WECHAT_PAY = 1;
    private static final int ALI_PAY = 2;

    private List<RechargeListBean> mList = null;
    private MyBalanceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybalance);
        ButterKnife.bind(this);

        init();

    }

    /**
     * 创建刷新列表需要用到的 handler
     */
    private static final int PULL_UP = 6;//上拉刷新
    /**
     * Created on the main thread during construction, so messages are handled there. The pull-up
     * message only ends the refresh animation through onLoad; no data is reloaded.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PULL_UP:
                    onLoad();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Views are prepared before requestData, so the response callback finds the adapter already
     * attached and only needs to notify it.
     */
    private void init() {
        initTitle();
        initBalance();
        initListview();
        requestData();
    }

    private void requestData() {
        String userId = MySelfInfo.getInstance().getId();
        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/liveUser!getPayBalance.action")
                .addParams("userId", userId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                SxbLog.e("我的余额 Exception ———》", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty response or a status other than "0" is ignored, leaving the placeholder
                // balance and an empty list.
                if (!TextUtils.isEmpty(response)) {
                    SxbLog.e("我的余额 response ———》", response);
                    JSONObject jsonObject = JSONUtil.String2JSONObject(response);
                    String status = JSONUtil.getStringValue(jsonObject, "status");
                    if (status.equals("0")) {
                        getData(jsonObject);
                        // initListview has already created the adapter, so the usual path is
                        // notifyDataSetChanged. The null branch only covers an adapter that was
                        // never created.
                        if (adapter == null) {
                            adapter = new MyBalanceAdapter();
                            pullLvMybalance.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces mList with a fresh list on each successful response instead of appending, so
     * repeating the request does not duplicate rows. Each preList entry maps rmb to money, hticket
     * to hTicket and id to id, all kept as strings.
     */
    private void getData(JSONObject jsonObject) {
        mList = new ArrayList<RechargeListBean>();

        String balance = JSONUtil.getStringValue(jsonObject, "balance");
        tvMybalance.setText("账户余额：" + balance + "H票");

        JSONArray jsonArray = JSONUtil.getJSONArray(jsonObject, "preList");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = JSONUtil.getJSONObject(jsonArray, i);
            RechargeListBean bean = new RechargeListBean();
            bean.money = JSONUtil.getStringValue(object, "rmb");
            bean.hTicket = JSONUtil.getStringValue(object, "hticket");
            bean.id = JSONUtil.getStringValue(object, "id");
            mList.add(bean);
        }
    }

    private void initBalance() {
        // Placeholder shown until the response reaches getData and overwrites it.
        tvMybalance.setText("账户余额：" + 0 + "票");
    }

    private void initListview() {
        // DISABLED turns off both pull directions, so the listener below is registered but
        // gestures do not trigger it.
        pullLvMybalance.setMode(PullToRefreshBase.Mode.DISABLED);
        pullLvMybalance.setShowIndicator(false);
        adapter = new MyBalanceAdapter();
        pullLvMybalance.setAdapter(adapter);

        //刷新列表
        pullLvMybalance.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Posting through the handler instead of calling onLoad directly makes
                // onRefreshComplete run after the current callback returns.
                handler.sendEmptyMessage(PULL_UP);

            }
        });

    }

    private void initTitle() {
        tvMCGeneralTitle.setText(R.string.m_c_mybalance_title);
        tvMCGeneralSubtitle.setVisibility(View.GONE);
    }

    /**
     * 上拉刷新执行的程序
     */
    private void onLoad() {
        pullLvMybalance.onRefreshComplete();
    }


    private ChoicePayDialog mChoicePayDialog;

    // 充值
    private void charge(final int position) {
        showChoicePayDialog(position);
    }

    //显示充值
    private void showChoicePayDialog(final int position) {
        // A new dialog is built on each tap and kept in mChoicePayDialog, which the order-number
        // callback later dismisses. position is captured by the listeners so the chosen option
        // reaches getOrderNo.
        mChoicePayDialog = new ChoicePayDialog(this, R.style.floag_dialog);
        mChoicePayDialog.setCancelable(true);
        //微信支付监听
        mChoicePayDialog.llDialogChoicePayWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOrderNo(position, WECHAT_PAY);
            }
        });
        //支付宝支付的监听
        mChoicePayDialog.llDialogChoicePayAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOrderNo(position, ALI_PAY);
                mChoicePayDialog.dismiss();
            }
        });
        mChoicePayDialog.tvDialogChoiceCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChoicePayDialog.dismiss();
            }
        });
        mChoicePayDialog.show();
    }

    /**
     * 获取订单号
     *
     * @param position 充值项在列表中的位置
     * @param payType  支付的方式（微信或支付宝）
     */
    public void getOrderNo(final int position, final int payType) {
        // flag stays empty for any payType other than the two constants.
        String flag = "";
        switch (payType) {
            case WECHAT_PAY:
                flag = "WX";
                break;
            case ALI_PAY:
                flag = "ZFB";
                break;
        }
        // exId, exHticket and rmb are read from mList at position, so mList must already hold that
        // index. All three are sent as the strings parsed in getData.
        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/userPay!orderNumber.action")
                .addParams("userId", MySelfInfo.getInstance().getId())
                .addParams("flag", flag)
                .addParams("exId", mList.get(position).id)
                .addParams("exHticket", mList.get(position).hTicket)
                .addParams("rmb", mList.get(position).money)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                SxbLog.e("获取订单号 Exception -----》", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    SxbLog.e("获取订单号 response -----》", response.toString());
                    JSONObject jsonObject = JSONUtil.String2JSONObject(response);
                    String status = JSONUtil.getStringValue(jsonObject, "status");
                    if (status.equals("0")) {
                        String orderNo = JSONUtil.getStringValue(jsonObject, "orderNum");
                        SxbLog.e("订单号:orderNo -----》", orderNo.toString());

                        String money = "";

                        switch (payType) {
                            // For WECHAT_PAY the rmb string is multiplied by 100 and rounded. For
                            // example, "12.5" gives 1250. Rounding also turns 0.29 * 100 =
                            // 28.999999999999996 into 29 rather than truncating it to 28.
                            case WECHAT_PAY:
                                // 微信支付金额以分为单位
                                money = String.valueOf(Math.round(Double.parseDouble(mList.get(position).money) * 100));
                                WeChatPay pay = new WeChatPay(MyBalanceActivity.this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_MCH_ID", money, orderNo, "Hello直播付费");
                                pay.getPreId();
                                break;
                            case ALI_PAY:
                                // AliPay receives the rmb string unchanged, in the same units the
                                // list displays.
                                money = mList.get(position).money;
                                AliPay aliPay = new AliPay(MyBalanceActivity.this, money, orderNo);
                                aliPay.auth();
                                break;
                        }
                        // Reached only after a status "0" response. On failure the toast appears
                        // instead, and for WECHAT_PAY the dialog stays open for another choice.
                        mChoicePayDialog.dismiss();
                    } else {
                        showToast("订单号获取失败");
                    }
                }
            }
        });
    }

    /**
     * Only the back image is routed here by the view binder; any other id falls through with no
     * action.
     */
    @OnClick({R.id.iv_m_c_general_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_m_c_general_back:
                finish();
                break;
        }
    }


    // 我的余额listview的Adapter
    private class MyBalanceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while mList is null, before the first successful response, so the list
            // renders empty instead of indexing a null list.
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
            // View-holder reuse: a recycled convertView already carries its holder in its tag, so
            // findViewById runs once per inflated row.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(MyBalanceActivity.this, R.layout.activity_mybalance_lv_item, null);
                holder.tvTakeoutLimitLvItemAmount = (TextView) convertView.findViewById(R.id.tv_takeout_limit_lv_item_amount);
                holder.tvTakeoutLimitLvItemMoney = (TextView) convertView.findViewById(R.id.tv_takeout_limit_lv_item_money);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTakeoutLimitLvItemAmount.setText(mList.get(position).hTicket + " H票");
            holder.tvTakeoutLimitLvItemMoney.setText("¥" + mList.get(position).money);
            // The listener is replaced on every call because a recycled row can show a different
            // position. charge receives the final position captured for this call.
            holder.tvTakeoutLimitLvItemMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    charge(position);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tvTakeoutLimitLvItemAmount;
            TextView tvTakeoutLimitLvItemMoney;
        }

    }

}
