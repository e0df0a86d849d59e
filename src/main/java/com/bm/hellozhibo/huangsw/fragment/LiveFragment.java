/*
 * Live tab screen with three swipeable pages (care, hot, newest) and a matching row of tab labels
 * with underlines. BaseFragment drives it: InitView inflates and caches the root view, then InitId
 * binds the widgets, wires click handlers, builds the page fragments and attaches the pager
 * adapter. Tapping a label and swiping to a page both go through initIndicator, which colours the
 * selected label and shows its underline. The search and menu icons each open their own activity.
 */
package com.bm.hellozhibo.huangsw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.views.FilterActivity;
import com.bm.hellozhibo.views.FragmentLiveCare;
import com.bm.hellozhibo.views.FragmentLiveList;
import com.bm.hellozhibo.views.SearchActivity;
import com.bm.hellozhibo.views.customviews.LazyViewPager;
import com.daimajia.slider.library.SliderLayout;

public class LiveFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_live_care)
    TextView tvLiveCare;
    @Bind(R.id.tv_live_hot)
    TextView tvLiveHot;
    @Bind(R.id.tv_live_newest)
    TextView tvLiveNewest;
    @Bind(R.id.fl_live_container)
    FrameLayout flLiveContainer;
    @Bind(R.id.img_live_search)
    ImageView imgLiveSearch;
    @Bind(R.id.img_live_menu)
    ImageView imgLiveMenu;

    private View view;
    @Bind(R.id.vp_live_container)
    LazyViewPager vpLiveContainer;
    @Bind(R.id.view_live_care_bottom1)
    View viewLiveCareBottom1;
    @Bind(R.id.view_live_care_bottom2)
    View viewLiveCareBottom2;
    @Bind(R.id.view_live_care_bottom3)
    View viewLiveCareBottom3;

    @Override
    protected View InitView(LayoutInflater inflater) {
        // The root view is inflated only on the first call and reused on later calls for this
        // fragment instance.
        if (view == null) {
            view = LayoutInflater.from(this.getActivity()).inflate(R.layout.fg_live_layout, null);
        }
        // A reused view may still be attached to the container it was last shown in; detaching it
        // first avoids the error ViewGroup raises when adding a child that already has a parent.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        return view;
    }

    //热门fg  最新fg  关注fg

    private int index;//默认index是0
    private TextView[] tabs;
    private int currentIndex;
    private FragmentLiveList fragmentLiveList;
    private NewestFragment newestFragment;
    private FragmentLiveCare fragmentLiveCare;
    private Fragment[] fgs;
    private VPAdapter mAdapter;

    @Override
    protected void InitId() {
        // Binds against the cached root view; onCreateView has already bound the same view, so
        // this call repeats that binding.
        ButterKnife.bind(this, view);
        tvLiveCare.setOnClickListener(this);
        tvLiveHot.setOnClickListener(this);
        tvLiveNewest.setOnClickListener(this);
        imgLiveSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                startActivity(searchIntent);
            }
        });
        imgLiveMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开筛选界面
                Intent filterIntent = new Intent(getActivity(), FilterActivity.class);
                startActivity(filterIntent);
            }
        });

        // initFragment must run before initViewPager, because the adapter is built only when fgs
        // is non-null; initFragment also calls initIndicator, which needs the widgets bound above.
        initFragment();
        initViewPager();
    }

    private void initViewPager() {
        if(fgs!=null){
            // The child fragment manager makes the three pages nested fragments of this one, so
            // they follow its lifecycle.
            mAdapter = new VPAdapter(fgs,getChildFragmentManager());
        }
        vpLiveContainer.setAdapter(mAdapter);
        // Keeps the tabs in step with swipes: when page 0, 1 or 2 is selected, the tab at the same
        // index is highlighted.
        vpLiveContainer.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                initIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Sizes the slider to the full screen width and a height of 0.4372 of that width; on a
     * 1080-pixel-wide screen the height is (int) 472.176, which is 472 pixels.
     */
    private void setSliderWidthAndHeight(SliderLayout mSlider) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams layoutParams = mSlider.getLayoutParams();
        layoutParams.height = (int) (dm.widthPixels * 0.4372);
        layoutParams.width = dm.widthPixels;
        mSlider.setLayoutParams(layoutParams);
    }

    @Override
    protected void InitData() {
    }

    /**
     * The order in fgs fixes the page order: position 0 care, 1 the live list, 2 newest. This
     * matches the tab indexes used in onClick and initIndicator.
     */
    private void initFragment() {
        fragmentLiveCare = new FragmentLiveCare();
        fragmentLiveList = new FragmentLiveList();
        newestFragment = new NewestFragment();
        fgs = new Fragment[]{fragmentLiveCare, fragmentLiveList, newestFragment};
        // Highlights the first tab at start, matching page 0 in fgs.
        initIndicator(0);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound widget references once the view is gone; InitView can still hand back
        // the cached root later, and the next InitId binds it again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab id maps to its page index: care 0, hot 1, newest 2. The label and underline
        // update at once, and the pager moves to that page.
        switch (v.getId()) {
            case R.id.tv_live_care:
                index = 0;
                initIndicator(0);
                vpLiveContainer.setCurrentItem(0);
                break;
            case R.id.tv_live_hot:
                index = 1;
                initIndicator(1);
                vpLiveContainer.setCurrentItem(1);
                break;
            case R.id.tv_live_newest:
                index = 2;
                initIndicator(2);
                vpLiveContainer.setCurrentItem(2);
                break;
        }

    }

    /**
     * Resets every label and underline before highlighting, so the previously selected tab returns
     * to the default colour with no underline; an index outside 0 to 2 leaves all tabs reset.
     */
    private void initIndicator(int index) {
        //先重置
        initIndicatorTextColor();
        initIndicatorBottomLine();
        switch (index) {
            case 0:
                tvLiveCare.setTextColor(getResources().getColor(R.color.color_theme));
                viewLiveCareBottom1.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvLiveHot.setTextColor(getResources().getColor(R.color.color_theme));
                viewLiveCareBottom2.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvLiveNewest.setTextColor(getResources().getColor(R.color.color_theme));
                viewLiveCareBottom3.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initIndicatorBottomLine() {
        viewLiveCareBottom1.setVisibility(View.GONE);
        viewLiveCareBottom2.setVisibility(View.GONE);
        viewLiveCareBottom3.setVisibility(View.GONE);
    }

    private void initIndicatorTextColor() {
        tvLiveCare.setTextColor(getResources().getColor(R.color.colorTextG4));
        tvLiveHot.setTextColor(getResources().getColor(R.color.colorTextG4));
        tvLiveNewest.setTextColor(getResources().getColor(R.color.colorTextG4));
    }


    /**
     * Pager adapter over a fixed array of fragments that already exist; getItem hands back the
     * same instances rather than creating new ones, so position must lie within the array.
     */
    private class VPAdapter extends FragmentPagerAdapter {

        /**
         * Defaults to an empty array, so an adapter built with the one-argument constructor
         * reports zero pages instead of failing on a null array.
         */
        private Fragment[] fgs = {};

        public VPAdapter(FragmentManager fm) {
            super(fm);
        }

        public VPAdapter(Fragment[] fgs, FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            // The array is held by reference, so later changes to the caller's array elements show
            // up in the adapter.
            this.fgs = fgs;

        }

        @Override
        public Fragment getItem(int position) {
            return fgs[position];
        }

        @Override
        public int getCount() {
            return fgs.length;
        }
    }
    /**
     * Takes the view that BaseFragment gets from InitView and binds the annotated fields to it
     * before returning it to the framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

}
