/*
 * UI callback handed the first page of live list entries to show.
 */
package com.bm.hellozhibo.presenters.viewinface;

import com.bm.hellozhibo.bean.LiveListBean;

import java.util.ArrayList;

/**
 * 直播列表页面UI接口
 */

public interface LiveListView extends MvpView {

    void showFirstPage(ArrayList<LiveListBean> data);
}
