/*
 * Robolectric tests drive the go-live flow from the publish screen: location display, picking a
 * topic, inviting a friend to a private room, starting the live room, the no-title shortcut and
 * the share buttons. Before each test, TestSupport.server() is called and IM is logged in as
 * 100001 with a room number taken from nextRoom. pick() opens a picker screen for a result, acts
 * inside it and feeds its result back to the publish screen. After the room activity starts,
 * liveRoom() looks the room up in the stub server state to check what was stored.
 */
package com.bm.hellozhibo.huangsw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.TestSupport;
import com.bm.hellozhibo.huangsw.activity.FansEachOtherActivity;
import com.bm.hellozhibo.huangsw.activity.PublishStartLiveActivity;
import com.bm.hellozhibo.huangsw.activity.SelectLiveSubjiectActivity;
import com.bm.hellozhibo.model.CurLiveInfo;
import com.bm.hellozhibo.views.LiveActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import stubserver.StubServer;

import static com.bm.hellozhibo.TestSupport.click;
import static com.bm.hellozhibo.TestSupport.text;
import static com.bm.hellozhibo.TestSupport.waitToast;
import static com.bm.hellozhibo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 开直播：定位、直播标题、选话题、私密直播邀请互关好友、分享，然后以主播身份进直播间（服务器开播）。
 * 种子数据：100001 与 100002 互相关注；话题 2 是“户外直播”。
 */
@RunWith(RobolectricTestRunner.class)
public class GoLiveTest {
    /**
     * Static, so it keeps growing across tests in one run; setUp pre-increments it, so the first
     * test uses 209501 and no two tests share a room number.
     */
    private static int nextRoom = 209500;

    @Before
    public void setUp() {
        TestSupport.server();
        // The room number passed here is the freshly incremented counter, so each test gets its
        // own.
        TestSupport.imLogin("100001", String.valueOf(++nextRoom));
    }

    private static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static PublishStartLiveActivity publish() {
        // setup() carries the activity through create, start and resume, so the location label is
        // already filled when a test reads it.
        return Robolectric.buildActivity(PublishStartLiveActivity.class).setup().get();
    }

