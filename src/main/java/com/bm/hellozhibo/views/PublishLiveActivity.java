package com.bm.hellozhibo.views;

import com.bm.hellozhibo.views.customviews.BaseActivity;

/**
 * 发布直播页。目前只有PublishStartLiveActivity借用它的类名作日志TAG，开播流程在PublishStartLiveActivity里。
 */
public class PublishLiveActivity extends BaseActivity {
}
