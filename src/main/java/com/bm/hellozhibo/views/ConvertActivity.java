/*
 * Shows the user's balance and a list of exchange options fetched from the server, and posts an
 * exchange when a row's ticket text is tapped. onCreate binds the views, then init sets the title,
 * a balance placeholder and the pull-to-refresh list with an empty adapter, and fires the first
 * query. Each successful query rebuilds mList and the balance text and refreshes the adapter,
 * which reads mList directly. A successful exchange re-runs the query so the balance and list
 * update. Pulling up from the end only ends the refresh animation through the handler.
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
import com.bm.hellozhibo.bean.ConvertBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.UIUtils;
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
 * 兑换界面
 */

public class ConvertActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_m_c_general_back)
    ImageView ivMCGeneralBack;
    @Bind(R.id.tv_m_c_general_title)
    TextView tvMCGeneralTitle;
    @Bind(R.id.tv_m_c_general_subtitle)
    TextView tvMCGeneralSubtitle;
    @Bind(R.id.tv_convert_balance)
    TextView tvConvertBalance;
    @Bind(R.id.pull_lv_convert)
    PullToRefreshListView pullLvConvert;

    /**
     * Null until the first successful query, and the adapter treats null as zero rows. getData
     * swaps in a new list each time instead of appending.
     */
    private List<ConvertBean> mList = null;

    /**
     * Message code that the pull-up listener posts to the handler.
     */
    private static final int PULL_UP = 6;

    private ConvertAdapter adapter;

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and can
     * touch the list view. Posting the message defers onRefreshComplete until after the refresh
     * listener returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                //上拉刷新完毕
                case PULL_UP:
                    onLoad();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void onLoad() {
        pullLvConvert.onRefreshComplete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_convert);

        ButterKnife.bind(this);

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        initTitle();

        // This placeholder label shows until the first successful query replaces it with the real
        // balance.
        initBalance();

        // The adapter is set here with no data, so the list shows empty until requestData answers.
        initListview();

        requestData();
    }

    private void initBalance() {

        tvConvertBalance.setText("账户余额：");
    }

    private void requestData() {

        String userId = MySelfInfo.getInstance().getId();
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8089/liveInterface/live/liveUser!queryExchange.action")
                .addParams("userId",userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        SxbLog.e("兑换记录 Exception---》",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // An empty body is ignored without a message, and only a status of "0"
                        // updates the list.
                        if(!TextUtils.isEmpty(response)) {

                            SxbLog.e("兑换记录 response---》", response);

                            JSONObject jsonObject = JSONUtil.String2JSONObject(response);

                            if(JSONUtil.getStringValue(jsonObject, "status").equals("0")) {
                                getData(jsonObject);
                                // Creates and sets an adapter if none exists yet; otherwise
                                // notifying the existing one is enough, because it reads mList on
                                // each call.
                                if (adapter == null) {
                                    adapter = new ConvertAdapter();
                                    pullLvConvert.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        }
                    }
                });
    }

    private void getData(JSONObject jsonObject) {

        // A fresh list is made on each call, so results replace the earlier rows instead of adding
        // to them.
        mList = new ArrayList<>();

        JSONArray listEx = JSONUtil.getJSONArray(jsonObject, "listEx");

        // The balance comes from the same response and is shown as the label, then the value, then
        // 币.
        tvConvertBalance.setText("账户余额："+JSONUtil.getStringValue(jsonObject, "balance")+"币");

        for (int i = 0; i < listEx.length(); i++) {
            ConvertBean bean = new ConvertBean();
            JSONObject object = JSONUtil.getJSONObject(listEx, i);
            bean.exId = JSONUtil.getStringValue(object, "exId");
            bean.exHcoin = JSONUtil.getStringValue(object, "exHcoin");
            // The ticket amount string is parsed to a double and passed through UIUtils.cutDecimal
            // before it is stored for display.
            bean.exHticket = UIUtils.cutDecimal(UIUtils.stringToDouble(JSONUtil.getStringValue(object, "exHticket")));
            mList.add(bean);
        }
    }

    private void initListview() {

        // Only the pull-up gesture from the list end is enabled, so the pull-down callback is not
        // triggered.
        pullLvConvert.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullLvConvert.setShowIndicator(false);

        adapter = new ConvertAdapter();
        pullLvConvert.setAdapter(adapter);

        pullLvConvert.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // No data is reloaded here; the handler only calls onRefreshComplete to end the
                // pull-up animation.
                handler.sendEmptyMessage(PULL_UP);
            }
        });
    }

    private void initTitle() {

        tvMCGeneralTitle.setText(R.string.m_c_convert_title);
        tvMCGeneralSubtitle.setVisibility(View.GONE);
    }

    /**
     * position indexes mList as it was when the row was drawn.
     */
    private void convert(int position) {

        String userId = MySelfInfo.getInstance().getId();
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8089/liveInterface/live/liveUser!exchange.action")
                .addParams("userId",userId)
                .addParams("exId",mList.get(position).exId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        SxbLog.e("兑换 Exception---》",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if(!TextUtils.isEmpty(response)) {

                            SxbLog.e("兑换 response---》", response);

                            JSONObject jsonObject = JSONUtil.String2JSONObject(response);

                            // On success, the list and balance are fetched again so the new
                            // balance appears.
                            if(JSONUtil.getStringValue(jsonObject, "status").equals("0")) {

                                requestData();

                            }

                            // The server's msg is shown as a toast for both success and failure
                            // whenever the body is non-empty.
                            showToast(JSONUtil.getStringValue(jsonObject, "msg"));
                        }
                    }
                });
    }

    @Override
    @OnClick(R.id.iv_m_c_general_back)
    public void onClick(View v) {

        // Reached from the back image's listener set in the binder; finishing the activity is the
        // only action.
        switch (v.getId()) {

            case R.id.iv_m_c_general_back:
                finish();
                break;
        }
    }

    private class ConvertAdapter extends BaseAdapter {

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

            ViewHolder holder = null;

            // New rows are inflated and their two text views cached in a holder; recycled rows
            // reuse the holder stored in their tag.
            if(convertView == null) {

                holder = new ViewHolder();

                convertView = View.inflate(ConvertActivity.this, R.layout.activity_convert_lv_item,null);

                holder.tvConvertLvItemAmount = (TextView) convertView.findViewById(R.id.tv_convert_lv_item_amount);
                holder.tvConvertLvItemTicket = (TextView) convertView.findViewById(R.id.tv_convert_lv_item_ticket);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // The amount and ticket values are shown with the H币 and H票 suffixes.
            holder.tvConvertLvItemAmount.setText(mList.get(position).exHcoin+"H币");
            holder.tvConvertLvItemTicket.setText(mList.get(position).exHticket+"H票");

            // The listener is set again on every getView call, so a recycled row's ticket text
            // converts the item now at this position and not the one it showed before.
            holder.tvConvertLvItemTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    convert(position);
                }
            });

            return convertView;
        }

        class ViewHolder {

            TextView tvConvertLvItemAmount;
            TextView tvConvertLvItemTicket;
        }
    }
}
