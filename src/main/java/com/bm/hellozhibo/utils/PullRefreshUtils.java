/*
 * Sets the typeface and texts of PullToRefreshListView loading layouts. The three setters differ
 * only in which layouts they reach through getLoadingLayoutProxy (footer, header or both), and
 * each applies the same labels plus a last-updated time that getCurrentTime stamps at call time.
 */
package com.bm.hellozhibo.utils;

import android.graphics.Typeface;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PullRefreshUtils {

    /**
     * 设置上拉刷新文字
     */
    public static void setPullRefreshListViewLabelUp(PullToRefreshListView lv) {

        // The flags (false, true) select only the end (footer) layout, so the header keeps
        // whatever labels it already had.
        lv.getLoadingLayoutProxy(false, true).setTextTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));

        lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");// 刚下拉时，显示的提示

        lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时

        lv.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");// 下来达到一定距离时，显示的提示
        // The time is read once here, so the label shows when this method ran, not when loading
        // last finished; call it again after each load to move it forward.
        lv.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("最后加载时间:" + getCurrentTime("yyyy-MM-dd HH:mm:ss"));

    }

    /**
     * 设置下拉刷新文字
     */
    public static void setPullRefreshListViewLabelDown(PullToRefreshListView lv) {

        // The flags (true, false) select only the start (header) layout; it receives the very same
        // texts as the footer method.
        lv.getLoadingLayoutProxy(true, false).setTextTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));

        lv.getLoadingLayoutProxy(true, false).setPullLabel("上拉加载");// 刚下拉时，显示的提示

        lv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");// 刷新时

        lv.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");// 下来达到一定距离时，显示的提示
        lv.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("最后加载时间:" + getCurrentTime("yyyy-MM-dd HH:mm:ss"));

    }

    /**
     * 设置上下拉刷新文字
     */
    public static void setPullRefreshListViewLabel(PullToRefreshListView lv) {

        // The flags (true, true) apply every setting to header and footer together.
        lv.getLoadingLayoutProxy(true, true).setTextTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));

        lv.getLoadingLayoutProxy(true, true).setPullLabel("上拉加载");// 刚下拉时，显示的提示

        lv.getLoadingLayoutProxy(true, true).setRefreshingLabel("正在加载...");// 刷新时

        lv.getLoadingLayoutProxy(true, true).setReleaseLabel("释放开始加载");// 下来达到一定距离时，显示的提示
        lv.getLoadingLayoutProxy(true, true).setLastUpdatedLabel("最后加载时间:" + getCurrentTime("yyyy-MM-dd HH:mm:ss"));

    }

    /**
     * 按指定格式获取当前时间字符串
     */
    public static String getCurrentTime(String strFormat) {
        // A new formatter is built on every call with the default locale and time zone; a
        // malformed pattern makes the constructor throw IllegalArgumentException.
        SimpleDateFormat df = new SimpleDateFormat(strFormat);
        return df.format(new Date());

    }

}
