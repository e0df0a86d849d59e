/*
 * Shows hot topics in a pull-to-refresh list, loaded page by page through POST requests, and
 * returns the tapped topic to the screen that started it. InitView sets the layout, InitId binds
 * views through ButterKnife and sets up the header and list, and InitData creates the shared list
 * and adapter before the first request. InitData then installs the refresh and item-click
 * listeners. getSubjectList is the only code that fills the list and moves page; the first load
 * and both pull directions go through it.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.adapters.SelectLiveSubjectAdapter;
import com.bm.hellozhibo.huangsw.afinal.RequestDataCode;
import com.bm.hellozhibo.huangsw.afinal.bean.HotSubjectBean;
import com.bm.hellozhibo.utils.FastJsonUtils;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelectLiveSubjiectActivity extends BaseActivity {

    @Bind(R.id.tv_m_c_general_subtitle)
    TextView tvMCGeneralSubtitle;
    @Bind(R.id.iv_m_c_general_back)
    ImageView ivMCGeneralBack;
    @Bind(R.id.tv_m_c_general_title)
    TextView tvMCGeneralTitle;
    @Bind(R.id.pull_lv_selectlive_subject)
    PullToRefreshListView pullLvSelectliveSubject;
    /**
     * The next page to request when appending. A successful page-1 load resets it to 2.
     */
    private int page = 1;
    private String pageSize = "10";
    /**
     * Shared with the adapter. getSubjectList changes it in place and then notifies the adapter,
     * so replacing it with a new list would leave the adapter showing the old one.
     */
    private List<HotSubjectBean.DataBean.LiveListBean> list;
    private SelectLiveSubjectAdapter adapter;

    @Override
    protected void InitView() {
        setContentView(R.layout.activity_select_live_subjiect);
    }

    @Override
    protected void InitId() {
        // Must run before the lines below, because it fills the @Bind fields through the generated
        // ViewBinder.
        ButterKnife.bind(this);
        ivMCGeneralBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        tvMCGeneralTitle.setText("热门话题");
        tvMCGeneralSubtitle.setVisibility(View.GONE);

        // BOTH enables both gestures: pull-down reloads page 1 and pull-up loads the next page.
        pullLvSelectliveSubject.setMode(PullToRefreshBase.Mode.BOTH);
        pullLvSelectliveSubject.setShowIndicator(false);
    }

    @Override
    protected void InitData() {
        list = new ArrayList<>();

        adapter = new SelectLiveSubjectAdapter(this, list);
        pullLvSelectliveSubject.setAdapter(adapter);
        // The first load runs as a refresh, so on success it replaces the empty list and sets page
        // to 2.
        getSubjectList(true);
        pullLvSelectliveSubject.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down asks for page 1 and replaces the list on success; page moves only
                // then. Pull-up appends the next page.
                getSubjectList(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                getSubjectList(false);
            }
        });
        pullLvSelectliveSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HotSubjectBean.DataBean.LiveListBean liveListBean = (HotSubjectBean.DataBean.LiveListBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("subtitle", liveListBean.getTopicTitle());
                intent.putExtra("topicId", liveListBean.getTopicId());
                // PublishStartLiveActivity's onActivityResult reads subtitle and topicId only
                // under this result code.
                SelectLiveSubjiectActivity.this.setResult(RequestDataCode.REQTURN_RESULT_SUBJECT_CODE, intent);
                finishActivity();
            }
        });
    }

    /**
     * isClear true asks for page 1 and replaces the list, false appends the next page. On an
     * error, an empty page or a nonzero status, page stays unchanged, so the next pull asks for the
     * same page again.
     */
    private void getSubjectList(boolean isClear) {
        // The page parameter is 1 for a refresh and the stored page otherwise. For example, after
        // one refresh page is 2, so a pull-up asks for page 2 and sets page to 3 on success.
        OkHttpUtils.post()//POST请求
                .url("https://live-test.example:8086/index.php/Zhibo/hotHuati")//地址
                .addParams("page", (isClear ? 1 : page) + "")//参数
                .addParams("pagesize", pageSize)//参数
                .build()//构建
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(TAG, "请求失败");
                        // The refresh indicator is closed on failure too; otherwise the list would
                        // stay in its loading state.
                        if (pullLvSelectliveSubject.isRefreshing()) {
                            pullLvSelectliveSubject.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (!TextUtils.isEmpty(response)) {
                            HotSubjectBean resBean = FastJsonUtils.parseObject(response, HotSubjectBean.class);
                            // A nonzero status skips the list update and shows no toast; only the
                            // refresh indicator is closed below.
                            if (resBean.getStatus() == 0) {
                                List<HotSubjectBean.DataBean.LiveListBean> beans = resBean.getData().getLiveList();
                                if (beans != null && beans.size() > 0) {
                                    if (isClear) {
                                        list.clear();
                                        list.addAll(beans);
                                        page = 2;
                                    } else {
                                        list.addAll(beans);
                                        page++;
                                    }
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    showToast(TAG, "没有更多记录了");
                                }
                            }
                        } else {
                            showToast(TAG, "请求失败");
                        }

                        // Runs for every parsed, empty or rejected response, so each pull gesture
                        // ends.
                        if (pullLvSelectliveSubject.isRefreshing()) {
                            pullLvSelectliveSubject.onRefreshComplete();
                        }

                    }
                });
    }
}
