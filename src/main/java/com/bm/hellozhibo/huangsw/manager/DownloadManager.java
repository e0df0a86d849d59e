/*
 * Downloads songs in the background, at most three at once, keeping one DownloadInfo per song id
 * both in memory and in the database. download marks a record WAITING and queues a task. The task
 * switches it to DOWNLOADING, requests only the missing bytes with a Range header when part of the
 * file exists, appends to the file and reports progress. pause only sets PAUSED, and the copy loop
 * stops at its next check. State changes are saved and sent to observers on whichever thread
 * caused them.
 */
package com.bm.hellozhibo.huangsw.manager;

import android.net.Uri;

import com.bm.hellozhibo.QavsdkApplication;
import com.bm.hellozhibo.bean.MusicBean;
import com.bm.hellozhibo.huangsw.db.HelloLiveDbHelper;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 歌曲下载管理：在后台线程把歌曲文件下载到应用的 files/music 目录，支持暂停、继续（HTTP Range 断点续传），
 * 下载记录存入本地数据库，状态和进度通过 DownloadObserver 通知（在下载线程中回调）。
 */
public class DownloadManager {

    public static final int STATE_DOWNLOADING = 1;//下载中
    public static final int STATE_PAUSED = 2;//暂停
    public static final int STATE_WAITING = 3;//等待
    public static final int STATE_DOWNLOADED = 4;//已下载
    public static final int STATE_ERROR = 5;//下载失败

    public interface DownloadObserver {
        void onDownloadStateChange(DownloadInfo downloadInfo);

        void onDownloadProgressChange(DownloadInfo downloadInfo);
    }

    private static DownloadManager instance;

