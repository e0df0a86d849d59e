/*
 * Shows the senders who gave gifts to a user, with their contribution and the total received, and
 * lets the user mark chosen senders as room managers. onCreate binds views, then init sets the
 * title, a placeholder total, the list setup, and finally posts the gifts request. A successful
 * response rebuilds mList and updates the total. The subtitle button switches the adapter into
 * selection mode through startSetManager, which shows a radio button per row. The done button
 * posts the selected sender ids as one comma-joined string, and a success response leaves
 * selection mode. mList and startSetManager are shared state read by the adapter on every getView.
 */
package com.bm.hellozhibo.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.utils.MyToastUtil;
import com.bm.hellozhibo.model.WealthyListBean;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class WealthyListActivity  extends Activity implements View.OnClickListener {
    @Bind(R.id.iv_m_c_general_back)
    ImageView ivMCGeneralBack;
    @Bind(R.id.tv_m_c_general_title)
    TextView tvMCGeneralTitle;
    @Bind(R.id.tv_m_c_general_subtitle)
    TextView tvMCGeneralSubtitle;
    @Bind(R.id.tv_m_c_general_second_subtitle)
    TextView tvMCGeneralSecondSubtitle;
    @Bind(R.id.tv_wealthy_balance)
    TextView tvWealthyBalance;
    @Bind(R.id.pull_lv_wealthy_list)
    PullToRefreshListView pullLvWealthyList;

    /**
     * Defaults to true when the intent has no "isFromUserCenter" extra; initTitle uses it to
     * decide whether the set-managers subtitle appears.
     */
    private boolean isFromUserCenter = true;
    /**
     * Stays null until the first successful response; getCount treats null as an empty list.
     */
    private List<WealthyListBean> mList = null;
    private WealthyAdapter adapter;
    /**
     * Selection-mode flag read by the adapter: setManager sets it, and complete clears it after a
     * successful commit.
     */
    private boolean startSetManager = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wealthy_list);
        // Must run before init, since every init step touches the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // initListview attaches the adapter before requestData starts, so the list already has an
        // adapter when the asynchronous response arrives.
        initTitle();
        initTotalHCoin();
        initListview(pullLvWealthyList);
        requestData();
    }

    private void initTotalHCoin() {
        // Placeholder showing zero until getData replaces it with the server total.
        tvWealthyBalance.setText("收到的H币数是：" + 0+"H币");
    }

    private void requestData() {
        // The same "userId" extra is read again in commitData, so both requests act for the same
        // user.
        String userId =  getIntent().getStringExtra("userId");
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8089/liveInterface/live/examine!queryGiftsInfo.action")
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SxbLog.e("土豪榜 Exception---------->", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty response is ignored, leaving the list and total as they were.
                        if(!TextUtils.isEmpty(response)){
                            SxbLog.e("土豪榜 response---------->", response);
                            JSONObject jsonObject = JSONUtil.String2JSONObject(response);
                            String status = JSONUtil.getStringValue(jsonObject,"status");
                            // Only status "0" counts as success; any other status changes nothing
                            // and shows nothing.
                            if(status.equals("0")){
                                getData(jsonObject);
                                if(adapter == null){
                                    adapter = new WealthyAdapter();
                                    pullLvWealthyList.setAdapter(adapter);
                                }else {
                                    // Makes the list re-read mList, which getData has just
                                    // replaced.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    private void getData(JSONObject jsonObject) {
        // Builds a fresh list on every call, so a reload discards earlier selections.
        mList = new ArrayList<>();
        JSONArray jsonArray = JSONUtil.getJSONArray(jsonObject,"senderList");
        //显示收到的H币数
        tvWealthyBalance.setText("收到的H币数是："+ JSONUtil.getStringValue(jsonObject,"totalGiftsNum")+"币");
        //开始解析列表数据
        for(int i = 0; i < jsonArray.length(); i ++ ){
            // Each sender becomes a bean that starts unselected; rows keep the server's order,
            // which the adapter uses for the rank number.
            JSONObject item = JSONUtil.getJSONObject(jsonArray,i);
            WealthyListBean bean = new WealthyListBean();
            bean.isSelectede = false;
            bean.hMoney = JSONUtil.getIntValue(item,"hmoney");
            bean.isManager = JSONUtil.getIntValue(item,"ismanager");
            bean.nickName = JSONUtil.getStringValue(item,"nickname");
            bean.senduserId = JSONUtil.getStringValue(item,"senduserid");
            bean.userHeaderImg = JSONUtil.getStringValue(item,"headimgsrc");
            mList.add(bean);
        }
    }

    private void initListview(PullToRefreshListView pullLvWealthyList) {
        // Only the pull-up gesture is enabled, which is why the pull-down callback can stay empty.
        pullLvWealthyList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullLvWealthyList.setShowIndicator(false);
        adapter = new WealthyAdapter();
        pullLvWealthyList.setAdapter(adapter);
        pullLvWealthyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The refresh end is posted to the handler rather than done inline, so it runs in
                // a later main-thread message after the gesture callback returns.
                handler.sendEmptyMessage(PULL_UP);
            }
        });
    }

    // 上拉时只结束刷新状态
    private Handler handler = new Handler(){
        // A Handler made with the no-argument constructor here runs on the main looper, so onLoad
        // can touch the list view.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case PULL_UP:
                    onLoad();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Message code shared by the refresh listener and the handler switch.
     */
    private static final int PULL_UP= 6;

    private void onLoad() {
       // Only hides the pull-up indicator; no more data is loaded.
       pullLvWealthyList.onRefreshComplete();
    }

    private void initTitle() {
        tvMCGeneralTitle.setText(R.string.m_c_wealthy_list_title);
        tvMCGeneralSecondSubtitle.setText(R.string.m_c_wealthy_list_sencond_subtitle);
        isFromUserCenter = getIntent().getBooleanExtra("isFromUserCenter",true);
        // The set-managers subtitle is shown only when the screen was opened from the user center.
        // The done button stays hidden until setManager runs.
        tvMCGeneralSubtitle.setVisibility(isFromUserCenter ? View.VISIBLE : View.GONE);
        tvMCGeneralSecondSubtitle.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.iv_m_c_general_back, R.id.tv_m_c_general_subtitle, R.id.tv_m_c_general_second_subtitle})
    public void onClick(View view) {
        // One method serves all three ids from the @OnClick annotation and the generated binder.
        switch (view.getId()) {
            case R.id.iv_m_c_general_back:
                finish();
                break;
            case R.id.tv_m_c_general_subtitle://设置管理员
                setManager();
                break;
            case R.id.tv_m_c_general_second_subtitle://完成
                confirm();
                break;
        }
    }

    /**
     * 设置管理员的请求
     */
    private void confirm() {
        // For example, selected senders "a" and "c" give "a,c,", and the trailing comma is then
        // cut to give "a,c". With nothing selected, an empty string is sent.
        String managerId = "";
        for(int i = 0; i < mList.size(); i ++ ){
            if(mList.get(i).isSelectede){
                //采用逗号把它连接起来发送给后台
                managerId = managerId + mList.get(i).senduserId+",";
            }
        }
        //把最后的逗号给删掉
        if(managerId.contains(",")){
            int deleteIndex = managerId.lastIndexOf(",");
            managerId = managerId.substring(0, deleteIndex);
        }
        // The flag is always "1", so this path only ever marks senders as managers.
        commitData(managerId,"1");
    }

    private void commitData(String managerId, String isManager) {
        String userId = getIntent().getStringExtra("userId");
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8089/liveInterface/live/examine!setRoomManager.action")
                .addParams("userId", userId)
                .addParams("managerIds", managerId)
                .addParams("isManager",isManager)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SxbLog.e("设定管理员 Exception ---》",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(!TextUtils.isEmpty(response)){
                            SxbLog.e("设定管理员 response ---》",response);
                            JSONObject jsonObject = JSONUtil.String2JSONObject(response);
                            String status = JSONUtil.getStringValue(jsonObject,"status");
                            // On failure the server's "msg" is toasted and selection mode stays
                            // on, so the user can adjust the picks and press done again.
                            if(status.equals("0")){
                                complete();
                            }else {
                                MyToastUtil.show(WealthyListActivity.this, JSONUtil.getStringValue(jsonObject,"msg"));
                            }
                        }
                    }
                });
    }

    private void complete() {
        // Leaves each bean's isSelectede as it is, so entering selection mode again shows the
        // earlier picks as checked.
        startSetManager = false;
        tvMCGeneralSubtitle.setVisibility(View.VISIBLE);
        tvMCGeneralSecondSubtitle.setVisibility(View.GONE);
        // Redrawing hides the radio buttons, since getView now takes the startSetManager false
        // branch.
        adapter.notifyDataSetChanged();
    }

    private void setManager() {
        // Swaps the set-managers button for the done button; the redraw then shows a radio button
        // on every row.
        tvMCGeneralSubtitle.setVisibility(View.GONE);
        tvMCGeneralSecondSubtitle.setVisibility(View.VISIBLE);
        startSetManager = true;
        adapter.notifyDataSetChanged();
    }

    private class WealthyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // Row count follows mList, so the list is empty before data arrives.
            return mList!= null?mList.size():0;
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
            // Recycled rows reuse the child views cached in the tag, avoiding findViewById on each
            // bind.
            ViewHolder holder = null;
            if(convertView == null){
                holder = new ViewHolder();
                convertView = View.inflate(WealthyListActivity.this,R.layout.activity_wealthy_lv_item,null);
                holder.tvWealthyLvItemNum = (TextView) convertView.findViewById(R.id.tv_wealthy_lv_item_num);
                holder.ivWealthyLvUserimg = (CircleImageView) convertView.findViewById(R.id.iv_wealthy_lv_userimg);
                holder.tvWealthyLvUsername = (TextView) convertView.findViewById(R.id.tv_wealthy_lv_username);
                holder.tvWealthyLvContribution = (TextView) convertView.findViewById(R.id.tv_wealthy_lv_contribution);
                holder.rbWealthy = (RadioButton) convertView.findViewById(R.id.rb_wealthy);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            if(startSetManager){
                holder.rbWealthy.setVisibility(View.VISIBLE);
                // The checked state comes from the bean on every bind, because a recycled radio
                // button may still show another row's state.
                holder.rbWealthy.setChecked(mList.get(position).isSelectede);

                // A new listener is attached on each bind so it captures this row's position. The
                // click toggles the bean, and the redraw brings the button back in line with it;
                // this is how a checked button can be unchecked.
                holder.rbWealthy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.get(position).isSelectede = !mList.get(position).isSelectede;
                        adapter.notifyDataSetChanged();
                    }
                });
            }else{
                holder.rbWealthy.setVisibility(View.GONE);
            }
            // Rank is 1-based, so position 0 shows "1".
            holder.tvWealthyLvItemNum.setText(String.valueOf(position + 1));
            // Glide loads the avatar into the circular view and shows the cover background image
            // if the load fails.
            Glide.with(WealthyListActivity.this).load(mList.get(position).userHeaderImg).error(R.mipmap.cover_background).into(holder.ivWealthyLvUserimg);
            holder.tvWealthyLvUsername.setText(mList.get(position).nickName);
            holder.tvWealthyLvContribution.setText("贡献H币："+mList.get(position).hMoney);

            return convertView;
        }

        /**
         * Caches one row's child views so getView can fill a recycled row directly.
         */
        class ViewHolder{
            TextView tvWealthyLvItemNum;
            RadioButton rbWealthy;
            CircleImageView ivWealthyLvUserimg;
            TextView tvWealthyLvUsername;
            TextView tvWealthyLvContribution;
        }
    }
}
