/*
 * Base for the app's activities: onCreate removes the title bar, locks portrait orientation,
 * records the class's simple name as TAG, then calls InitView, InitId and InitData in that order.
 * It also provides slide animations for opening and closing screens, a reusable loading dialog and
 * a toast-and-log helper.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.utils.MyToastUtil;
import com.bm.hellozhibo.huangsw.view.ProgressDialog;

public  abstract class BaseActivity extends com.bm.hellozhibo.views.customviews.BaseActivity {

    protected String TAG;
    protected ProgressDialog loadingDialog;

    protected abstract void InitView();

    protected abstract void InitId();

    protected abstract void InitData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //强制为竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TAG = this.getClass().getSimpleName();
        // requestWindowFeature must come before any setContentView, so InitView, where subclasses
        // set their layout, runs only afterwards. InitId binds views from that layout, and
        // InitData can then use them.
        InitView();
        InitId();
        InitData();
    }

    /**
     * The TAG parameter hides the field of the same name, so the log uses the caller's tag.
     */
    protected void showToast(String TAG, String info) {
        MyToastUtil.show(this, info);
        Log.i(TAG, info);
    }


    /**
     * 各种跳转动画
     */
    public void entryAnim() {
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    public void exitAnim() {
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    public void goActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        entryAnim();
    }

    public void finishActivity() {
        finish();
        exitAnim();
    }

    /**
     * 显示对话框
     */
    public void showProgress() {
        // The dialog is created once and reused; showing is skipped while it is already visible or
        // while the activity is finishing.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this, R.style.MyDialog);
            loadingDialog.setCancelable(true);
        }
        if (!loadingDialog.isShowing() && !isFinishing()){
            loadingDialog.show();
        }
    }

    public void dismissProgress() {
        if (loadingDialog != null &&loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity();
    }
}
