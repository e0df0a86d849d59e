/*
 * Shows the paged live-room list under a swipe-to-refresh layout, with an image slider as the list
 * header and a loading footer. onCreateView wires the views and starts two independent requests.
 * getData fetches five rooms per page; its callback replaces the list for page 1 or appends to it,
 * and builds the adapter on the first success. getSliderData fills the slider through setSlider.
 * The page counter, the loading flag and liveList are shared by the scroll listener, the refresh
 * handler and these callbacks, and loading blocks a second page request until the first one
 * answers. Tapping a room copies its fields into CurLiveInfo before LiveActivity is opened.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.adapters.LiveShowAdapter;
import com.bm.hellozhibo.bean.LiveListBean;
import com.bm.hellozhibo.bean.LiveListNewBean;
import com.bm.hellozhibo.model.CurLiveInfo;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.presenters.viewinface.LiveListView;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentLiveList extends Fragment implements View.OnClickListener,LiveListView,SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "FragmentLiveList";
    /**
     * Endpoint for the room list; getData posts page, pagesize, order and uid to it.
     */
    public static final String GET_LIVELIST="https://api.example:8086/index.php/Zhibo/item";

    private ListView mLiveList;
    private SliderLayout mSlider;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private ArrayList<LiveListBean> liveList = new ArrayList<LiveListBean>();
    private LiveShowAdapter adapter;
    private LiveListNewBean liveListBean;
    /**
     * Next page to request. It starts at 1 and onRefresh resets it to 1. It goes up after a
     * status-0 response: always for page 1, and for later pages only when rows came back, so an
     * empty page is asked for again on the next scroll.
     */
    private int page=1;
    /**
     * Sort key sent as the order parameter; nothing in this class changes it.
     */
    private String order="watch_count";
    private int lastVisibleIndex;//ListView最后一个可见item的索引
    private boolean loading;//列表请求未返回时不再请求
    private View mFooterView;
    /**
     * Inner layout of the footer; hideLoadAnimation toggles its visibility.
     */
    private LinearLayout lvFooterController;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.liveframent_layout, container, false);
        mLiveList=(ListView)view.findViewById(R.id.live_list);
        mSwipeRefreshLayout= (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout_list);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        View mView = View.inflate(getActivity(), R.layout.livelist_top_banner, null);
        mFooterView = View.inflate(getActivity(), R.layout.livelist_load_footer, null);
        lvFooterController = (LinearLayout) mFooterView.findViewById(R.id.lv_footer_controller);
        mSlider = (SliderLayout)mView.findViewById(R.id.livelist_top_slider);
        // The header and footer are added before getData's callback sets an adapter. The header
        // shifts every room down by one list position, which the click handler below accounts for.
        mLiveList.addHeaderView(mView);
        mLiveList.addFooterView(mFooterView);
        setListviewLoadListener();
        // 初始化数据

        getData(page,order);
        // The list and slider requests run in parallel and neither waits for the other.
        getSliderData();
        mLiveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                 // 跳过头部轮播图和底部加载条
                 if (i > 0 && i <= liveList.size()) {

                    // The header is at position 0, so the room at position i is liveList[i-1].
                    // With three rooms, positions 1 to 3 are rooms and 4 is the footer, which the
                    // size check excludes.
                    LiveListBean data = liveList.get(i - 1);

                    // Tapping one's own room only shows a toast and does not enter it.
                    if(data.getHost_uid().equals(MySelfInfo.getInstance().getId())){
                        Toast.makeText(getActivity(),"this room don't exist",Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(getActivity(), LiveActivity.class);
                        intent.putExtra("id_status", 0);
                        // The joiner is marked with id status 0, both in the intent extra and on
                        // MySelfInfo.
                        MySelfInfo.getInstance().getCache(getActivity());
                        MySelfInfo.getInstance().setIdStatus(0);
                        CurLiveInfo.setHostID(data.getHost_uid());
                        CurLiveInfo.setHostName(data.getHost_username());
                        CurLiveInfo.setHostAvator(data.getHost_avatar());
                        // av_room_id, watch_count and admire_count must hold decimal integers,
                        // since Integer.parseInt throws NumberFormatException otherwise; for
                        // example a watch_count of "12" gives 13 members.
                        CurLiveInfo.setRoomId(Integer.parseInt(data.getAv_room_id()));
                        CurLiveInfo.setRoomNum(data.getChat_room_id());
                        CurLiveInfo.setMembers(Integer.parseInt(data.getWatch_count()) + 1);//因为自己算上去
                        CurLiveInfo.setAdmires(Integer.parseInt(data.getAdmire_count()));
                        CurLiveInfo.setAddress(data.getAddress());
                        startActivity(intent);


                        SxbLog.i(TAG, "PerformanceTest  join Live     " + SxbLog.getTime());
                    }

                }
            }
        });

        return view;
    }

    private void getSliderData(){
        // Slider data comes from a separate endpoint; an error is only logged and leaves the
        // slider as it was.
        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/liveUser!getLbtList.action").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                SxbLog.e("首页轮播图 Exception---》",e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty response, unparsable JSON, or status "0" with an empty resultMap leaves
                // the slider untouched. A missing resultMap or any other status hides it.
                if (!TextUtils.isEmpty(response)){
                    SxbLog.e("首页轮播图 response---》",response);
                    JSONObject resultobj= JSONUtil.String2JSONObject(response);
                    if (resultobj!=null){
                        String status=JSONUtil.getStringValue(resultobj,"status");
                        if (status.equals("0")){
                            JSONArray resultMap= JSONUtil.getJSONArray(resultobj,"resultMap");
                            if(resultMap==null){
                                mSlider.setVisibility(View.GONE);
                            }else{
                                if (resultMap.length()>0){
                                 // setSlider reads resultMap again from the whole object.
                                 setSlider(resultobj);
                                }
                            }

                        }else {
                            mSlider.setVisibility(View.GONE);
                        }

                    }
                }
            }
        });
    }


    private void setListviewLoadListener() {
        mLiveList.setOnScrollListener(new AbsListView.OnScrollListener() {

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
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !loading && adapter != null && lastVisibleIndex == adapter.getCount()) {
                    // The next page loads only when scrolling has stopped, no request is pending,
                    // the adapter exists (so the first page has arrived) and the footer is the
                    // last visible row.
                    SxbLog.e("滑到底部刷新？","进行刷新");
                    getData(page,order);
                }
            }

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // ListView positions count the header and the footer, so the footer sits at
                // adapter.getCount()+1; subtracting 2 makes this equal getCount() exactly when the
                // footer is visible. With 5 rooms, first 2 and 5 visible gives last position 6,
                // the footer, and 2+5-2 = 5.
                lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;//注意:增加1个footview 需要-2.
            }
        });

    }

    /**
     * Passing true shows the footer controller; passing false hides it unless it is already gone.
     */
    private void hideLoadAnimation(boolean visiable){
        if (visiable){
            lvFooterController.setVisibility(View.VISIBLE);
        }else{
            if (lvFooterController.getVisibility()!=View.GONE){
                lvFooterController.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The page argument shadows the field: the argument is what gets sent and what the failure
     * branch checks, while the success branch checks the field. loading is set first so the scroll
     * listener won't start a second request while this one is pending.
     */
    private void getData(final int page,String order){
        loading = true;


        // Five rooms per page; uid is the current user's id.
        OkHttpUtils.post().url(GET_LIVELIST)
                .addParams("page",String.valueOf(page))
                .addParams("pagesize", "5")
                .addParams("order",order)
                .addParams("uid", MySelfInfo.getInstance().getId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks clear loading and stop the refresh spinner, so a failed call does
                // not block later scroll loads.
                loading = false;
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                loading = false;
                SxbLog.e("直播列表---------》",response);
                // processData stores the parsed bean in liveListBean, which the rest of this
                // callback reads.
                processData(response);
                //ListView适配器实现刷新
                //当调用notifyDataSetChanged() 就会导致getView的重新执行，重新在获得getView()中返回的View.
                if (liveListBean.getStatus()==0) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Page 1 (the first load or a pull-to-refresh) replaces the list. A null list
                    // from the server becomes an empty one, so the adapter always receives a list.
                    if (FragmentLiveList.this.page == 1) {
                        if (liveList != null)
                        liveList.clear();
                        // The old list is cleared before the field points at the server's list;
                        // the adapter keeps the old reference until fresh is called below.
                        liveList = liveListBean.getData().getLiveList();
                        if (liveList == null)
                            liveList = new ArrayList<LiveListBean>();
                        FragmentLiveList.this.page++;
                    } else {
                        ArrayList<LiveListBean> liveListTemp=liveListBean.getData().getLiveList();
                        // On later pages, a null or empty result hides the footer and returns
                        // early, so page stays put and the adapter is not touched.
                        if (liveListTemp==null){
                            hideLoadAnimation(false);
                            return;
                        }
                        if(liveListTemp.size()==0){
                            hideLoadAnimation(false);
                            return;
                        }
                        liveList.addAll(liveListTemp);
                        FragmentLiveList.this.page++;
                    }
                    SxbLog.e("加载后1———livelist", liveList.toString());
                    // The adapter is created on the first successful response. After that, fresh
                    // hands it the current list, which after page 1 may be a new instance.
                    if (adapter==null) {
                        SxbLog.e("加载后2———livelist", liveList.toString());
                        adapter = new LiveShowAdapter(getActivity(), R.layout.item_liveshow, liveList);
                        mLiveList.setAdapter(adapter);

                    }else{
                        SxbLog.e("加载后3———livelist", liveList.toString());
                        adapter.fresh(liveList);
                        adapter.notifyDataSetChanged();

                    }

                }else{
                    mSwipeRefreshLayout.setRefreshing(false);
                    hideLoadAnimation(false);
                    // For a non-zero status, page here is the argument that was sent. A failed
                    // first page clears the rows and still sets or refreshes the adapter so the
                    // list shows empty.
                    if (page==1){
                        if (liveList!=null)
                            liveList.clear();
                        if (adapter==null) {
                            adapter = new LiveShowAdapter(getActivity(), R.layout.item_liveshow, liveList);
                            mLiveList.setAdapter(adapter);

                        }else{
                            adapter.fresh(liveList);

                        }
                    }

                }
            }

        });

    }
