/*
 * Sets up process-wide state at app start: keeps the instance, the application context and a
 * main-looper Handler in static fields, then starts Fresco, creates the local database and loads
 * the cached self info. The static getters return null until onCreate has run.
 */
package com.bm.hellozhibo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bm.hellozhibo.huangsw.db.HelloLiveDbHelper;
import com.bm.hellozhibo.model.MySelfInfo;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 应用入口：初始化图片库、本地数据库，读回上次登录的用户信息
 */
public class QavsdkApplication extends Application {

    private static QavsdkApplication app;
    private static Context context;
    private static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        context = getApplicationContext();
        // Work posted to this Handler from any thread runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        Fresco.initialize(this);
        HelloLiveDbHelper.getInstance().createLocalDb(this);
        MySelfInfo.getInstance().getCache(this);
    }

    public static QavsdkApplication getInstance() {
        return app;
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
