/*
 * Shows a country/region picker and returns the chosen entry's code and Chinese name to the
 * caller. The data comes from the asset countrycode.txt, which Gson parses into a RegionBean. That
 * bean feeds the pinned-header expandable list, the letter sidebar lookup and the child-click
 * handler. Group clicks keep at most one group expanded, tracked in expandFlag. Picking a child
 * sets the result and finishes the activity.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.levin.PinnedHeaderExpandableAdapter;
import com.bm.hellozhibo.levin.PinnedHeaderExpandableListView;
import com.bm.hellozhibo.levin.RegionBean;
import com.bm.hellozhibo.utils.CommonTools;
import com.bm.hellozhibo.utils.SideBar;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.google.gson.Gson;

/**
 * 描述:选择地区
 */
public class RegionSelectActivity extends BaseActivity {

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;

    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidebar)
    SideBar sidebar;
    @Bind(R.id.m_divider)
    View mDivider;
    @Bind(R.id.m_listview)
    PinnedHeaderExpandableListView mListview;


    /**
     * Custom result code sent back with the selection in place of RESULT_OK, so the caller must
     * compare against 6.
     */
    private static final int RESULT_REGION = 6;//地区选择

    private RegionBean mData;
    /**
     * Holding the open group's index lets GroupClickListener collapse exactly that group before
     * another one is expanded.
     */
    private int expandFlag = -1;//当前展开的组位置，-1表示没有展开的组
    private PinnedHeaderExpandableAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_regionselect);
        // Binding needs the content view already set, because the fields are looked up inside it.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 页面初始化
     */
    private void initView() {
        mTvTitle.setText("地区选择");

        String addressStr=CommonTools.getFromAssets(getApplicationContext(),"countrycode.txt");
        mData = new Gson().fromJson(addressStr, RegionBean.class);

        // Inflating with the list as parent but without attaching gives the header proper layout
        // params while the list itself positions it as the pinned header.
        mListview.setHeaderView(getLayoutInflater().inflate(R.layout.item_regiongroup, mListview, false));
        mAdapter=new PinnedHeaderExpandableAdapter(mData,getApplicationContext(),mListview);
        mListview.setAdapter(mAdapter);
        mListview.setOnGroupClickListener(new GroupClickListener());
        sidebar.setTextView(dialog);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // getSelectedPosition returns -1 when no group carries the touched letter, and the
                // list is then left where it is.
                if (mData != null) {
                    int pos = getSelectedPosition(mData, s);
                    if (-1 != pos) {
                        mListview.setSelectedGroup(pos);
                    }
                }
            }
        });

         /* 点击国家后返回区号和地区名称 */
        mListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The group and child positions index straight into mData, so this relies on the
                // adapter keeping mData's order.
                String code = mData.getRegion().get(groupPosition).getCountries().get(childPosition).getCode();
                String region = mData.getRegion().get(groupPosition).getCountries().get(childPosition).getNameCn();
                Intent intent = new Intent();
                intent.putExtra("code", code);
                intent.putExtra("region", region);
                setResult(RESULT_REGION, intent);
                finish();
                // Returning true marks the click as handled.
                return true;
            }
        });

    }


    //获取首字母在数据源中的位置
    private int getSelectedPosition(RegionBean data, String index) {
        // Linear scan that returns the first group whose index equals the letter; for example, "C"
        // with groups A, B, C gives 2.
        int pos = -1;
        for (int i = 0; i < data.getRegion().size(); i++) {
            if (index.equals(data.getRegion().get(i).getIndex())) {
                pos = i;
                break;
            }
        }
        return pos;
    }


    /**
     * Click group 3 with nothing open: expand 3, scroll it to the top, flag 3. Click 3 again:
     * collapse it, flag -1. Click 5 while 3 is open: collapse 3, expand and select 5. Returning
     * true suppresses the list's own toggle, which would otherwise undo these changes.
     */
    class GroupClickListener implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            if (expandFlag == -1) {
                // 展开被选的group
                mListview.expandGroup(groupPosition);
                // 设置被选中的group置于顶端
                mListview.setSelectedGroup(groupPosition);
                expandFlag = groupPosition;
            } else if (expandFlag == groupPosition) {
                mListview.collapseGroup(expandFlag);
                expandFlag = -1;
            } else {
                mListview.collapseGroup(expandFlag);
                // 展开被选的group
                mListview.expandGroup(groupPosition);
                // 设置被选中的group置于顶端
                mListview.setSelectedGroup(groupPosition);
                expandFlag = groupPosition;
            }
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate.
        ButterKnife.unbind(this);
    }

    /**
     * Invoked through the binder's debounced listener on the back image.
     */
    @OnClick(R.id.m_img_back)
    public void onClick() {
       finish();
    }
}
