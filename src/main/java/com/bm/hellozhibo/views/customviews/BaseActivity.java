/*
 * Base for screens. It supplies a per-class log TAG, a toast helper and one progress dialog that
 * is created on first use and then reused by every show and hide call.
 */
package com.bm.hellozhibo.views.customviews;

import android.support.v4.app.FragmentActivity;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.utils.MyToastUtil;
import com.bm.hellozhibo.huangsw.view.ProgressDialog;

/**
 * 所有页面的基类：提供TAG、Toast和加载对话框，不设置页面内容
 */
public class BaseActivity extends FragmentActivity {

    /**
     * getClass runs on the concrete subclass, so a LoginHomeActivity gets the TAG
     * "LoginHomeActivity", not "BaseActivity".
     */
    protected String TAG = getClass().getSimpleName();
    private ProgressDialog mProgressDialog;

    public void showToast(String msg) {
        MyToastUtil.show(this, msg);
    }

    /**
     * 显示加载对话框
     *
     * @param cancelable 能否按返回键取消
     */
    public void showProgressDialog(boolean cancelable) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, R.style.MyDialog);
        }
        // Cancelability is set on every call, so a reused dialog takes the latest caller's choice.
        mProgressDialog.setCancelable(cancelable);
        // A dialog already on screen is not shown again, and none is shown on a finishing
        // activity, whose window may be going away.
        if (!mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void hideProGressDialog() {
        // The null check allows a hide before any show; a dialog that is not showing is left
        // untouched.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
