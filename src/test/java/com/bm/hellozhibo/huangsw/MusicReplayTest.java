/*
 * Robolectric tests that drive the host's background-music screens and the replay players against
 * a stub server, then read the server's JSON state and the local download database to check
 * results. goLive takes a never-used room number, starts a live from the publish screen and adds
 * its LiveActivity controller to opened, which tearDown closes after each test. find scans a state
 * array for the last entry with a given host and title, and room applies it to rooms. songs waits
 * for the four-row song list, status reads one row's status label, and savedDownload loads the
 * stored DownloadInfo whose id is the song id.
 */
package com.bm.hellozhibo.huangsw;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.TestSupport;
import com.bm.hellozhibo.avcontrollers.QavsdkControl;
import com.bm.hellozhibo.huangsw.activity.LivePlayerActivity;
import com.bm.hellozhibo.huangsw.activity.PublishStartLiveActivity;
import com.bm.hellozhibo.huangsw.activity.ReplayLiveActivity;
import com.bm.hellozhibo.huangsw.activity.SongActivity;
import com.bm.hellozhibo.huangsw.afinal.RequestDataCode;
import com.bm.hellozhibo.huangsw.db.HelloLiveDbHelper;
import com.bm.hellozhibo.huangsw.fragment.LiveFragment;
import com.bm.hellozhibo.huangsw.manager.DownloadInfo;
import com.bm.hellozhibo.huangsw.manager.DownloadManager;
import com.bm.hellozhibo.views.FragmentLiveCare;
import com.bm.hellozhibo.views.HomeActivity;
import com.bm.hellozhibo.views.LiveActivity;
import com.bm.hellozhibo.views.MineLiveListActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static com.bm.hellozhibo.TestSupport.click;
import static com.bm.hellozhibo.TestSupport.follows;
import static com.bm.hellozhibo.TestSupport.listRow;
import static com.bm.hellozhibo.TestSupport.text;
import static com.bm.hellozhibo.TestSupport.waitToast;
import static com.bm.hellozhibo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 主播的背景音乐（选歌、下载、暂停续传、搜索、在直播间播放）与直播回放（关注页的回放、我的直播里的录像、回放房间成员）。
 * 种子数据：歌曲 1 小幸运、2 平凡之路、3 成都、4 小情歌；100002 的已结束直播“周末唱歌给你听”有录像 replay_1.mp4。
 */
@RunWith(RobolectricTestRunner.class)
public class MusicReplayTest {

