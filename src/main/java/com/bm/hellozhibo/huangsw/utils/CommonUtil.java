/*
 * Static helpers that use QavsdkApplication's shared context and handler, so callers need no
 * Context of their own, plus one view helper that detaches a view from its parent.
 */
package com.bm.hellozhibo.huangsw.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bm.hellozhibo.QavsdkApplication;

public class CommonUtil {

    public static void runOnUIThread(Runnable runnable){
        // Always posts, even when called on the handler's own thread, so the runnable runs after
        // the current work and not inline.
        QavsdkApplication.getMainHandler().post(runnable);
    }

    public static String getString(int resId) {
        return QavsdkApplication.getContext().getResources().getString(resId);
    }

    public static float getDimens(int resId) {
        return QavsdkApplication.getContext().getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return QavsdkApplication.getContext().getResources().getDrawable(resId);
    }




    public static String[] getStringArray(int resId) {
        return QavsdkApplication.getContext().getResources().getStringArray(resId);
    }

    public static void removeSelfFromParent(View v) {
        if(v != null){
            ViewParent parent = v.getParent();
            // A null parent fails this check, so a view with no parent is left as it is.
            if(parent instanceof ViewGroup){
                ViewGroup group = (ViewGroup) parent;
                group.removeView(v);
            }
        }
    }
}
