/*
 * Shows a paged list loaded from the server and lets the user look up a user id, then displays the
 * server's message for that id. onCreate binds the views, builds the list with a hidden loading
 * footer, and fetches page 1. Scrolling to the footer fetches currentPage again, and currentPage
 * only advances when a page comes back with rows. The check button validates the input field and
 * posts it along with the current user's id, and any later edit to the input clears the shown
 * result. The title's right-hand text opens a one-to-one chat with customer service.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.adapters.CheckFreezeUserAdapter;
import com.bm.hellozhibo.bean.CheckBlackBean;
import com.bm.hellozhibo.huangsw.activity.PersonChatActivity;
import com.bm.hellozhibo.levin.CheckFreezeUserBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 已冻结用户解封查询
 */

public class CheckFreezeUserActivity extends BaseActivity {
    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_et_input_id)
    EditText mEtInputId;
    @Bind(R.id.m_tv_result)
    TextView mTvResult;
    @Bind(R.id.m_btn_check)
    Button mBtnCheck;
    @Bind(R.id.m_lv_rule)
    ListView mLvRule;

    /**
     * Inner layout of the footer row. It is made visible while a page loads and hidden again when
     * the request ends, whether it succeeds or fails.
     */
    private LinearLayout mFootViewRoot;
    /**
     * Next page to request. It is set to 1 in onCreate and raised by one after each successful
     * page that has rows.
     */
    private int currentPage = -1;
    /**
     * Position of the last visible row, kept up to date by onScroll and read when scrolling stops.
     */
    private int lastVisibleIndex;
    private CheckFreezeUserAdapter mAdapter;
    /**
     * All rows loaded so far across pages. The list is shared with the adapter, which is notified
     * after each append.
     */
    private List<CheckFreezeUserBean.PageDataEntity> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_checkfreezeuser);
        ButterKnife.bind(this);
        initView();
        // Paging starts at 1, so the first request asks for pageIndex 1 with pageSize 10.
        currentPage = 1;
        requestData(currentPage);
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.checkfreezeuser_str0));
        mTvTitleRight.setText(getString(R.string.checkfreezeuser_str4));
        mTvTitleRight.setVisibility(View.VISIBLE);
        mData = new ArrayList<>();
        // The footer is added before setAdapter, which older ListView versions require for a
        // footer to appear.
        addFoot();
        mAdapter = new CheckFreezeUserAdapter(this, mData);
        mLvRule.setAdapter(mAdapter);
        mLvRule.setSelector(R.color.transparent);
        setTextWatcher();
        mLvRule.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With no headers, the footer sits at the position equal to the adapter count, so
                // equality means the footer is on screen. For example, with a count of 10 and 7
                // rows visible from row 4, lastVisibleIndex is 4+7-1=10 and a page is fetched. The
                // size check skips loading until more than 9 rows, a full page of 10, are held.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                        lastVisibleIndex == mAdapter.getCount()
                        && mData.size() > 9 ) {
                    // 加载更多
                    if (mFootViewRoot != null) {
                        mFootViewRoot.setVisibility(View.VISIBLE);
                    }
                    // currentPage already points at the next page, because it was raised when the
                    // previous page arrived.
                    requestData(currentPage); // 下一页

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    private void requestData(int pageIndex) {
        String url = "https://203.0.113.10:8089/liveInterface/live/liveUser!getBanExplain.action";
        Map<String, String>  params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "10");
        OkHttpUtils.post().url(url).
                params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                if (mFootViewRoot != null) {
                    mFootViewRoot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(TAG, response);
                if (mFootViewRoot != null) {
                    mFootViewRoot.setVisibility(View.GONE);
                }
                CheckFreezeUserBean mBean = new Gson().fromJson(response, CheckFreezeUserBean.class);
                // A status of "0" marks success. Any other status shows the server's msg as a
                // toast and leaves the list unchanged.
                if ("0".equals(mBean.getStatus())) {
                    // 请求成功，更新页数
                    if (mBean.getPageData().size() > 0) {
                        currentPage++;
                        mData.addAll(mBean.getPageData());
                        mAdapter.notifyDataSetChanged();
                    }
                }else {
                    showToast(mBean.getMsg());
                }
            }
        });
    }

    private void addFoot() {
        View footView = View.inflate(this, R.layout.livelist_load_footer, null);
        mFootViewRoot = (LinearLayout) footView.findViewById(R.id.lv_footer_controller);
        // Passing false makes the footer row unselectable, so taps on it do nothing.
        mLvRule.addFooterView(footView, null, false);
        mFootViewRoot.setVisibility(View.GONE);
    }

    private void setTextWatcher() {
        mEtInputId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 数据变更，将结果文本框提示取消
                clearHintText();
            }
        });
    }

    /**
     *  清空查询结果文本框
     */
    private void clearHintText(){
        mTvResult.setText("");
    }

    private void setText(){
        // TODO: 设置查询结果文本
    }

    @OnClick({R.id.m_img_back, R.id.m_btn_check, R.id.m_tv_title_right})
    public void onClick(View view) {
        // Each case matches one of the three views the binder wired to this method.
        switch (view.getId()) {
            case R.id.m_img_back:
                finish();
                break;
            case R.id.m_btn_check:
                // 检查被冻结的用户
                toCheck(mEtInputId);
                break;
            case R.id.m_tv_title_right:
                // 跳转到客服界面
                jumpIntoPersonChatActivity();
                break;
        }
    }

    /**
     * 跟客服发起单聊
     */
    private void jumpIntoPersonChatActivity() {
        // Opens the chat screen in customer-service mode and passes the service account id and
        // display name as extras.
        Intent intent = new Intent(this, PersonChatActivity.class);
        intent.putExtra("isCustomerService", true);
        intent.putExtra("userid", "100119"); // 传入客服号码，相当于请求单聊进入给服号码
        intent.putExtra("username", "客服小助手");
        startActivity(intent);
    }

    private void toCheck(EditText mEtInputId) {
        // 校验合法性
        if (isInfoValid(mEtInputId)) {
            String url = "https://203.0.113.10:8089/liveInterface/live/liveUser!getSearchTitles.action";
            Map<String,String> params = new HashMap<>();
            // The query carries both the current user's id and the trimmed input as searchUId.
            params.put("userId", MySelfInfo.getInstance().getId());
            params.put("searchUId", mEtInputId.getText().toString().trim());
            OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Only logs the failure, so the result text stays as it was.
                    LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                }

                @Override
                public void onResponse(String response, int id) {
                    // 获取查询结果
                    LogUtil.e(TAG, response);
                    // 显示查询结果，刷新Ui
                    CheckBlackBean bean = new Gson().fromJson(response, CheckBlackBean.class);
                    // The server's msg is shown as the result and stays until the input is edited.
                    mTvResult.setText(bean.getMsg());
                }
            });
        }
    }

    /**
     * 校验id合法性
     * @param etInput 要检验的输入框
     * @return  true：通过校验；false 未通过
     */
    private boolean isInfoValid(EditText etInput){
        // Empty input shows a prompt toast and stops before any network call is made.
        if (TextUtils.isEmpty(etInput.getText())){
            showToast(getString(R.string.checkfreezeuser_str5));
            return false;
        }
        return true;
    }
}
