/*
 * Plays a recorded live stream in a VideoView, with a single play/pause label and a close button.
 * InitId binds the views and installs the completion and error listeners, and InitData starts
 * playback from the intent extras. play is protected so that a subclass can start playback with an
 * address it fetched itself. The playing flag mirrors the player state and changes only through
 * setPlaying, which also relabels the button.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

/**
 * 直播录像播放：播放服务器保存的直播录像（extra "url"，标题 extra "title"），可暂停/继续、关闭
 */
public class LivePlayerActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.img_player_close)
    ImageView imgPlayerClose;
    @Bind(R.id.tv_player_title)
    TextView tvPlayerTitle;
    @Bind(R.id.tv_player_play)
    TextView tvPlayerPlay;
    @Bind(R.id.video_player)
    VideoView videoPlayer;

    private String url;//录像地址
    private boolean playing;

    @Override
    protected void InitView() {
        setContentView(R.layout.activity_live_player);
    }

    @Override
    protected void InitId() {
        ButterKnife.bind(this);
        imgPlayerClose.setOnClickListener(this);
        tvPlayerPlay.setOnClickListener(this);
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setPlaying(false);
            }
        });
        videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast(TAG, "播放失败");
                setPlaying(false);
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the completion listener is not called.
                return true;
            }
        });
    }

    @Override
    protected void InitData() {
        play(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"));
    }

    /**
     * 播放录像，准备好后自动开始
     */
    protected void play(String url, String title) {
        // The address is stored before the empty check, so a later tap on the play label reports
        // that there is no recording instead of starting an empty player.
        this.url = url;
        tvPlayerTitle.setText(title);
        if (TextUtils.isEmpty(url)) {
            showToast(TAG, "暂无录像");
            return;
        }
        videoPlayer.setVideoURI(Uri.parse(url));
        videoPlayer.start();
        setPlaying(true);
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        tvPlayerPlay.setText(playing ? R.string.player_pause : R.string.player_play);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_player_close:
                finishActivity();
                break;
            case R.id.tv_player_play:
                if (TextUtils.isEmpty(url)) {
                    showToast(TAG, "暂无录像");
                } else if (playing) {
                    videoPlayer.pause();
                    setPlaying(false);
                } else {
                    videoPlayer.start();
                    setPlaying(true);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here also clears the flag, so the user resumes by tapping play.
        if (playing) {
            videoPlayer.pause();
            setPlaying(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback releases the media player before the views are unbound.
        videoPlayer.stopPlayback();
        ButterKnife.unbind(this);
    }
}