    /** 点 clickId 打开选择界面，在里面操作（pick），把它的结果交回开播页。 */
    private static void pick(PublishStartLiveActivity p, int clickId, Class<?> screen, java.util.function.Consumer<Activity> choose) throws Exception {
        click(p.findViewById(clickId));
        // getNextStartedActivityForResult consumes the recorded start, and the same request intent
        // is handed back to receiveResult below so the publish screen sees a reply to the request
        // it made.
        Intent request = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), request.getComponent().getClassName());
        Activity picker = TestSupport.launch(request);
        choose.accept(picker);
        // The picker's recorded result code and intent are delivered as if the picker had
        // finished, which is what fills the title or the invitee list on the publish screen.
        shadowOf(p).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void tapRowWithText(ListView lv, String s) {
        // One-element array so the lambda can store the index; after a scan it holds the last
        // matching row, and stays -1 until some row contains s.
        int[] pos = {-1};
        // The whole list is rescanned on every check, because rows may arrive after the screen is
        // set up.
        waitUntil("row " + s, () -> {
            for (int i = 0; i < lv.getCount(); i++) {
                if (TestSupport.findText(TestSupport.listRow(lv, i), s) != null) pos[0] = i;
            }
            return pos[0] >= 0;
        });
        // Clicks with the real row view, position and adapter id, then idles so the click's queued
        // work runs.
        lv.performItemClick(TestSupport.listRow(lv, pos[0]), pos[0], lv.getItemIdAtPosition(pos[0]));
        TestSupport.idle();
    }

    @Test
    public void goLiveWithLocationTopicAndInvitedFriends() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        // Only a last-known GPS fix is set; no city lookup result is provided, so the label falls
        // back to the coordinates.
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        PublishStartLiveActivity p = publish();
        assertEquals("22.54,114.06", text(p, R.id.tv_live_location));      // 反查不到城市名时用经纬度

        // The topic row labelled "#户外直播#" is topic 2 in the seed data; the title field then gets
        // the name without the hash marks.
        pick(p, R.id.tv_live_addprotect, SelectLiveSubjiectActivity.class, picker -> tapRowWithText(
                ((PullToRefreshListView) picker.findViewById(R.id.pull_lv_selectlive_subject)).getRefreshableView(), "#户外直播#"));
        assertEquals("户外直播", text(p, R.id.edt_live_roomname));

        // Selecting this friend and confirming makes "100002" the role_uids value on the server.
        pick(p, R.id.ll_live_private, FansEachOtherActivity.class, picker -> {
            tapRowWithText(picker.findViewById(R.id.listview_fans), "主播小美");
            click(picker.findViewById(R.id.ll_fans_ok));
        });

        click(p.findViewById(R.id.ll_live_startlive));
        Intent toRoom = TestSupport.nextStarted(p);
        assertEquals(LiveActivity.class.getName(), toRoom.getComponent().getClassName());
        // The room intent carries id_status 1, the same value the no-title shortcut uses.
        assertEquals(1, toRoom.getIntExtra("id_status", -1));
        ActivityController<LiveActivity> room = Robolectric.buildActivity(LiveActivity.class, toRoom).setup();
        // The room number is read after the room activity is set up, and it is the key used to
        // find the server record.
        String roomNum = CurLiveInfo.getRoomNum();
        JsonObject[] live = {null};
        // liveRoom() is retried until the server lists this room with status "1"; live[0] keeps
        // the match for the field checks that follow.
        waitUntil("live on the server", () -> (live[0] = liveRoom(roomNum)) != null);
        assertEquals("户外直播", live[0].get("title").getAsString());
        assertEquals("2", live[0].get("topicId").getAsString());
        assertEquals("100002", live[0].get("role_uids").getAsString());
        assertEquals("22.54,114.06", live[0].get("address").getAsString());
        assertEquals("1", live[0].get("status").getAsString());
        // The room activity is taken through pause, stop and destroy before the test ends.
        room.pause().stop().destroy();
    }

    @Test
    public void topicsKeepTheirPageWhenARefreshFails() throws Exception {
        // The stub server's topics array is edited in place; topics 5 to 14 are added, which with
        // the note below means two pages, 10 rows then 4.
        com.google.gson.JsonArray topics = StubServer.state().getAsJsonArray("topics");
        for (int i = 5; i <= 14; i++) {                                   // 共 14 个话题，每页 10 个
            JsonObject t = new JsonObject();
            t.addProperty("topicId", String.valueOf(i));
            t.addProperty("topicTitle", "话题" + i);
            topics.add(t);
        }
        SelectLiveSubjiectActivity a = Robolectric.buildActivity(SelectLiveSubjiectActivity.class).setup().get();
        PullToRefreshListView pull = a.findViewById(R.id.pull_lv_selectlive_subject);
        ListView lv = pull.getRefreshableView();
        // Pull-to-refresh adds its own header and footer rows to the adapter, hence the +2.
        waitUntil("page 1", () -> lv.getAdapter().getCount() == 10 + 2);      // 加上拉头和上拉尾
        pull.pullUpToRefresh();
        waitUntil("page 2", () -> lv.getAdapter().getCount() == 14 + 2);
        topics.add(com.google.gson.JsonNull.INSTANCE);                     // 服务器出错，下拉刷新失败
        pull.pullDownToRefresh();
        waitToast("请求失败");
        waitUntil("refresh ended", () -> !pull.isRefreshing());
        // The null entry is removed so the server answers normally again; the count staying at 16
        // shows the failed refresh left paging where it was, so the next load finds nothing more.
        topics.remove(topics.size() - 1);
        pull.pullUpToRefresh();
        waitToast("没有更多记录了");
        assertEquals(14 + 2, lv.getAdapter().getCount());
    }

    @Test
    public void noLocationAndEmptyTitleAreReported() throws Exception {
        // With location disabled, the label shows "定位失败" instead of coordinates.
        shadowOf(locations()).setLocationEnabled(false);
        PublishStartLiveActivity p = publish();
        assertEquals("定位失败", text(p, R.id.tv_live_location));

        ((EditText) p.findViewById(R.id.edt_live_roomname)).setText("   ");
        // A title made only of spaces counts as empty: a toast appears and no activity is started.
        click(p.findViewById(R.id.ll_live_startlive));
        waitToast("请输入直播名称");
        assertNull(shadowOf(p).getNextStartedActivity());

        // “游离直播间”不用填标题：固定的标题，没有定位时地点是“月球”
        click(p.findViewById(R.id.tv_live_pass));
        Intent toRoom = TestSupport.nextStarted(p);
        assertEquals(1, toRoom.getIntExtra("id_status", -1));
        assertEquals("我的直播", CurLiveInfo.getTitle());
        assertEquals("月球", CurLiveInfo.getAddress());
    }

    @Test
    public void shareButtonsReportTheOutcome() {
        PublishStartLiveActivity p = publish();
        // One share button reports success, and the other reports the install_app string resource.
        click(p.findViewById(R.id.rl_live_wechatfriend));
        waitToast("分享成功");
        click(p.findViewById(R.id.rl_live_line));
        waitToast(p.getString(R.string.install_app));
    }

    /** 服务器上这个直播间号正在直播的一场。 */
    private static JsonObject liveRoom(String room) {
        // Both av_room_id and status are compared as strings; a record only matches when it is
        // live ("1"), and null means not found yet.
        for (JsonElement e : StubServer.state().getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject();
            if (room.equals(r.get("av_room_id").getAsString()) && "1".equals(r.get("status").getAsString())) return r;
        }
        return null;
    }
}
