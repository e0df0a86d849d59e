/*
 * Base for presenters, whose onDestory releases the context and views they hold.
 */
package com.bm.hellozhibo.presenters;

/**
 * Presenter基类：页面销毁时调用onDestory释放持有的View
 */
public abstract class Presenter {

    public abstract void onDestory();
}
