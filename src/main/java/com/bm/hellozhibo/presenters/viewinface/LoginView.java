/*
 * View callbacks for login success or failure, neither carrying details.
 */
package com.bm.hellozhibo.presenters.viewinface;

/**
 * 登陆页面UI接口
 */

public interface LoginView extends MvpView{
    void loginSucc();

    void loginFail();
}
