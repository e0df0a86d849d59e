package com.bm.hellozhibo.presenters.viewinface;

/**
 * MVP (View接口)
 */
public interface MvpView {
}
