/*
 * Keeps a context, an UploadView and a copy of the current user's IM signature for cover uploads;
 * mSig stays null until updateSig reads it from MySelfInfo, so that call must come after login,
 * and onDestory drops context and view but keeps the signature.
 */
package com.bm.hellozhibo.presenters;

import android.content.Context;

import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.presenters.viewinface.UploadView;

/**
 * 封面上传助手：持有上传用的签名，结果通过UploadView回调
 */
public class UploadHelper extends Presenter {
    private Context mContext;
    private UploadView mView;
    /** 上传签名，取当前登录用户的签名 */
    private String mSig;

    public UploadHelper(Context context, UploadView view) {
        mContext = context;
        mView = view;
    }

    /**
     * 更新上传签名
     */
    public void updateSig() {
        mSig = MySelfInfo.getInstance().getUserSig();
    }

    @Override
    public void onDestory() {
        mContext = null;
        mView = null;
    }
}