//临时添加数据
    private String addData(String response){
        // Parses the response, finds data.liveList and appends its first element to that array
        // five more times, then returns the reserialized JSON. If no first element is found, the
        // response is returned unchanged.
        JSONObject result=JSONUtil.String2JSONObject(response);
        JSONArray array= JSONUtil.getJSONArray(JSONUtil.getJSONObject(result,"data"),"liveList");
        JSONObject content= JSONUtil.getJSONObject(array,0);
        if (content!=null){
            for (int i=0;i<5;i++){
                array.put(content);
            }
            SxbLog.e("LiveList-----------json", result.toString());
            response=result.toString();
        }
        return response;
    }
    private void processData(String response) {
        Gson gson=new Gson();

        // Gson maps the raw JSON onto LiveListNewBean, and the result replaces the previous bean.
        liveListBean=gson.fromJson(response, LiveListNewBean.class);
    }

    private void setSliderWidthAndHeight(SliderLayout mSlider){

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams para;
        para = mSlider.getLayoutParams();
        // The height is 0.4372 of the screen width: on a 1080-pixel-wide screen, 1080*0.4372 =
        // 472.18, which the cast turns into 472 px.
        para.height = (int) (dm.widthPixels * 0.4372 );
        para.width = dm.widthPixels;
        mSlider.setLayoutParams(para);

    }
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void showFirstPage(ArrayList<LiveListBean> result) {

    }

    private void setSlider(JSONObject resultobj) {
        // Old slides are removed first so a pull-to-refresh does not add the same images again.
        mSlider.removeAllSliders();
        JSONArray resultMap=JSONUtil.getJSONArray(resultobj,"resultMap");
        if (resultMap==null){
            mSlider.setVisibility(View.GONE);
        }else{
            // A slider hidden by an earlier failed load is shown again.
            if (mSlider.getVisibility()==View.GONE){
                mSlider.setVisibility(View.VISIBLE);
            }

            setSliderWidthAndHeight(mSlider);
            // Three parallel collections indexed by resultMap position: the i-th image, the value
            // later passed as url, and the value passed as title.
            Map<String,String> url_maps = new HashMap<String, String>();
            final ArrayList<String> linkList=new ArrayList<>();
            final ArrayList<String> titlekList=new ArrayList<>();
            for (int i=0;i<resultMap.length();i++){
                JSONObject object= JSONUtil.getJSONObject(resultMap,i);
                url_maps.put(String.valueOf(i),JSONUtil.getStringValue(object,"imgSrc"));
                linkList.add(JSONUtil.getStringValue(object,"tzdz"));
                titlekList.add(JSONUtil.getStringValue(object,"imgMc"));
            }
            for(int i = 0; i < url_maps.size(); i++) {
                // Copied into a final local so each click listener reads its own slide's entries.
                final int finalI = i;
                DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());
                defaultSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        String linkUrl=linkList.get(finalI);
                        // Slides with an empty link do nothing when tapped.
                        if (!TextUtils.isEmpty(linkUrl)) {
                                Intent intent=new Intent(getActivity(),LinkWebViewActivity.class);
                                intent.putExtra("title",titlekList.get(finalI));
                                intent.putExtra("url",linkUrl);
                                startActivity(intent);
                        }
                    }
                });
                defaultSliderView.image(url_maps.get(String.valueOf(i)));
                mSlider.addSlider(defaultSliderView);
            }
            mSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            mSlider.setCustomAnimation(new DescriptionAnimation());

            mSlider.setPresetTransformer(0);
            // Cycles automatically with 8000 ms timings; the final true lets cycling resume after
            // the user touches the slider.
            mSlider.startAutoCycle(8000, 8000, true);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes getData's callback replace the list rather than append to it;
        // the slider is reloaded as well.
        page=1;
        getData(page,order);
        getSliderData();
    }
}
