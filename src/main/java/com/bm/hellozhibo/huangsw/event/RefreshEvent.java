/*
 * Singleton Observable: onRefresh marks itself changed and notifies every observer with a null
 * argument, which tells them to redraw without new data.
 */
package com.bm.hellozhibo.huangsw.event;

import java.util.Observable;

/**
 * 会话刷新通知：登录用户变化等需要重绘会话列表时通知观察者
 */
public class RefreshEvent extends Observable {

    private static RefreshEvent instance;

    private RefreshEvent() {
    }

    public static synchronized RefreshEvent getInstance() {
        if (instance == null) {
            instance = new RefreshEvent();
        }
        return instance;
    }

    public void onRefresh() {
        setChanged();
        notifyObservers();
    }
}
