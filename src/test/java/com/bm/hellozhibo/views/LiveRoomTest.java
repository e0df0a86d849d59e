/*
 * Exercises the live room screen end to end under Robolectric, with each test logging a user in
 * through TestSupport.imLogin before opening screens. Screens are opened through open so that
 * tearDown can destroy them. Helpers goLive and enter build the host and viewer sides, while
 * putDown and backToHost switch which user is active. Because CurLiveInfo is static, backToHost
 * must run before any host-side check that follows a viewer's entry. Results are polled with
 * waitUntil and checked against the views, StubServer.state() JSON and group members fetched
 * through TIMGroupManager.
 */
package com.bm.hellozhibo.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.TestSupport;
import com.bm.hellozhibo.avcontrollers.QavsdkControl;
import com.bm.hellozhibo.huangsw.activity.PublishStartLiveActivity;
import com.bm.hellozhibo.huangsw.fragment.LiveFragment;
import com.bm.hellozhibo.model.CurLiveInfo;
import com.bm.hellozhibo.model.MySelfInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;
import com.tencent.av.sdk.AVVideoCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.bm.hellozhibo.TestSupport.click;
import static com.bm.hellozhibo.TestSupport.text;
import static com.bm.hellozhibo.TestSupport.waitToast;
import static com.bm.hellozhibo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 直播间：主播开播（服务器开播、建 IM 群组、出现在热门列表）与结束（停止、保存回放、关闭、解散群组）；
 * 观众进入与退出；聊天、点赞、弹幕经群组到达对方；成员列表、直播间余额、退出确认、主播的摄像头弹窗。
 * 一个进程里模拟两部手机：换登录即换手机（IM 替身在登录时交出等着的群消息）；CurLiveInfo 是静态的，
 * 换回主播前恢复主播那边的值。IM 替身的群组在一次运行里一直保留，所以每次开播用没用过的直播间号。
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * Static, so it is shared by every test in the run and never reset; it is pre-incremented
     * before use, so the first room taken is 209101, and each goLive call or frozen-user attempt
     * uses up one number.
     */
    private static int nextRoom = 209100;
    /**
     * Controllers of screens still open in the current test; putDown removes an entry once it has
     * destroyed that screen, so tearDown never destroys a screen twice.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** 关掉本测试打开的界面（直播间不再收群消息）。 */
    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> c : opened) {
            // Pause, stop and destroy run in reverse of the lifecycle that setup drove, so the
            // room's own teardown code runs.
            c.pause().stop().destroy();
        }
    }

    private LiveActivity open(Intent intent) {
        // setup() runs create through resume, so the room starts entering as soon as this returns;
        // the controller is recorded before the activity is handed back.
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** 关掉这个界面（不再收群消息），像放下另一部手机。 */
    private void putDown(Activity a) {
        for (ActivityController<? extends Activity> c : opened) {
            if (c.get() == a) {
                c.pause().stop().destroy();
                // Removing during the for-each is only sound because the method returns at once,
                // before the iterator advances again.
                opened.remove(c);
                return;
            }
        }
    }

    /** 进房完成后会查直播间余额：余额一出来就是进好了。 */
    private static void waitInRoom(LiveActivity a) {
        // isFinishing also ends the wait, so a room that fails to open stops the poll instead of
        // timing out; callers then assert on what happened.
        waitUntil("in the room", () -> !text(a, R.id.tv_live_balance).isEmpty() || a.isFinishing());
    }

    /** uid 登录后在开播页填标题、点开始直播，进入主播的直播间；返回直播间号。 */
    private String goLive(String uid, String title, LiveActivity[] host) throws Exception {
        // With nextRoom at 209100 this yields "209101"; the host logs in with that number as their
        // room.
        String room = String.valueOf(++nextRoom);
        TestSupport.imLogin(uid, room);
        // The publish screen is not added to opened, so tearDown leaves it alone.
        PublishStartLiveActivity publish = Robolectric.buildActivity(PublishStartLiveActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.edt_live_roomname)).setText(title);
        publish.findViewById(R.id.ll_live_startlive).performClick();
        // nextStarted gives the Intent the publish screen fired, and the room is built from it;
        // the array slot passes the activity back because the method's return value is the room
        // number.
        host[0] = open(TestSupport.nextStarted(publish));
        waitInRoom(host[0]);
        return room;
    }

    /** uid 登录，像直播列表那样设好当前直播后以观众身份进入 hostId 的 room。 */
    private LiveActivity enter(String uid, String hostId, String room) {
        // The viewer logs in with their own roomId from the user record, not the host's room
        // number.
        TestSupport.imLogin(uid, TestSupport.user(uid).get("roomId").getAsString());
        JsonObject host = TestSupport.user(hostId);
        JsonObject live = liveRoom(room);
        MySelfInfo.getInstance().getCache(RuntimeEnvironment.getApplication());
        // Status 0 matches the id_status extra used below, putting the room on the viewer path.
        MySelfInfo.getInstance().setIdStatus(0);
        CurLiveInfo.setHostID(hostId);
        CurLiveInfo.setHostName(host.get("nickname").getAsString());
        CurLiveInfo.setHostAvator(host.get("headimgsrc").getAsString());
        CurLiveInfo.setRoomId(Integer.parseInt(room));
        CurLiveInfo.setRoomNum(room);
        // One is added to the stored watch_count, so a stored 356 would show as 357 members.
        CurLiveInfo.setMembers(Integer.parseInt(live.get("watch_count").getAsString()) + 1);
        CurLiveInfo.setAdmires(Integer.parseInt(live.get("admire_count").getAsString()));
        CurLiveInfo.setAddress(live.get("address").getAsString());
        LiveActivity viewer = open(new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("id_status", 0));
        waitInRoom(viewer);
        return viewer;
    }

    /** 换回主播这部手机：恢复主播的 CurLiveInfo（开播时的人数、点赞数），再登录（收到等着的群消息）。 */
    private static void backToHost(String uid, String room) {
        CurLiveInfo.setHostID(uid);
        CurLiveInfo.setRoomNum(room);
        // Zero members and zero likes are the values the host's room opened with, as the first
        // test's "0人" check shows.
        CurLiveInfo.setMembers(0);
        CurLiveInfo.setAdmires(0);
        // Login comes last, after CurLiveInfo is restored, because the host room handles the
        // delivered group messages against these values.
        TestSupport.imLogin(uid, room);
    }

    /** 服务器上这个直播间号的最近一场。 */
    private static JsonObject liveRoom(String room) {
        JsonObject found = null;
        for (JsonElement e : StubServer.state().getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject();
            // Later matches overwrite earlier ones, so the last entry in the array wins; null is
            // returned when the room never reached the server.
            if (room.equals(r.get("av_room_id").getAsString())) found = r;
        }
        return found;
    }

    /** 点底部输入栏，在输入框里写字（可选作为弹幕）并发送。 */
    private static void say(LiveActivity a, String msg, boolean danmu) {
        click(a.findViewById(R.id.tv_live_input));
        // Takes whatever dialog opened most recently, which must be the input dialog the click
        // just showed.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edt_live_input)).setText(msg);
        ((CheckBox) input.findViewById(R.id.cb_live_danmu)).setChecked(danmu);
        click(input.findViewById(R.id.tv_live_send));
    }

    /** 聊天列表里显示的各行：“名字:内容”。 */
    private static List<String> chat(LiveActivity a) {
        ListView lv = a.findViewById(R.id.lv_live_chat);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            View row = TestSupport.listRow(lv, i);
            // Name and content are joined with nothing between them, so the expected lines carry
            // the colon as part of the name text.
            out.add(((TextView) row.findViewById(R.id.tv_chatmsg_name)).getText() + ""
                    + ((TextView) row.findViewById(R.id.sendcontext)).getText());
        }
        return out;
    }

    private static void waitChat(LiveActivity a, String line) {
        // The chat list is rebuilt from the ListView on every poll, so rows added later are seen.
        waitUntil("chat line " + line, () -> chat(a).contains(line));
    }

    /** 点关闭，在退出确认框里点“确定”或“取消”。 */
    private static Dialog close(LiveActivity a, boolean ok) {
        click(a.findViewById(R.id.img_live_close));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The dialog is returned so callers can check its wording and whether it stayed on screen.
        click(exit.findViewById(ok ? R.id.tv_dialog_ok : R.id.tv_dialog_cancel));
        return exit;
    }

    /** IM 替身里群组的成员（群组不存在时为 null）。 */
    private static List<String> members(String room) {
        List<String> out = new ArrayList<>();
        // Slot 0 marks that the callback finished, slot 1 that it succeeded; arrays are used
        // because the anonymous class can only capture effectively final locals.
        boolean[] done = {false, false};
        TIMGroupManager.getInstance().getGroupMembers(room, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                done[0] = true;
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> list) {
                for (TIMGroupMemberInfo m : list) out.add(m.getUser());
                done[0] = done[1] = true;
            }
        });
        waitUntil("group members", () -> done[0]);
        // An error callback gives null, which the tests treat as the group no longer existing.
        return done[1] ? out : null;
    }

    @Test
    public void hostGoesLiveIsListedAndEndsTheLive() throws Exception {
        LiveActivity[] host = new LiveActivity[1];
        String room = goLive("100001", "小明的晚间直播", host);
        LiveActivity a = host[0];
        JsonObject live = liveRoom(room);
        // Status "1" marks the room as live on the server.
        assertEquals("1", live.get("status").getAsString());
        assertEquals("小明的晚间直播", live.get("title").getAsString());
        // Right after going live, the group holds the host alone.
        assertEquals(List.of("100001"), members(room));
        assertEquals("小明", text(a, R.id.tv_live_host_name));
        assertEquals("0人", text(a, R.id.tv_live_members));
        assertEquals("H币 0", text(a, R.id.tv_live_balance));
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_live_camera).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.img_live_praise).getVisibility());
        // The audio control's quality tips start with "mic:on" while broadcasting; the test later
        // expects "mic:off" once the room has closed.
        assertTrue(QavsdkControl.getInstance().getAVContext().getAudioCtrl().getQualityTips().startsWith("mic:on"));

        // 热门列表里有这场直播；自己点进去不行
        ActivityController<HomeActivity> hc = Robolectric.buildActivity(HomeActivity.class).setup();
        opened.add(hc);
        HomeActivity home = hc.get();
        click(home.findViewById(R.id.tv_live_hot));
        ListView hot = hotList(home);
        int[] pos = {-1};
        // The assignment inside the lambda keeps the found position; the test requires a position
        // above 0 because rowWithText returns -1 on a miss and never checks row 0.
        waitUntil("own live in hot list", () -> (pos[0] = rowWithText(hot, "小明的晚间直播")) > 0);
        hot.performItemClick(TestSupport.listRow(hot, pos[0]), pos[0], hot.getItemIdAtPosition(pos[0]));
        // The host clicking their own listing is refused with this toast instead of opening a
        // second room.
        waitToast("this room don't exist");

        Dialog exit = close(a, true);
        assertEquals("确定要结束直播吗？", ((TextView) exit.findViewById(R.id.tv_dialog_detail)).getText().toString());
        waitUntil("room closed", a::isFinishing);
        // live was read before closing and is not fetched again, so these checks rely on the
        // server updating that same object.
        assertEquals("0", live.get("status").getAsString());
        assertFalse(live.get("time_span").getAsString().isEmpty());
        // The toast text is passed as the failure message so a mismatch shows what was actually
        // shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("直播结束：时长" + live.get("time_span").getAsString()));
        boolean saved = false;
        for (JsonElement e : StubServer.state().getAsJsonArray("replays")) {
            JsonObject r = e.getAsJsonObject();
            // |= keeps the result true once any replay by this host with this title has been
            // found.
            saved |= "100001".equals(r.get("host_uid").getAsString()) && "小明的晚间直播".equals(r.get("title").getAsString());
        }
        assertTrue("replay saved", saved);
        // null here means the group was dissolved when the live ended.
        assertEquals(null, members(room));
        assertTrue(QavsdkControl.getInstance().getAVContext().getAudioCtrl().getQualityTips().startsWith("mic:off"));
    }

    private static ListView hotList(HomeActivity home) {
        // The live page is found by its "home_live" tag, and the hot list lives in one of its
        // child fragments.
        LiveFragment live = (LiveFragment) home.getSupportFragmentManager().findFragmentByTag("home_live");
        ListView[] found = new ListView[1];
        waitUntil("hot page", () -> {
            for (Fragment f : live.getChildFragmentManager().getFragments()) {
                if (f instanceof FragmentLiveList && f.getView() != null) found[0] = f.getView().findViewById(R.id.live_list);
            }
            // More than two rows are required because rowWithText skips the first and last rows,
            // so at least one row must sit between them.
            return found[0] != null && found[0].getCount() > 2;
        });
        return found[0];
    }

    private static int rowWithText(ListView lv, String s) {
        // Rows run from 1 up to count minus 2, leaving out the first and last rows.
        for (int i = 1; i < lv.getCount() - 1; i++) {
            if (TestSupport.findText(TestSupport.listRow(lv, i), s) != null) return i;
        }
        return -1;
    }

    @Test
    public void viewerChatAndLikeReachTheHost() throws Exception {
        LiveActivity[] host = new LiveActivity[1];
        String room = goLive("100001", "聊天室", host);

        LiveActivity viewer = enter("100004", "100001", room);
        // The camera button is hidden for viewers; the host's room shows it.
        assertEquals(View.GONE, viewer.findViewById(R.id.img_live_camera).getVisibility());
        say(viewer, "晚上好", false);
        waitChat(viewer, "舞者Lily:晚上好");
        click(viewer.findViewById(R.id.img_live_praise));
        // The like count goes up on the viewer's screen right after the click, with no wait.
        assertEquals("点赞 1", text(viewer, R.id.tv_live_admires));

        // 观众的手机放下（界面关掉、人还在房间里），拿起主播的手机
        putDown(viewer);
        backToHost("100001", room);
        LiveActivity a = host[0];
        waitChat(a, "舞者Lily:晚上好");
        // Entering the room also posted an entry line that reaches the host's chat.
        assertTrue(chat(a).contains("舞者Lily:进入直播间"));
        waitUntil("like counted", () -> "点赞 1".equals(text(a, R.id.tv_live_admires)));
        assertEquals("1人", text(a, R.id.tv_live_members));
        waitUntil("member avatars", () -> ((ViewGroup) a.findViewById(R.id.ll_live_members)).getChildCount() == 1);
        // The counts reach the server later than the screen updates, so the like count is polled
        // before the watch count is read once.
        waitUntil("counts sent to the server", () -> "1".equals(liveRoom(room).get("admire_count").getAsString()));
        assertEquals("1", liveRoom(room).get("watch_count").getAsString());
    }

    @Test
    public void viewerSeesRoomBalanceCancelsThenLeaves() {
        JsonObject gift = new JsonObject();
        gift.addProperty("senduserid", "100004");
        gift.addProperty("touserid", "100002");
        gift.addProperty("giftId", "5");
        gift.addProperty("num", 3);
        gift.addProperty("hmoney", 30);
        gift.addProperty("roomId", "2");
        gift.addProperty("time", "2016-09-11 20:00:00");
        // A gift worth 30 to this room's host is seeded before entry, so the balance shown on
        // entry should read 30.
        StubServer.state().getAsJsonArray("giftRecords").add(gift);

        // Enters a room that already exists in the server data, without anyone going live first.
        LiveActivity viewer = enter("100001", "100002", "200002");
        assertEquals("主播小美", text(viewer, R.id.tv_live_host_name));
        assertEquals("357人", text(viewer, R.id.tv_live_members));
        assertEquals("H币 30", text(viewer, R.id.tv_live_balance));
        assertTrue(members("200002").contains("100001"));

        Dialog exit = close(viewer, false);
        assertEquals("确定要退出直播间吗？", ((TextView) exit.findViewById(R.id.tv_dialog_detail)).getText().toString());
        // Cancel closes the dialog but must leave the room open.
        assertFalse(exit.isShowing());
        // Queued work runs first, so a finish posted by the cancel would be seen by the next
        // check.
        TestSupport.idle();
        assertFalse(viewer.isFinishing());

        close(viewer, true);
        waitUntil("left the room", viewer::isFinishing);
        // Confirming the exit removes the viewer from the group.
        assertFalse(members("200002").contains("100001"));
    }

    /** 从弹幕轨道上飘过的文字（动画在测试时钟下很快放完，所以记下加进轨道的每一条）。 */
    private static List<String> danmuSeen(LiveActivity a) {
        List<String> seen = new ArrayList<>();
        ViewGroup.OnHierarchyChangeListener l = new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Each child is cast to TextView and recorded on arrival, before the quick
                // animation can remove it.
                seen.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        };
        ((ViewGroup) a.findViewById(R.id.danmaku_channel_top)).setOnHierarchyChangeListener(l);
        ((ViewGroup) a.findViewById(R.id.danmaku_channel_bottom)).setOnHierarchyChangeListener(l);
        // The listener must be attached before any danmu arrives, which is why tests call this
        // right after a room opens.
        return seen;
    }

    @Test
    public void danmuIsPaidThenFliesAcrossTheRoom() throws Exception {
        LiveActivity[] host = new LiveActivity[1];
        String room = goLive("100001", "弹幕房", host);
        List<String> atHost = danmuSeen(host[0]);
        LiveActivity viewer = enter("100004", "100001", room);
        List<String> atViewer = danmuSeen(viewer);
        long before = TestSupport.user("100004").get("balance").getAsLong();

        say(viewer, "666", true);
        waitUntil("danmu shown", () -> atViewer.contains("舞者Lily：666"));
        // Each danmu costs 1 from the sender's balance on the server.
        assertEquals(before - 1, TestSupport.user("100004").get("balance").getAsLong());
        // A danmu never appears in the chat list; its text also uses the full-width colon, unlike
        // chat lines.
        assertFalse(chat(viewer).contains("舞者Lily:666"));

        // Zeroing the balance forces the next danmu down the insufficient-funds path.
        TestSupport.user("100004").addProperty("balance", 0);
        say(viewer, "再来", true);
        waitToast("H票不足，请充值");

        putDown(viewer);
        backToHost("100001", room);
        waitUntil("danmu at the host", () -> atHost.contains("舞者Lily：666"));
        // Exactly one entry shows that the unpaid second danmu never reached the host.
        assertEquals(List.of("舞者Lily：666"), atHost);
    }

    @Test
    public void hostEndingSendsViewersOut() throws Exception {
        LiveActivity[] host = new LiveActivity[1];
        String room = goLive("100001", "早点睡", host);
        LiveActivity viewer = enter("100004", "100001", room);
        // The viewer's screen stays open, so it will handle the end-of-live message once the
        // viewer logs in again.
        backToHost("100001", room);
        close(host[0], true);
        waitUntil("host closed", host[0]::isFinishing);

        // Logging back in as the viewer delivers the waiting message from the host.
        TestSupport.imLogin("100004", "200004");
        waitToast("主播已结束直播");
        waitUntil("viewer sent out", viewer::isFinishing);
    }

    @Test
    public void frozenUserCannotGoLive() throws Exception {
        // A room number is used up even though going live fails here.
        String room = String.valueOf(++nextRoom);
        TestSupport.imLogin("100005", room);
        PublishStartLiveActivity publish = Robolectric.buildActivity(PublishStartLiveActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.edt_live_roomname)).setText("试试");
        publish.findViewById(R.id.ll_live_startlive).performClick();
        LiveActivity a = open(TestSupport.nextStarted(publish));
        waitToast("该账号已被冻结");
        waitToast("进入直播间失败");
        waitUntil("room closed", a::isFinishing);
        // A refused account leaves no room on the server and no group.
        assertEquals(null, liveRoom(room));
        assertEquals(null, members(room));
    }

    /** 点摄像头按钮，点弹窗里的一个开关（弹窗随即关上），再打开弹窗，返回显示的各项。 */
    private static View switchInCameraPopup(LiveActivity host, int switchId) {
        click(host.findViewById(R.id.img_live_camera));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(switchId));
        // Clicking a switch closes the popup, so it is reopened to read the refreshed status
        // texts.
        assertFalse(pop.isShowing());
        click(host.findViewById(R.id.img_live_camera));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void hostCameraOpensWithTheRoomFollowsThePopupAndClosesWithTheLive() throws Exception {
        AVVideoCtrl camera = QavsdkControl.getInstance().getAVContext().getVideoCtrl();
        LiveActivity[] host = new LiveActivity[1];
        goLive("100001", "灯光测试", host);
        assertTrue(camera.isCameraOn());
        // The front camera is the one in use right after going live.
        assertEquals(AVVideoCtrl.FRONT_CAMERA, camera.getCamera());

        View v = switchInCameraPopup(host[0], R.id.tv_camera_switch);
        assertEquals(AVVideoCtrl.BACK_CAMERA, camera.getCamera());
        assertEquals("后置", ((TextView) v.findViewById(R.id.tv_camera_status)).getText().toString());
        v = switchInCameraPopup(host[0], R.id.tv_camera_light_switch);
        assertTrue(camera.isFlashOn());
        assertEquals("开", ((TextView) v.findViewById(R.id.tv_camera_light_status)).getText().toString());
        v = switchInCameraPopup(host[0], R.id.tv_camera_beauty_switch);
        assertTrue(camera.isBeautyOn());
        assertEquals("开", ((TextView) v.findViewById(R.id.tv_camera_beauty_status)).getText().toString());

        // The last popup is dismissed so no popup is left open when the room closes.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        close(host[0], true);
        waitUntil("room closed", host[0]::isFinishing);
        assertFalse(camera.isCameraOn());
        // Ending the live turns the camera and the flash off; beauty mode is not checked after
        // closing.
        assertFalse(camera.isFlashOn());
    }

    @Test
    public void memberStripEmptiesWhenTheLastViewerLeaves() throws Exception {
        LiveActivity[] host = new LiveActivity[1];
        String room = goLive("100001", "散场", host);
        // The first visit leaves the viewer in the group with the screen closed, so the host sees
        // one avatar.
        putDown(enter("100004", "100001", room));
        backToHost("100001", room);
        ViewGroup strip = host[0].findViewById(R.id.ll_live_members);
        waitUntil("viewer in the strip", () -> strip.getChildCount() == 1);

        LiveActivity viewer = enter("100004", "100001", room);
        // This time the viewer confirms the exit, which takes them out of the group.
        close(viewer, true);
        waitUntil("viewer left", viewer::isFinishing);
        // Logging back in as the host delivers the leave message that empties the strip.
        backToHost("100001", room);
        waitUntil("strip emptied", () -> strip.getChildCount() == 0);
    }
}
