/*
 * Dialog base class: the constructor builds the content from the subclass's initView, sizes it to
 * the screen width, and anchors the window at the bottom at full width. showDialog and
 * dismissDialog wrap show and dismiss so that repeated calls are harmless.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹出、占满屏幕宽度的对话框基类。
 * 构造时先保存 context，再调用子类的 initView() 取得内容视图，
 * 所以子类在 initView() 里可以使用 context，super(...) 返回后即可使用自己的视图。
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // initView runs from inside this constructor, before the subclass's own field initializers
        // and constructor body, so it must not depend on subclass fields set there.
        setContentView(initView(), new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT on the window itself is needed alongside the content width, otherwise the
        // window can stay narrower than the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * @return 对话框的内容视图
     */
    protected abstract View initView();

    /**
     * Checking isShowing first makes a second call a no-op.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
