/*
 * Shows a list of songs loaded from the server and lets the user search it by name. It returns a
 * chosen song's name and path to the calling screen as the activity result. Two lists are kept:
 * songBeans holds the songs from the first load, and tempList holds what the adapter shows. A
 * search on Enter replaces tempList with the server's matches, and clearing the input copies
 * songBeans back into it. When the screen is destroyed, downloads still running for the listed
 * songs are marked paused and saved to the database.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.MusicBean;
import com.bm.hellozhibo.huangsw.adapters.SongAdapter;
import com.bm.hellozhibo.huangsw.afinal.RequestDataCode;
import com.bm.hellozhibo.huangsw.db.HelloLiveDbHelper;
import com.bm.hellozhibo.huangsw.manager.DownloadInfo;
import com.bm.hellozhibo.huangsw.manager.DownloadManager;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.FastJsonUtils;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SongActivity extends BaseActivity {

    @Bind(R.id.img_song_back)
    ImageView imgSongBack;//返回按钮
    @Bind(R.id.edt_song_input)
    EditText edtSongInput;
    @Bind(R.id.listview_song)
    ListView listviewSong;
    @Bind(R.id.tv_song_nosong)
    TextView tvNoSong;

    /**
     * Songs from the first unfiltered load. Searches never change this list, so it is what an
     * emptied input box restores.
     */
    private List<MusicBean.PageDataBean> songBeans;

    /**
     * The list handed to the adapter. Every load, search and reset edits it in place and then
     * calls notifyDataSetChanged.
     */
    private List<MusicBean.PageDataBean> tempList;

    private SongAdapter adapter;

    @Override
    protected void InitView() {
        // The layout has to be set before ButterKnife.bind in InitId can find the views.
        setContentView(R.layout.activity_song);
    }

    @Override
    protected void InitId() {
        ButterKnife.bind(this);

        imgSongBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        edtSongInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down half of Enter starts a search, so one press sends one request.
                // The keyboard is hidden first, and the trimmed text is searched.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    searchMusic(edtSongInput.getText().toString().trim());
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                return false;
            }
        });

        edtSongInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, but searchSong only acts when the text becomes empty.
                searchSong(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Restores the full list when the search text is empty. Any non-empty text, even spaces only,
     * is not trimmed here and leaves the list as the last search set it.
     */
    private void searchSong(String s) {

        if (s.length() <= 0) {
            tempList.clear();
            tempList.addAll(songBeans);
            adapter.notifyDataSetChanged();
            // The no-song label follows the restored list, so it shows only when the first load
            // brought no songs.
            if (tempList.size() > 0) {
                tvNoSong.setVisibility(View.INVISIBLE);
            } else {
                tvNoSong.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void InitData() {
        // Both lists have to exist before the adapter is built on tempList and before
        // getMusicList's callback fills them.
        songBeans = new ArrayList<>();
        tempList = new ArrayList<>();

        adapter = new SongAdapter(this, tempList, this);

        listviewSong.setAdapter(adapter);
        getMusicList();
    }

    /**
     * 根据音乐名查找歌曲
     *
     * @param musicName
     */
    private void searchMusic(String musicName) {

        showProgress();

        // Asks for the first page of up to 100 songs whose name matches gqMc. The result replaces
        // tempList but never songBeans.
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8089/liveInterface/live/userMusic!getMusicPage.action")
                .addParams("pageSize", "100")
                .addParams("pageIndex", "1")
                .addParams("gqMc", musicName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgress();
                        showToast(TAG, "请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtil.e(TAG, response);
                        dismissProgress();

                        if (!TextUtils.isEmpty(response)) {
                            MusicBean musicBean = FastJsonUtils.parseObject(response, MusicBean.class);
                            // A status of "0" means success. Any other status shows the server's
                            // msg and empties the list.
                            if ("0".equals(musicBean.getStatus())) {

                                List<MusicBean.PageDataBean> pageDataBeans = musicBean.getPageData();
                                tempList.clear();

                                // A null or empty page still clears tempList and shows the no-song
                                // label.
                                if (null != pageDataBeans && pageDataBeans.size() > 0) {

                                    tempList.addAll(pageDataBeans);
                                    tvNoSong.setVisibility(View.INVISIBLE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.notifyDataSetChanged();
                                    tvNoSong.setVisibility(View.VISIBLE);
                                }

                            } else {
                                showToast(TAG, musicBean.getMsg());
                                tempList.clear();
                                tvNoSong.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            showToast(TAG, "请求失败");
                        }
                    }
                });
    }

    /**
     * 回传音乐信息
     *
     * @param musicName
     * @param musicPath
     */
    public void returnData(String musicName, String musicPath) {
        // The caller reads the song name under "songname" and the path under "musicpath". The
        // result code is RequestDataCode.REQTURN_RESULT_CODE.
        Intent intent = new Intent();
        intent.putExtra("songname", musicName);
        intent.putExtra("musicpath", musicPath);
        setResult(RequestDataCode.REQTURN_RESULT_CODE, intent);
        finishActivity();
    }

    /**
     * 获取音乐信息
     */
    private void getMusicList() {

        showProgress();

        // The same request as searchMusic without the gqMc name filter. It is called from
        // InitData.
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8089/liveInterface/live/userMusic!getMusicPage.action")
                .addParams("pageSize", "100")
                .addParams("pageIndex", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgress();
                        showToast(TAG, "请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtil.e(TAG, response);
                        dismissProgress();

                        if (!TextUtils.isEmpty(response)) {
                            MusicBean musicBean = FastJsonUtils.parseObject(response, MusicBean.class);
                            if ("0".equals(musicBean.getStatus())) {

                                List<MusicBean.PageDataBean> pageDataBeans = musicBean.getPageData();

                                // A non-empty page is appended to songBeans and replaces tempList.
                                // An empty page changes neither list nor the no-song label.
                                if (null != pageDataBeans && pageDataBeans.size() > 0) {

                                    tempList.clear();

                                    songBeans.addAll(pageDataBeans);
                                    tempList.addAll(pageDataBeans);
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                showToast(TAG, musicBean.getMsg());
                            }

                        } else {
                            showToast(TAG, "请求失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.onDestroy();

        // Only songs in tempList are checked. After a search, only the matching songs on screen
        // have their running downloads paused.
        for (int i = 0; i < tempList.size(); i++) {

            MusicBean.PageDataBean dataBean = tempList.get(i);

            DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(dataBean);

            // A running download is switched to paused, and only its currentLength and state
            // columns are written, so the saved progress stays. A database error is printed and
            // the loop goes on.
            if (downloadInfo != null && downloadInfo.getState() == DownloadManager.STATE_DOWNLOADING) {

                downloadInfo.setState(DownloadManager.STATE_PAUSED);

                try {
                    HelloLiveDbHelper.getInstance().getDB().update(downloadInfo, "currentLength", "state");
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }
        }
        
    }
}
