/*
 * FrameLayout used as a pager. It asks its PagerAdapter for a page only when that position first
 * becomes current, keeps every created page in mPages, and in populate hides every child except
 * the one the adapter matches to the current page. Pages change through setCurrentItem, called
 * directly or after a mostly horizontal fling. The fling is detected by a GestureDetector that
 * watches touches without taking them from children. The listener receives onPageScrolled and
 * onPageSelected after each real change; onPageScrollStateChanged is never called.
 */
package com.bm.hellozhibo.views.customviews;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 懒加载的 ViewPager：只有翻到某一页时才通过 PagerAdapter 创建这一页(不预加载左右相邻页)，
 * 已创建的页保留，切换时只显示当前页。横向快速滑动切换到相邻页。
 */
public class LazyViewPager extends FrameLayout {

    /** 与 ViewPager.OnPageChangeListener 相同的回调 */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter mAdapter;
    /** 已创建的页：位置 -> instantiateItem 返回的对象 */
    private final SparseArray<Object> mPages = new SparseArray<>();
    /**
     * mCurItem starts at 0, and setAdapter resets it to 0.
     */
    private int mCurItem;
    private OnPageChangeListener mListener;
    private final GestureDetector mDetector;

    public LazyViewPager(Context context) {
        this(context, null);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 以横向为主的快速滑动才翻页：左滑下一页，右滑上一页
                if (Math.abs(velocityX) > 2 * Math.abs(velocityY)) {
                    // Targets out of range, such as -1 on the first page, are dropped by
                    // setCurrentItem's checks, but the fling is still consumed.
                    setCurrentItem(mCurItem + (velocityX < 0 ? 1 : -1));
                    return true;
                }
                return false;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        // 换 adapter 时先销毁旧 adapter 创建的页
        if (mAdapter != null) {
            mAdapter.startUpdate(this);
            for (int i = 0; i < mPages.size(); i++) {
                mAdapter.destroyItem(this, mPages.keyAt(i), mPages.valueAt(i));
            }
            mAdapter.finishUpdate(this);
            mPages.clear();
            removeAllViews();
        }
        mAdapter = adapter;
        // mCurItem is reset before populate so the new adapter's page 0 is created. The listener
        // is not told about this switch.
        mCurItem = 0;
        populate();
    }

    public void setCurrentItem(int item) {
        // Missing adapters, out-of-range positions and the page already shown return early, so the
        // listener hears only real changes.
        if (mAdapter == null || item < 0 || item >= mAdapter.getCount() || item == mCurItem) {
            return;
        }
        mCurItem = item;
        populate();
        if (mListener != null) {
            // The offsets are always 0 because there is no drag animation and the page simply
            // jumps.
            mListener.onPageScrolled(item, 0, 0);
            mListener.onPageSelected(item);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * 当前页第一次显示时才创建它
     */
    private void populate() {
        // With no adapter or an empty one, nothing is created and existing children keep their
        // visibility.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        mAdapter.startUpdate(this);
        // A page created earlier is reused, so each position is instantiated at most once per
        // adapter.
        Object page = mPages.get(mCurItem);
        if (page == null) {
            page = mAdapter.instantiateItem(this, mCurItem);
            mPages.put(mCurItem, page);
        }
        // setPrimaryItem tells the adapter which page is in front, and a fragment adapter uses
        // this for the current fragment.
        mAdapter.setPrimaryItem(this, mCurItem, page);
        mAdapter.finishUpdate(this);
        // Every child, including pages made earlier, is set VISIBLE or GONE, so only the current
        // page is laid out and drawn.
        for (int i = 0; i < getChildCount(); i++) {
            showIfCurrent(getChildAt(i));
        }
    }

    private void showIfCurrent(View child) {
        Object page = mPages.get(mCurItem);
        // The adapter decides which child belongs to the current page object; every other child
        // becomes GONE.
        child.setVisibility(page != null && mAdapter.isViewFromObject(child, page) ? VISIBLE : GONE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Fragment 的页面视图可能在 finishUpdate 之后才加进来
        if (mAdapter != null) {
            showIfCurrent(child);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 只观察手势，不拦截，子列表照常收到事件
        mDetector.onTouchEvent(ev);
        // Returning false leaves the events with the children while the detector still sees them,
        // so a fling over a list both scrolls the list and turns the page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 没有子 View 接收的手势：按下事件已在 onInterceptTouchEvent 中交给过 mDetector
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            mDetector.onTouchEvent(event);
        }
        // Returning true takes the rest of the gesture when no child did, so its moves and the
        // final up reach the detector here and a fling can be detected.
        return true;
    }
}
