/*
 * Lets the user pick a sex filter and one city from a paged server list, then opens
 * LiveListActivity with both choices. onCreate binds the views, sets up the title and the
 * pull-to-refresh list, then applies the first filter, which resets the page and fetches page 1.
 * Each fetch posts page, page size and sex; a successful reply goes to setData, which replaces or
 * extends mList and advances page. The adapter draws mList and keeps at most one row checked, and
 * confirm reads that row through check(). The fields page, sex, check and mList are shared by all
 * these steps.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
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
import com.bm.hellozhibo.bean.FilterBean;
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

public class FilterActivity extends BaseActivity {

    @Bind(R.id.iv_m_c_general_back)
    ImageView      ivMCGeneralBack;
    @Bind(R.id.tv_m_c_general_title)
    TextView       tvMCGeneralTitle;
    @Bind(R.id.tv_m_c_general_subtitle)
    TextView       tvMCGeneralSubtitle;
    @Bind(R.id.pull_lv_filter)
    PullToRefreshListView pullLvFilter;
    @Bind(R.id.iv_filter_img1)
    ImageView      ivFilterImg1;
    @Bind(R.id.iv_filter_img2)
    ImageView      ivFilterImg2;
    @Bind(R.id.iv_filter_img3)
    ImageView      ivFilterImg3;
    /**
     * Created in initListview and, if missing, in setData. It reads mList directly, so refreshing
     * the list means changing mList and then notifying the adapter.
     */
    private FilterAdapter mAdapter;
    /**
     * Stays null until the first successful reply; check() uses that to tell "no data" apart from
     * "nothing selected".
     */
    private List<FilterBean> mList = null;
    /**
     * Next page to request. It is reset to 1 by pull-down and by every filter change, and setData
     * advances it after each accepted page.
     */
    private int page = 1;// 默认的页码
    @Bind(R.id.tv_m_c_general_second_subtitle)
    TextView tvMCGeneralSecondSubtitle;
    @Bind(R.id.tv_filter_confirm)
    TextView tvFilterConfirm;
    @Bind(R.id.tv_filter_text1)
    TextView tvFilterText1;
    @Bind(R.id.tv_filter_text2)
    TextView tvFilterText2;
    @Bind(R.id.tv_filter_text3)
    TextView tvFilterText3;
    /**
     * Sent as the sex request parameter and passed to the next screen as text; initTopImgAndText
     * sets it to 0, 1 or 2.
     */
    private int sex = 0;// 选中状态的性别类型
    /**
     * Index into mList written by check() and read by confirm(), so confirm() depends on check()
     * having just returned true.
     */
    private int check;// 选中状态的item下标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Binding must come before init, because every init step uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //初始化titlebar
        initTitle();
        // 初始化主要内容
        initContent();

    }

    private void initContent() {
        //初始化listview
        initListview();
        //设置网络请求
        initTopImgAndText(0);
    }

    /*
    * 发送网络请求
    * */
    private void requestData() {
        // Page size is fixed at 10. onRefreshComplete is called on an error, on an empty reply and
        // on a status other than "0", so the refresh spinner does not stay open in those cases.
        OkHttpUtils.post()
                .url("https://api.example:8086/index.php/Zhibo/addressList")
                .addParams("page",String.valueOf(page))
                .addParams("pagesize","10")
                .addParams("sex",String.valueOf(sex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SxbLog.e("筛选城市列表 Exception----》",e.toString());
                        pullLvFilter.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)){
                            SxbLog.e("筛选城市列表 response----》",response);
                            JSONObject jsonObject = JSONUtil.String2JSONObject(response);
                            if (JSONUtil.getStringValue(jsonObject, "status").equals("0")){
                                setData(jsonObject);
                                // The first load, started from initTopImgAndText, is not a pull
                                // gesture, so completion is signalled only while the list is
                                // actually refreshing.
                                if (pullLvFilter.isRefreshing()){
                                    pullLvFilter.onRefreshComplete();
                                }
                            }else {
                                pullLvFilter.onRefreshComplete();
                            }
                        }else {
                            pullLvFilter.onRefreshComplete();
                        }
                    }
                });
    }

    /* 
    * 设置数据
    * */
    private void setData(JSONObject jsonObject) {
        // On page 1 the reply replaces mList's contents; later pages are first parsed into
        // tempList so an empty page can be detected. Example: page 1 returns three cities, so
        // mList becomes [A checked, B, C] and page becomes 2; a pull-up then returns two more,
        // which are appended unchecked, and page becomes 3.
        if (mList == null){
            mList = new ArrayList<FilterBean>();
        }
        List<FilterBean> tempList = new ArrayList<FilterBean>();
        JSONObject data = JSONUtil.getJSONObject(jsonObject, "data");
        JSONArray liveList = JSONUtil.getJSONArray(data, "liveList");
        if (page==1){
            if (mList!=null){
                mList.clear();
            }
            setDefaultCheck(liveList, mList);//初次进入，默认把筛选性别所对应的第一个城市、观看人数默认为选中状态
        }else {
            setDefaultCheck(liveList, tempList);
            // An empty later page ends the refresh and returns before page++, so the next pull-up
            // asks for the same page again.
            if (tempList == null |tempList.size()==0){
                pullLvFilter.onRefreshComplete();
                return;
            }else {
                mList.addAll(tempList);
            }
        }
        if (mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }else {
            mAdapter = new FilterAdapter();
            pullLvFilter.setAdapter(mAdapter);
        }
        page++;
    }
    /*
    * 设置默认的选中状态
    * */
    private void setDefaultCheck(JSONArray liveList, List<FilterBean> tempList) {
        // Only the first city of page 1 is marked checked and later pages start unchecked, so a
        // non-empty first page begins with its first city selected.
        for (int i=0;i<liveList.length();i++){
            JSONObject cityObject = JSONUtil.getJSONObject(liveList, i);
            FilterBean fb = new FilterBean();
            fb.cityName = JSONUtil.getStringValue(cityObject,"address");
            fb.watchCount = JSONUtil.getStringValue(cityObject,"count");
            if (page==1){
                if (i==0){
                    fb.isCheck = true;
                }else{
                    fb.isCheck = false;
                }
            }else{
                fb.isCheck = false;
            }
            tempList.add(fb);
        }
    }
    /*
       * 初始化listview
       * */
    private void initListview() {
        pullLvFilter.getRefreshableView().setSelector(R.color.transparent);//去掉点击的背景色
        pullLvFilter.setShowIndicator(false);//去掉指示器
        // Mode BOTH enables both gestures. Pulling down resets page to 1 and reloads; pulling up
        // requests whatever page holds, which setData has already advanced.
        pullLvFilter.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new FilterAdapter();
        pullLvFilter.setAdapter(mAdapter);
        pullLvFilter.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }
        });
    }
    /*
     * 初始化titlebar
     * */
    private void initTitle() {
        tvMCGeneralTitle.setText("筛选");
        tvMCGeneralSubtitle.setVisibility(View.GONE);
    }

    /**
     * One handler serves all five clickable views, and each view is matched by its resource id.
     */
    @OnClick({R.id.iv_m_c_general_back,R.id.tv_filter_confirm,R.id.iv_filter_img1,R.id.iv_filter_img2,R.id.iv_filter_img3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_m_c_general_back:
                //返回上一页
                finish();
                break;
            case R.id.iv_filter_img1://选择男
                initTopImgAndText(0);
                break;
            case R.id.iv_filter_img2://选择女
                initTopImgAndText(1);
                break;
            case R.id.iv_filter_img3://选择所有人
                initTopImgAndText(2);
                break;
            case R.id.tv_filter_confirm:
                //确定按钮，跳转到直播列表界面
                if (check()){
                    confirm();
                }
                break;
        }
    }
    /*
    * 确定按钮的method
    * */
    private void confirm(){
        //跳转
        Intent intent = new Intent(this,LiveListActivity.class);
        // Both extras are strings, so sex is sent as its decimal text.
        intent.putExtra("sex",String.valueOf(sex));
        intent.putExtra("address",mList.get(check).cityName);
        startActivity(intent);
    }
    /*
    * 判断数据中是否有选中的，若有，选中的item赋值给check
    * */
    private boolean check() {
        // Returns the first checked row; since the adapter keeps at most one row checked, this is
        // also the only one. A null list and a list with no checked row show different toasts.
        if (mList!=null){
            for (int i=0;i<mList.size();i++){
                boolean isCheck = mList.get(i).isCheck;
                if (isCheck){
                    check = i;
                    return true;
                }
            }
            showToast("请选中一个");
            return false;
        }else{
            showToast("暂无数据");
            return false;
        }
    }


    /*
    * 设置选中状态的图片？
    * */
    private void initTopImgAndText(int index) {
        // All three icons and labels are first reset to their unselected look, and then only the
        // chosen one is highlighted. Page goes back to 1 and a request is sent, so changing the
        // filter reloads from page 1 and re-checks its first city. An index outside 0 to 2 leaves
        // all three unselected and sex unchanged, but still reloads.
        initDefImg();
        initDefText();
        page = 1;
        switch (index) {
            case 0://选择男
                tvFilterText1.setTextColor(getResources().getColor(R.color.colorTextG4));
                ivFilterImg1.setBackgroundResource(R.drawable.filter_men_press);
                sex = 0;//0表示男
                break;
            case 1://选择女
                tvFilterText2.setTextColor(getResources().getColor(R.color.colorTextG4));
                ivFilterImg2.setBackgroundResource(R.drawable.filter_women_press);
                sex = 1;//1表示女
                break;
            case 2://选择全部
                tvFilterText3.setTextColor(getResources().getColor(R.color.colorTextG4));
                ivFilterImg3.setBackgroundResource(R.drawable.filter_all_press);
                sex = 2;//2表示所有人
                break;
        }
        requestData();
    }

    private void initDefText() {
        tvFilterText1.setTextColor(getResources().getColor(R.color.colorTextG2));
        tvFilterText2.setTextColor(getResources().getColor(R.color.colorTextG2));
        tvFilterText3.setTextColor(getResources().getColor(R.color.colorTextG2));
    }

    /*
     * 设置默认的图片？
     * */
    private void initDefImg() {
        ivFilterImg1.setBackgroundResource(R.drawable.filter_men_unpress);
        ivFilterImg2.setBackgroundResource(R.drawable.filter_women_unpress);
        ivFilterImg3.setBackgroundResource(R.drawable.filter_all_unpress);
    }

    /**
     * Reads mList whenever it draws, and reports zero rows while mList is null.
     */
    private class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList!=null?mList.size():0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Rows are recycled: a new row is inflated, with its views cached in a ViewHolder tag,
            // only when no old row is passed in.
            if (convertView == null){
                convertView = View.inflate(FilterActivity.this,R.layout.activity_filter_lv_item,null);
                holder = new ViewHolder();
                holder.rbFilter = (RadioButton) convertView.findViewById(R.id.rb_filter);
                holder.tvFilterCityname = (TextView) convertView.findViewById(R.id.tv_filter_cityname);
                holder.tvFilterWatchcount = (TextView) convertView.findViewById(R.id.tv_filter_watchcount);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvFilterCityname.setText(mList.get(position).cityName);
            holder.tvFilterWatchcount.setText(mList.get(position).watchCount);
            holder.rbFilter.setChecked(mList.get(position).isCheck);
            // The listener is replaced on every bind, so it refers to this row's current position
            // and not the position the recycled view last showed.
            holder.rbFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the tapped row and clears all the others, so at most one row is
                    // checked. Example: with A checked, tapping C leaves only C checked; tapping C
                    // again leaves none, and the confirm button then shows the select-one toast.
                    mList.get(position).isCheck = !mList.get(position).isCheck;
                    for (int i=0;i<mList.size();i++){
                        if (i == position){
                            //是否选中，不改变
                        }else{
                            //其余设置不选中
                            mList.get(i).isCheck = false;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder{
            RadioButton rbFilter;
            TextView tvFilterCityname;
            TextView tvFilterWatchcount;
        }
    }

}
