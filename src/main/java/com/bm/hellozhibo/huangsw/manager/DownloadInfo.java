/*
 * Record of one song download, stored as a local database row keyed by the song id and shared
 * between callers and the download thread. Progress is currentLength measured against size, both
 * in bytes, and state uses DownloadManager's STATE_ constants.
 */
package com.bm.hellozhibo.huangsw.manager;

/**
 * 歌曲下载记录（本地数据库表）：id 即歌曲 id。
 * state：1 下载中，2 暂停，3 等待，4 已下载，5 下载失败
 */
public class DownloadInfo {

    private int id;//歌曲id
    private String name;//歌曲名称
    private String url;//下载地址
    private String path;//本地文件路径
    private long size;//文件大小
    private long currentLength;//已下载长度
    /**
     * volatile so a pause set on another thread is seen by the download loop, which checks state
     * before every read.
     */
    private volatile int state;//下载状态

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
