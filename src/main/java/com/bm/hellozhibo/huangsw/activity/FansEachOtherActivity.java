/*
 * Shows the user's mutual followers, lets them tick entries, and returns the chosen user ids to
 * the calling screen. InitData builds the list and adapter and then requests up to 1000 entries in
 * one page from the server, and a successful non-empty reply replaces the list contents. The list
 * is shared by the adapter, the row-tap handler and the request callback. Tapping a row flips its
 * isAttention flag. Tapping the confirm layout joins the touserid of every flagged row with commas
 * and returns it as "role_uids" with RequestDataCode.REQTURN_RESULT_CODE before finishing.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.adapters.FansAdapter;
import com.bm.hellozhibo.huangsw.afinal.RequestDataCode;
import com.bm.hellozhibo.huangsw.afinal.bean.BaseFasBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.FastJsonUtils;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FansEachOtherActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.img_fans_back)
    ImageView imgFansBack;
    @Bind(R.id.ll_fans_ok)
    LinearLayout llFansOk;
    @Bind(R.id.listview_fans)
    ListView listviewFans;

    /**
     * This instance is handed to the adapter once and is only cleared and refilled after that, so
     * the adapter keeps seeing current data.
     */
    private List<BaseFasBean.PageDataBean> list;
    private FansAdapter adapter;

    @Override
    protected void InitView() {
        setContentView(R.layout.activity_fans_each_other);
    }

    @Override
    protected void InitId() {
        ButterKnife.bind(this);
        imgFansBack.setOnClickListener(this);
        llFansOk.setOnClickListener(this);
    }

    @Override
    protected void InitData() {
        list = new ArrayList<>();
        adapter = new FansAdapter(this, list);
        listviewFans.setAdapter(adapter);

        listviewFans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the list directly. Its flag is flipped and the list
                // is redrawn so the row shows its new state.
                list.get(position).setIsAttention(!list.get(position).isAttention());
                adapter.notifyDataSetChanged();
            }
        });

        getFans();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_fans_back:
                finishActivity();
                break;
            case R.id.ll_fans_ok:
                // With no entries loaded, nothing is returned to the caller. Only a toast is shown
                // and the screen stays open.
                if (list != null && list.size() > 0) {
                    String role_uids = "";
                    for (int i = 0; i < list.size(); i++) {
                        BaseFasBean.PageDataBean pageDataBean = list.get(i);
                        if (pageDataBean.isAttention()) {
                            // The ids are joined in list order. If the rows with ids "12" and "30"
                            // are flagged, the value goes "" then "12" then "12,30". If none are
                            // flagged, "" is returned.
                            role_uids = TextUtils.isEmpty(role_uids) ? pageDataBean.getTouserid() : role_uids + "," + pageDataBean.getTouserid();
                        }
                    }

                    Intent intent = new Intent();
                    intent.putExtra("role_uids", role_uids);
                    setResult(RequestDataCode.REQTURN_RESULT_CODE, intent);
                    finishActivity();
                } else {
                    showToast(TAG, "您当前没有邀请互关好友");
                }
                break;
        }
    }

    private void getFans() {
        showProgress();
        // The request asks for page 1 with a page size of 1000 for the current user's id, so only
        // the first 1000 mutual followers can ever appear.
        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/followUser!getFollowToFollowList.action").addParams("pageSize", "1000").addParams("pageIndex", "1").addParams("userId", MySelfInfo.getInstance().getId()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgress();
                showToast(TAG, "请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body is treated the same as having no mutual followers.
                if (!TextUtils.isEmpty(response)) {
                    BaseFasBean baseFasBean = FastJsonUtils.parseObject(response, BaseFasBean.class);
                    // Only status "0" counts as success. Any other status shows the server's
                    // message.
                    if ("0".equals(baseFasBean.getStatus())) {//成功
                        if (baseFasBean.getPageData() != null && baseFasBean.getPageData().size() > 0) {
                            // Clearing before addAll means a repeated load replaces the rows
                            // instead of adding them a second time.
                            list.clear();
                            list.addAll(baseFasBean.getPageData());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(TAG, "您还没有互关好友");
                        }
                    } else {
                        showToast(TAG, baseFasBean.getMsg());
                    }
                } else {
                    showToast(TAG, "您还没有互关好友");
                }

                // The progress indicator is dismissed after every branch of a parsed reply, and
                // onError dismisses it on its own path.
                dismissProgress();
            }
        });
    }

}
