/*
 * Shows the user's past withdrawals in a pull-to-refresh list. onCreate sets the title, prepares
 * an adapter over the shared mList, then posts the user id. When the reply's status is "0",
 * getData rebuilds mList from the getmoneyList array and notifies the adapter. A pull in either
 * direction goes through the Handler and only ends the refresh animation, so the list changes only
 * when that first response arrives. mList stays null until data arrives.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.model.TakeoutBean;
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

public class TakeoutRecordActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Message codes the refresh listener posts to the Handler to tell a pull-down from a pull-up.
     */
    private static final int  PULL_DOWN = 6;
    private static final int  PULL_UP = 8;

    @Bind(R.id.iv_m_c_general_back)
    ImageView ivMCGeneralBack;
    @Bind(R.id.tv_m_c_general_title)
    TextView tvMCGeneralTitle;
    @Bind(R.id.tv_m_c_general_subtitle)
    TextView tvMCGeneralSubtitle;
    @Bind(R.id.tv_takeout_record_live_count)
    TextView tvTakeoutRecordLiveCount;
    @Bind(R.id.pull_lv_takeout_record)
    PullToRefreshListView pullLvTakeoutRecord;

    private TakeoutAdapter mAdapter;
    /**
     * Starts at 1 and is advanced after each successful load.
     */
    private int page = 1;
    /**
     * Null until the first successful response; the adapter treats null as an empty list.
     */
    private List<TakeoutBean> mList=null;


    /**
     * Handles pull events from the main-thread queue, so the list's refresh state changes after
     * the listener callback has returned.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case PULL_DOWN:
                    onRefresh();
                    break;
                case PULL_UP:
                    onLoad();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeout_record);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        initTitle();
        // The list and adapter must exist before initData, because the response handler calls
        // notifyDataSetChanged on mAdapter.
        initListview();
        initData();
    }





    private void initData(){
        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/examine!queryGetMoneyInfo.action")
                .addParams("userId", MySelfInfo.getInstance().getId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                SxbLog.e("提现记录 Exception ------》",e.toString());
            }

            @Override
            public void onResponse(String response, int id) {

                if (!TextUtils.isEmpty(response)){
                    SxbLog.e("提现记录 onResponse ------》",response);
                    JSONObject json = JSONUtil.String2JSONObject(response);
                    String status = JSONUtil.getStringValue(json,"status");
                    // Any status other than "0", an empty body or a network error leaves the list
                    // empty; errors are only logged.
                    if (status.equals("0")){
                        getData(json);
                    }
                }
            }
        });
    }




    private void getData(JSONObject json){

        // Replaces the list rather than appending to it, so a repeated load shows only the latest
        // server data. Example: an entry with gethmoneynum "500" and getmoneynum "50" becomes the
        // title "提现500币" and the amount "¥50"; the time and bank name are copied as given.
        mList = new ArrayList<>();

        JSONArray getmoneyList = JSONUtil.getJSONArray(json,"getmoneyList");
        for (int i=0;i<getmoneyList.length();i++){
            JSONObject jsonObject = JSONUtil.getJSONObject(getmoneyList,i);
            TakeoutBean bean = new TakeoutBean();
            bean.recordTitle = "提现"+JSONUtil.getStringValue(jsonObject,"gethmoneynum")+"币";
            bean.recordTime = JSONUtil.getStringValue(jsonObject,"getmoneytime");
            bean.recordAmount = "¥"+JSONUtil.getStringValue(jsonObject,"getmoneynum");
            bean.recordBankName = JSONUtil.getStringValue(jsonObject,"authbankaddress");
            mList.add(bean);
        }
        // initListview runs before the request, so mAdapter already exists here and the existing
        // adapter is told about the new list.
        if (mAdapter!=null)
            mAdapter.notifyDataSetChanged();
        else {
            mAdapter = new TakeoutAdapter();
            pullLvTakeoutRecord.setAdapter(mAdapter);
        }
        page++;
    }


    private void initListview(){
        // BOTH allows pulling from the top and from the bottom; the indicator arrows are hidden.
        pullLvTakeoutRecord.setMode(PullToRefreshBase.Mode.BOTH);
        pullLvTakeoutRecord.setShowIndicator(false);
        mAdapter = new TakeoutAdapter();
        pullLvTakeoutRecord.getRefreshableView().setAdapter(mAdapter);
        pullLvTakeoutRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                handler.sendEmptyMessage(PULL_DOWN);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                handler.sendEmptyMessage(PULL_UP);
            }
        });
    }

    private void onLoad(){
        // Ends the pull-up animation without loading anything.
        pullLvTakeoutRecord.onRefreshComplete();
    }

    private void addData(){
        if (page>=3){
            Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
            pullLvTakeoutRecord.onRefreshComplete();
        }
        List<TakeoutBean>  tempList = new ArrayList<>();
        for (int i=0;i<3;i++){
            TakeoutBean bean = new TakeoutBean();
            bean.recordTitle = "提现"+2500+"H币";
            bean.recordTime = "2015-01-01";
            bean.recordAmount = "¥"+24000;
            bean.recordBankName = "招商银行";
            tempList.add(bean);
        }

        mList.addAll(tempList);
        mAdapter.notifyDataSetChanged();
        if (pullLvTakeoutRecord.isRefreshing())
            pullLvTakeoutRecord.onRefreshComplete();
        page++;
    }


    private void onRefresh(){
        // Same for pull-down: the indicator closes and the list is unchanged.
        pullLvTakeoutRecord.onRefreshComplete();
    }


    private void initTitle() {
        tvMCGeneralTitle.setText(R.string.m_c_takeout_record);
        // GONE also frees the subtitle's space in the shared header, which this screen leaves
        // empty.
        tvMCGeneralSubtitle.setVisibility(View.GONE);
    }


    @OnClick(R.id.iv_m_c_general_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_m_c_general_back:
                finish();
                break;
        }
    }

    /**
     * Adapter over mList. getCount guards against null, and getView reads mList by position, so
     * getView is called only for indexes that mList holds.
     */
    private class TakeoutAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mList!=null?mList.size():0;
        }

        @Override
        public Object getItem(int position) {
            // Rows are read directly from mList in getView, so nothing here relies on getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row inflates the item layout and caches its text views in the tag; a recycled
            // row reuses them. Each text field is therefore set below so the row does not show the
            // previous record.
            ViewHolder holder =  null;
            if (convertView==null){
                holder = new ViewHolder();
                convertView = View.inflate(TakeoutRecordActivity.this,R.layout.activity_takeout_record_lv_item,null);
                holder.tvTakeoutRecordTitle = (TextView) convertView.findViewById(R.id.tv_takeout_record_title);
                holder.tvTakeoutRecordTime = (TextView) convertView.findViewById(R.id.tv_takeout_record_time);
                holder.tvTakeoutRecordAmount = (TextView) convertView.findViewById(R.id.tv_takeout_record_amount);
                holder.tvTakeoutRecordBankname = (TextView) convertView.findViewById(R.id.tv_takeout_record_bankname);
                holder.tvTakeoutRecordLastline = convertView.findViewById(R.id.tv_takeout_record_lastline);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvTakeoutRecordTitle.setText(mList.get(position).recordTitle);
            holder.tvTakeoutRecordTime.setText(mList.get(position).recordTime);
            holder.tvTakeoutRecordAmount.setText(mList.get(position).recordAmount);
            holder.tvTakeoutRecordBankname.setText(mList.get(position).recordBankName);

            return convertView;
        }

        /**
         * Caches the row's child views so findViewById runs once per inflated row.
         */
        class ViewHolder{
            TextView tvTakeoutRecordTitle;
            TextView tvTakeoutRecordTime;
            TextView tvTakeoutRecordAmount;
            TextView tvTakeoutRecordBankname;
            View tvTakeoutRecordLastline;
        }
    }
}
