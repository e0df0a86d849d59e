/*
 * Holds one process-wide xUtils DbUtils handle for the local database and the table for
 * DownloadInfo records. getInstance lazily creates the singleton under a class lock. createLocalDb
 * must be called with a Context before getDB returns a usable handle; until then getDB returns
 * null.
 */
package com.bm.hellozhibo.huangsw.db;

import android.content.Context;

import com.bm.hellozhibo.huangsw.manager.DownloadInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class HelloLiveDbHelper {

    private DbUtils db;

    private static HelloLiveDbHelper instance;
    private HelloLiveDbHelper(){}
    public static synchronized HelloLiveDbHelper getInstance(){
        if(instance==null) {
            instance = new HelloLiveDbHelper();
        }
        return instance;

    }

    public void createLocalDb(Context context){
        DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(context);
        daoConfig.setDbName("hollelive.db");//创建的数据库名
        daoConfig.setDbVersion(1);//设置版本号 用于数据库升级
        // Each call to createLocalDb replaces db with a new handle for the same database name and
        // version.
        db = DbUtils.create(daoConfig);
        db.configAllowTransaction(true);//设置开启数据事务
        db.configDebug(true);
        try {
            // createTableIfNotExist leaves an existing table alone, so repeated calls to
            // createLocalDb do not recreate it.
            db.createTableIfNotExist(DownloadInfo.class);//本地下载
        } catch (DbException e) {
            e.printStackTrace();
        }
        daoConfig.setDbUpgradeListener(new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
            }
        });

    }

    public DbUtils getDB(){
        return this.db;
    }

}
