/*
 * Logcat wrappers for each level; null messages are logged as "null". getTime gives the current
 * time as 24-hour hours, minutes, seconds and milliseconds for timing logs.
 */
package com.bm.hellozhibo.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志工具（分级输出），getTime给性能日志打时间
 */
public class SxbLog {

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 当前时间，精确到毫秒
     */
    public static String getTime() {
        // A new formatter is made per call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
    }
}