    /** IM 替身的群组在一次运行里一直保留：开播各用没用过的直播间号 */
    private static int nextRoom = 209200;
    /**
     * Controllers of every LiveActivity built by goLive; JUnit makes a new instance per test, so
     * the list only ever holds the current test's rooms.
     */
    private final List<ActivityController<LiveActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // The stub server is prepared before the login, so every test starts signed in as 100001.
        TestSupport.server();
        TestSupport.login("100001");
    }

    /** 关掉打开的直播间（不再收群消息、不再向服务器报人数）。 */
    @After
    public void tearDown() {
        for (ActivityController<LiveActivity> c : opened) {
            // Follows the Android teardown order, so the activity's own pause and destroy handlers
            // run as they would on a device.
            c.pause().stop().destroy();
        }
    }

    /**
     * Callback that ignores both outcomes, for IM calls whose result the test does not check.
     */
    private static final TIMCallBack NONE = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess() {
        }
    };

    /** 100001 以一个没用过的直播间号登录，在发布页填好直播名称开播，等进了直播间。 */
    private LiveActivity goLive(String title) throws Exception {
        // Pre-increment on the static counter: the first call uses 209201, and no room number
        // repeats during the run.
        TestSupport.imLogin("100001", String.valueOf(++nextRoom));
        PublishStartLiveActivity publish = Robolectric.buildActivity(PublishStartLiveActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.edt_live_roomname)).setText(title);
        // Clicking start makes the publish screen fire an intent; nextStarted takes that intent
        // and LiveActivity is built from it.
        click(publish.findViewById(R.id.ll_live_startlive));
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class, TestSupport.nextStarted(publish)).setup();
        opened.add(c);
        LiveActivity live = c.get();
        // A non-empty balance label is the sign that the room has finished loading.
        waitUntil("in the room", () -> !text(live, R.id.tv_live_balance).isEmpty());
        // The server must now list this live with status "1".
        assertEquals("1", room("100001", title).get("status").getAsString());
        return live;
    }

    private static JsonObject room(String host, String title) {
        // Looks the live up in the server's rooms array.
        return find("rooms", host, title);
    }

    /** 列表里该主播、该标题的最新一项。 */
    private static JsonObject find(String list, String host, String title) {
        // Stays null when nothing matches; otherwise the loop overwrites it, so the last matching
        // entry wins. Example: two lives titled 同名直播 give the second one.
        JsonObject found = null;
        for (JsonElement e : StubServer.state().getAsJsonArray(list)) {
            JsonObject r = e.getAsJsonObject();
            if (host.equals(r.get("host_uid").getAsString()) && title.equals(r.get("title").getAsString())) found = r;
        }
        return found;
    }

    private static SongActivity songs(Intent intent) {
        // The intent may be empty when a test opens the song screen on its own rather than from a
        // live room.
        SongActivity a = Robolectric.buildActivity(SongActivity.class, intent).setup().get();
        ListView lv = a.findViewById(R.id.listview_song);
        // Four is the seeded song count, so this waits until the full list has loaded.
        waitUntil("songs", () -> lv.getCount() == 4);
        return a;
    }

    private static TextView status(SongActivity a, int position) {
        // listRow gives the row view at that position, and the status label is read from it.
        return listRow((ListView) a.findViewById(R.id.listview_song), position).findViewById(R.id.tv_song_status);
    }

    private static DownloadInfo savedDownload(int songId) throws Exception {
        // Download records use the song id as their key, so song 1 is 小幸运.
        return HelloLiveDbHelper.getInstance().getDB().findById(DownloadInfo.class, songId);
    }

    @Test
    public void hostDownloadsSongAndPlaysItInTheRoom() throws Exception {
        // Full path: tools dialog, song picker opened for a result, download, use, and playback as
        // the room's accompaniment.
        LiveActivity live = goLive("唱首歌");
        click(live.findViewById(R.id.img_live_tools));
        Dialog tools = ShadowDialog.getLatestDialog();
        assertEquals("背景音乐", ((TextView) tools.findViewById(R.id.tv_host_first)).getText().toString());
        click(tools.findViewById(R.id.ll_host_first));
        // The same intent is used both to build the song screen and to return the result later, so
        // the room matches the reply to its request.
        Intent pick = shadowOf(live).getNextStartedActivityForResult().intent;
        SongActivity a = songs(pick);

        TextView row = status(a, 0);
        // The name label sits in the same row as the status label, so it is reached through the
        // status label's parent.
        assertEquals("小幸运", ((TextView) ((View) row.getParent()).findViewById(R.id.tv_song_name)).getText().toString());
        assertEquals("下载", row.getText().toString());
        // The status label is also the action button: 下载 starts the download, and after completion
        // it reads 使用.
        click(row);
        waitUntil("downloaded", () -> "使用".equals(status(a, 0).getText().toString()));
        DownloadInfo saved = savedDownload(1);
        assertEquals(DownloadManager.STATE_DOWNLOADED, saved.getState());
        File file = new File(saved.getPath());
        assertTrue(saved.getSize() > 0);
        // The file on disk, the stored total size and the stored downloaded length must all agree
        // once the download has finished.
        assertEquals(saved.getSize(), file.length());
        assertEquals(saved.getSize(), saved.getCurrentLength());
        // The first four bytes must read RIFF, which shows a complete file came from the stub
        // server.
        assertEquals("RIFF", new String(Files.readAllBytes(file.toPath()), 0, 4, "ISO-8859-1"));

        click(status(a, 0));                                          // 使用：带着歌回到直播间
        assertTrue(a.isFinishing());
        // Robolectric does not deliver activity results by itself, so the code and data are passed
        // to the live room by hand.
        assertEquals(RequestDataCode.REQTURN_RESULT_CODE, shadowOf(a).getResultCode());
        shadowOf(live).receiveResult(pick, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        waitToast("正在播放：小幸运");
        // The audio controller's accompaniment path must be the exact file that was downloaded.
        assertEquals(file.getPath(), QavsdkControl.getInstance().getAVContext().getAudioCtrl().getAccompanyPath());
    }

    @Test
    public void pausedDownloadResumesFromWhereItStopped() throws Exception {
        // Without a calling room the screen is only used to download, pause and resume.
        SongActivity a = songs(new Intent());
        // 下载线程拿到第一块数据后停住，等界面上点了暂停再放行
        CountDownLatch firstChunk = new CountDownLatch(1), paused = new CountDownLatch(1);
        // Copy-on-write list, because the download thread appends while the test thread reads.
        List<Long> progress = new CopyOnWriteArrayList<>();
        status(a, 1);                                                 // 行先建好，界面先收到进度
        // Registered after the row exists, so this observer receives progress alongside the
        // screen.
        DownloadManager.getInstance().registerDownloadObserver(new DownloadManager.DownloadObserver() {
            @Override
            public void onDownloadStateChange(DownloadInfo info) {
            }

            @Override
            public void onDownloadProgressChange(DownloadInfo info) {
                // Only song 2 (平凡之路) is tracked.
                if (info.getId() != 2) return;
                progress.add(info.getCurrentLength());
                // Only the first progress report blocks the download thread, for at most 10
                // seconds. The pause click therefore lands while just one chunk is written, and
                // part is a known partial length.
                if (firstChunk.getCount() > 0) {
                    firstChunk.countDown();
                    try {
                        paused.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });

        click(status(a, 1));                                          // 平凡之路：下载
        // Waits until the row shows a percentage, so the next click on that label means pause
        // rather than download.
        waitUntil("first chunk", () -> firstChunk.getCount() == 0 && status(a, 1).getText().toString().endsWith("%"));
        click(status(a, 1));                                          // 暂停
        waitUntil("paused", () -> "暂停".equals(status(a, 1).getText().toString()));
        // Released only after the row reads 暂停, so the download thread sees the pause as soon as
        // it resumes.
        paused.countDown();
        DownloadInfo saved = savedDownload(2);
        // part is the length after the first chunk; the paused record must hold exactly this and
        // be short of the full size.
        long part = progress.get(0);
        assertEquals(DownloadManager.STATE_PAUSED, saved.getState());
        assertEquals(part, saved.getCurrentLength());
        assertTrue(part < saved.getSize());

        click(status(a, 1));                                          // 继续：从已下载的长度续传
        waitUntil("downloaded", () -> "使用".equals(status(a, 1).getText().toString()));
        // progress.get(1) is the first report after resuming. It must be larger than part, which
        // holds when the transfer continues from the saved length.
        assertTrue("resumed at " + progress, progress.get(1) > part);
        saved = savedDownload(2);
        assertEquals(DownloadManager.STATE_DOWNLOADED, saved.getState());
        // After resuming, the finished file must match the full size.
        assertEquals(saved.getSize(), new File(saved.getPath()).length());
    }

    @Test
    public void searchFiltersByNameAndShowsHintWhenNothingMatches() {
        SongActivity a = songs(new Intent());
        ListView lv = a.findViewById(R.id.listview_song);
        EditText input = a.findViewById(R.id.edt_song_input);
        View none = a.findViewById(R.id.tv_song_nosong);

        // The search runs on the Enter key; "小" keeps 小幸运 and 小情歌 in seed order.
        input.setText("小");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil("matches", () -> lv.getCount() == 2);
        assertEquals("小幸运", ((TextView) listRow(lv, 0).findViewById(R.id.tv_song_name)).getText().toString());
        assertEquals("小情歌", ((TextView) listRow(lv, 1).findViewById(R.id.tv_song_name)).getText().toString());

        input.setText("没有这首歌");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // No match empties the list and shows the hint view.
        waitUntil("no match", () -> lv.getCount() == 0);
        assertEquals(View.VISIBLE, none.getVisibility());

        input.setText("");                                            // 清空：回到全部歌曲
        // Clearing the text restores all four songs at once, with no key press or wait, and the
        // hint becomes INVISIBLE rather than GONE.
        assertEquals(4, lv.getCount());
        assertEquals(View.INVISIBLE, none.getVisibility());
    }

    @Test
    public void songNeverDownloadedReadsDownloadAfterAnotherWas() {
        SongActivity a = songs(new Intent());
        ListView lv = a.findViewById(R.id.listview_song);
        EditText input = a.findViewById(R.id.edt_song_input);
        input.setText("成都");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil("match", () -> lv.getCount() == 1);
        click(status(a, 0));                                          // 成都：下载
        waitUntil("downloaded", () -> "使用".equals(status(a, 0).getText().toString()));
        input.setText("小情歌");                                       // 第 0 行换成没下载过的歌
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil("match", () -> "小情歌".equals(((TextView) listRow(lv, 0).findViewById(R.id.tv_song_name)).getText().toString()));
        assertEquals("下载", status(a, 0).getText().toString());
    }

    @Test
    public void closedSongScreenStopsWatchingDownloads() {
        // Reads the manager's private observer list by reflection to count registrations before
        // and after the screen's lifetime.
        List<?> observers = org.robolectric.util.ReflectionHelpers.getField(DownloadManager.getInstance(), "observers");
        int before = observers.size();
        ActivityController<SongActivity> c = Robolectric.buildActivity(SongActivity.class, new Intent()).setup();
        ListView lv = c.get().findViewById(R.id.listview_song);
        waitUntil("songs", () -> lv.getCount() == 4);
        // Builds the last row before counting, so the count includes whatever the rows register.
        listRow(lv, 3);
        assertTrue(observers.size() > before);
        c.pause().stop().destroy();
        // Once destroyed, the screen must leave the list at exactly its starting size.
        assertEquals(before, observers.size());
    }

    @Test
    public void followedReplayPlaysRecordingAndListsRoomMembers() throws Exception {
        // 100004 正在 100002 的直播间(聊天室 200002)里
        TestSupport.imLogin("100004", "200004");
        // 100004 joins 100002's chat room with the callback ignored, and then the session switches
        // back to 100001.
        TIMGroupManager.getInstance().applyJoinGroup("200002", "", NONE);
        TestSupport.imLogin("100001", "200001");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LiveFragment lives = (LiveFragment) home.getSupportFragmentManager().findFragmentByTag("home_live");
        // One-element array, so the lambda below can hand the found view back.
        View[] care = new View[1];
        // The followed page is a child fragment of the home live fragment; this waits until it
        // exists and has a view.
        waitUntil("followed page", () -> {
            for (Fragment f : lives.getChildFragmentManager().getFragments()) {
                if (f instanceof FragmentLiveCare && f.getView() != null) care[0] = f.getView();
            }
            return care[0] != null;
        });
        ListView lv = care[0].findViewById(R.id.live_list);
        // Row 2 holds a nested list of replays.
        waitUntil("followed lives", () -> lv.getCount() == 3);     // 两间直播 + 回放区
        ListView replays = listRow(lv, 2).findViewById(R.id.mylist_replay);
        waitUntil("replays", () -> replays.getCount() == 1);
        listRow(replays, 0).findViewById(R.id.tv_looklive_replay).performClick();
        ReplayLiveActivity a = TestSupport.launch(TestSupport.nextStarted(home));

        assertEquals("广州", text(a, R.id.tv_replay_address));
        waitUntil("recording", () -> "周末唱歌给你听".equals(text(a, R.id.tv_player_title)));
        ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.video_player));
        // The player must open the video_url stored with the replay on the server.
        assertEquals(find("replays", "100002", "周末唱歌给你听").get("video_url").getAsString(), video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        ListView members = a.findViewById(R.id.listview_replay_members);
        waitUntil("members", () -> members.getCount() > 0);
        int pos = -1;
        // Members are plain name strings; pos stays -1 if the name is absent.
        for (int i = 0; i < members.getCount(); i++) if ("舞者Lily".equals(members.getItemAtPosition(i))) pos = i;
        assertTrue("100004 舞者Lily among the members", pos >= 0);
        // The member label has the form "观众 N", where N is the list size.
        assertEquals("观众 " + members.getCount(), text(a, R.id.tv_replay_members));
        // Tapping a member opens a card dialog; its attention button follows the user and then
        // reads 已关注.
        members.performItemClick(listRow(members, pos), pos, pos);
        Dialog card = ShadowDialog.getLatestDialog();
        click(card.findViewById(R.id.tv_showmember_attention));
        waitToast("关注成功");
        assertTrue(follows("100001", "100004"));
        assertEquals("已关注", ((TextView) card.findViewById(R.id.tv_showmember_attention)).getText().toString());
    }

    @Test
    public void myLivesPlayTheRecordingSavedWhenTheLiveEnded() throws Exception {
        LiveActivity live = goLive("我的回放");
        // Closing asks for confirmation; OK ends the live and finishes the activity.
        click(live.findViewById(R.id.img_live_close));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        waitUntil("live ended", live::isFinishing);
        JsonObject replay = find("replays", "100001", "我的回放");
        // Ending the live must create a replay with a non-empty video URL.
        assertTrue("replay saved", replay != null && !replay.get("video_url").getAsString().isEmpty());

        MineLiveListActivity mine = Robolectric.buildActivity(MineLiveListActivity.class).setup().get();
        ListView lv = mine.findViewById(R.id.m_lv_livelist);
        waitUntil("my lives", () -> lv.getCount() >= 2);              // 这场直播 + 底部
        View row = listRow(lv, 0);
        assertEquals("我的回放", ((TextView) row.findViewById(R.id.tv_live_name)).getText().toString());
        // Row 0 is the live just ended; tapping it opens LivePlayerActivity, not the replay room.
        lv.performItemClick(row, 0, 0);
        Intent open = TestSupport.nextStarted(mine);
        assertEquals(LivePlayerActivity.class.getName(), open.getComponent().getClassName());
        LivePlayerActivity player = TestSupport.launch(open);

        assertEquals("我的回放", text(player, R.id.tv_player_title));
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_player));
        assertEquals(replay.get("video_url").getAsString(), video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The play button toggles: a started video becomes paused, and its label changes to 播放.
        click(player.findViewById(R.id.tv_player_play));
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals("播放", text(player, R.id.tv_player_play));
    }

    @Test
    public void twoLivesUnderOneTitleEachPlayTheirOwnRecording() throws Exception {
        List<String> saved = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            LiveActivity live = goLive("同名直播");
            click(live.findViewById(R.id.img_live_close));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
            waitUntil("live ended", live::isFinishing);
            // find returns the last match, so each pass records the replay of the live just ended.
            saved.add(find("replays", "100001", "同名直播").get("video_url").getAsString());
        }

        MineLiveListActivity mine = Robolectric.buildActivity(MineLiveListActivity.class).setup().get();
        ListView lv = mine.findViewById(R.id.m_lv_livelist);
        waitUntil("my lives", () -> lv.getCount() >= 3);              // 两场直播 + 底部
        List<String> played = new ArrayList<>();
        for (int pos = 0; pos < 2; pos++) {
            View row = listRow(lv, pos);
            assertEquals("同名直播", ((TextView) row.findViewById(R.id.tv_live_name)).getText().toString());
            lv.performItemClick(row, pos, pos);
            LivePlayerActivity player = TestSupport.launch(TestSupport.nextStarted(mine));
            played.add(shadowOf((VideoView) player.findViewById(R.id.video_player)).getVideoURIString());
        }
        // The two replays must have different URLs, and playing the two rows must give the same
        // set. Each row therefore opens its own recording, not one chosen by title.
        assertEquals(2, new HashSet<>(saved).size());
        assertEquals(new HashSet<>(saved), new HashSet<>(played));
    }
}
