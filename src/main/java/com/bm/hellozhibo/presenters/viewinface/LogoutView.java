/*
 * View callbacks reporting whether logout succeeded, with no error details passed.
 */
package com.bm.hellozhibo.presenters.viewinface;

/**
 * 退出登录页面UI接口
 */
public interface LogoutView extends MvpView {
    void logoutSucc();
    void logoutFail();
}
