/*
 * About-us screen. onCreate binds the views, sets the bar title and hides the right-hand title.
 * onClick finishes the screen on the back image. Each of the four text rows opens
 * IntroductionDetailsActivity with its own URLConstants value in the "url" extra. The ids listed
 * in @OnClick and the switch cases must match; an id without a case does nothing.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.utils.URLConstants;
import com.bm.hellozhibo.views.customviews.BaseActivity;

/**
 * 关于我们：服务条款、联系我们、社区规范、隐私政策，各自在详情页中打开
 */
public class MineIntroductionActivity extends BaseActivity {

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_tv_service)
    TextView mTvService;
    @Bind(R.id.m_tv_contact)
    TextView mTvContact;
    @Bind(R.id.m_tv_convention)
    TextView mTvConvention;
    @Bind(R.id.m_tv_policy)
    TextView mTvPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mineintroduction);
        ButterKnife.bind(this);
        // The title comes from a string resource, so it follows the device language.
        mTvTitle.setText(getString(R.string.mineintroduction_str0));
        // INVISIBLE rather than GONE keeps the view's space in the bar layout.
        mTvTitleRight.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.m_img_back, R.id.m_tv_service, R.id.m_tv_contact, R.id.m_tv_convention, R.id.m_tv_policy})
    public void onClick(View view) {
        // Only the five ids registered through @OnClick arrive here; any other id falls through
        // without action.
        switch (view.getId()) {
            case R.id.m_img_back:
                finish();
                break;
            case R.id.m_tv_service://服务条款
                jumpIntoIntroductionDetailsActivity(URLConstants.FWTK);
                break;
            case R.id.m_tv_contact://联系我们
                jumpIntoIntroductionDetailsActivity(URLConstants.LXWM);
                break;
            case R.id.m_tv_convention://社区规范
                jumpIntoIntroductionDetailsActivity(URLConstants.SQGY);
                break;
            case R.id.m_tv_policy://隐私政策
                jumpIntoIntroductionDetailsActivity(URLConstants.YSZC);
                break;
        }
    }

    /**
     * Each call stacks a new details screen on top of this one, which stays open for the back
     * button.
     */
    private void jumpIntoIntroductionDetailsActivity(String url) {
        Intent intent = new Intent(this, IntroductionDetailsActivity.class);
        // Every row passes only the address; the details screen tells the pages apart by that one
        // extra.
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy releases the seven bound views.
        ButterKnife.unbind(this);
    }
}
