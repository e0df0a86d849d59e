/*
 * Shows a short-duration toast with the given text.
 */
package com.bm.hellozhibo.huangsw.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class MyToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