    /**
     * Keyed by song id, and a concurrent map because pool threads and callers use it at the same
     * time.
     */
    private final Map<Integer, DownloadInfo> downloadInfos = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so an observer can register or unregister while a notification loop is
     * iterating.
     */
    private final List<DownloadObserver> observers = new CopyOnWriteArrayList<>();
    //同时最多下载3首，其余等待
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "song-download");
            thread.setDaemon(true);
            return thread;
        }
    });

    private DownloadManager() {
        //读回上次的下载记录，上次未完成的按暂停处理
        try {
            for (DownloadInfo info : HelloLiveDbHelper.getInstance().getDB().findAll(DownloadInfo.class)) {
                // A process that ended mid-download leaves DOWNLOADING or WAITING rows with no
                // task behind them; marking them PAUSED lets download start them again, since
                // download ignores those two states.
                if (info.getState() == STATE_DOWNLOADING || info.getState() == STATE_WAITING) {
                    info.setState(STATE_PAUSED);
                }
                downloadInfos.put(info.getId(), info);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void registerDownloadObserver(DownloadObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterDownloadObserver(DownloadObserver observer) {
        observers.remove(observer);
    }

    /**
     * 没有下载记录时返回null
     */
    public DownloadInfo getDownloadInfo(MusicBean.PageDataBean song) {
        // Same song-id key as download and pause use.
        return downloadInfos.get(song.getId());
    }

    /**
     * 开始下载、继续下载或重新下载
     */
    public synchronized void download(MusicBean.PageDataBean song) {
        // On the first call, creates a record whose file is <id>_<last URL path segment> under
        // files/music. For example, id 7 with a URL ending in /a/b.mp3 gives 7_b.mp3, and a URL
        // with no path segment gives 7_song.
        DownloadInfo info = downloadInfos.get(song.getId());
        if (info == null) {
            info = new DownloadInfo();
            info.setId(song.getId());
            info.setName(song.getGqMc());
            info.setUrl(song.getGqSrc());
            info.setSize(song.getSize());
            File dir = new File(QavsdkApplication.getContext().getFilesDir(), "music");
            dir.mkdirs();
            String fileName = Uri.parse(song.getGqSrc()).getLastPathSegment();
            info.setPath(new File(dir, song.getId() + "_" + (fileName == null ? "song" : fileName)).getAbsolutePath());
            downloadInfos.put(info.getId(), info);
        }
        int state = info.getState();
        // Already queued, running or finished: the call does nothing, so repeated taps do not
        // start duplicate tasks.
        if (state == STATE_DOWNLOADING || state == STATE_WAITING || state == STATE_DOWNLOADED) {
            return;
        }
        // After a failure the partial file is deleted, so the new task starts from byte 0 instead
        // of resuming after the failed transfer.
        if (state == STATE_ERROR) {
            //重新下载
            new File(info.getPath()).delete();
            info.setCurrentLength(0);
        }
        // A new record has state 0 and a paused one has 2; both reach this point and are queued.
        info.setState(STATE_WAITING);
        notifyStateChange(info);
        // With three pool threads, a fourth task waits in the executor queue while its state reads
        // WAITING.
        executor.execute(new DownloadTask(info));
    }

    /**
     * 暂停下载中或等待中的下载
     */
    public synchronized void pause(MusicBean.PageDataBean song) {
        DownloadInfo info = downloadInfos.get(song.getId());
        // A WAITING task stays in the executor; when it finally runs it sees PAUSED and returns at
        // once.
        if (info != null && (info.getState() == STATE_DOWNLOADING || info.getState() == STATE_WAITING)) {
            info.setState(STATE_PAUSED);
            notifyStateChange(info);
        }
    }

    private void notifyStateChange(DownloadInfo info) {
        // Every state change is persisted before observers hear about it.
        save(info);
        for (DownloadObserver observer : observers) {
            observer.onDownloadStateChange(info);
        }
    }

    /**
     * Progress is not saved per chunk; the length reaches the database only on a state change or a
     * pause.
     */
    private void notifyProgressChange(DownloadInfo info) {
        for (DownloadObserver observer : observers) {
            observer.onDownloadProgressChange(info);
        }
    }

    private void save(DownloadInfo info) {
        try {
            HelloLiveDbHelper.getInstance().getDB().saveOrUpdate(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private class DownloadTask implements Runnable {
        private final DownloadInfo info;

        DownloadTask(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            //同一首歌同时只有一个任务写文件：暂停后马上继续时，新任务等旧任务退出后再从文件末尾续传
            synchronized (info) {
                runLocked();
            }
        }

        private void runLocked() {
            // Checking WAITING and switching to DOWNLOADING under the manager lock keeps pause and
            // download from interleaving with this step.
            synchronized (DownloadManager.this) {
                //等待中被暂停
                if (info.getState() != STATE_WAITING) {
                    return;
                }
                info.setState(STATE_DOWNLOADING);
            }
            notifyStateChange(info);

            File file = new File(info.getPath());
            HttpURLConnection conn = null;
            InputStream in = null;
            OutputStream out = null;
            try {
                // The resume point is the file's length, not the stored currentLength, so the
                // bytes on disk decide where to continue.
                long start = file.exists() ? file.length() : 0;
                conn = (HttpURLConnection) new URL(info.getUrl().replace("\\", "/")).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (start > 0) {
                    //断点续传
                    conn.setRequestProperty("Range", "bytes=" + start + "-");
                }
                int code = conn.getResponseCode();
                // A 200 reply to a Range request is the whole file, so start resets to 0 and the
                // file is overwritten rather than appended to.
                if (code == HttpURLConnection.HTTP_OK) {
                    //服务器不支持断点，从头下载
                    start = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                // Size is filled only when unknown. For a 206 reply, Content-Length covers only
                // the remaining bytes, so start is added: 4000 bytes on disk plus 6000 remaining
                // give 10000.
                if (info.getSize() <= 0 && conn.getContentLength() > 0) {
                    info.setSize(start + conn.getContentLength());
                }
                info.setCurrentLength(start);
                // Append mode is used only when resuming, matching start.
                out = new FileOutputStream(file, start > 0);
                in = conn.getInputStream();
                byte[] buffer = new byte[8192];
                int len;
                // State is checked before each read, so a pause stops the loop after at most one
                // more 8 KB chunk.
                while (info.getState() == STATE_DOWNLOADING && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    info.setCurrentLength(info.getCurrentLength() + len);
                    notifyProgressChange(info);
                }
                out.flush();
                if (info.getState() == STATE_DOWNLOADING) {
                    // When the size is still unknown it is set to whatever arrived, so such a
                    // download counts as complete.
                    if (info.getSize() <= 0) {
                        info.setSize(info.getCurrentLength());
                    }
                    // Complete only when the byte count equals the size, for example 10000 of
                    // 10000; a stream that ends early leaves fewer bytes and marks an error.
                    info.setState(info.getCurrentLength() == info.getSize() ? STATE_DOWNLOADED : STATE_ERROR);
                    notifyStateChange(info);
                } else {
                    //暂停：保存已下载的长度
                    save(info);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Only a running download becomes ERROR; if it was paused in the meantime, the
                // failure leaves it PAUSED.
                if (info.getState() == STATE_DOWNLOADING) {
                    info.setState(STATE_ERROR);
                    notifyStateChange(info);
                }
            } finally {
                // Streams and connection are closed whether the task finished, paused or failed.
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException ignored) {
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
