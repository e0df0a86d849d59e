/*
 * Robolectric tests that drive the "mine" tab of HomeActivity and the screens it opens against a
 * stub server, checking shown text, the intents each entry starts and the data the stub server
 * ends up holding. Before each test, setUp calls TestSupport.server and sets the shared MySelfInfo
 * singleton to user 100001, so every screen reads that user unless a test overwrites the id before
 * building its activity. openUserCenter and str are package-level helpers that VerificationTest
 * also calls; openUserCenter blocks until the fetched nickname appears, so later assertions see
 * server data rather than layout defaults.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.TestSupport;
import com.bm.hellozhibo.huangsw.activity.LivePlayerActivity;
import com.bm.hellozhibo.huangsw.activity.PersonMessageActivity;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.bm.hellozhibo.TestSupport.click;
import static com.bm.hellozhibo.TestSupport.listRow;
import static com.bm.hellozhibo.TestSupport.text;
import static com.bm.hellozhibo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 用户中心（“我的”标签）与它打开的财富榜、我的特权、我的邀请、我的直播。 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * The id must be in place before any activity is built, because the screens read it while
     * loading; tests for user 100002 overwrite it before calling buildActivity.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        MySelfInfo.getInstance().setId("100001");
    }

    /** 主页点“我的”，等用户中心显示出服务器上的资料。 */
    static View openUserCenter(HomeActivity home, String nickname) {
        // Clicking the tab adds the fragment tagged "home_mine"; the lookup on the next line
        // depends on that tag and throws a NullPointerException if the fragment was never added.
        click(home.findViewById(R.id.tv_home_mine));
        View v = home.getSupportFragmentManager().findFragmentByTag("home_mine").getView();
        // The nickname is the sign that the profile response has been applied; callers assert on
        // the other fields straight away and rely on them being filled in the same pass.
        waitUntil("user center of " + nickname, () -> nickname.equals(str(v, R.id.m_tv_nick_name)));
        return v;
    }

    /**
     * The cast assumes the id names a TextView in root; a missing view throws NullPointerException
     * and a different view type throws ClassCastException.
     */
    static String str(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void userCenterShowsServerProfile() {
        // setup() takes the activity through create, start and resume, so the tab bar is ready to
        // click.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // "小明" is the nickname the stub server holds for user 100001, so the wait ends only once
        // the real profile has arrived.
        View v = openUserCenter(home, "小明");
        assertEquals("ID: 100001", str(v, R.id.m_tv_id));
        assertEquals("个性签名: 今天也要开心", str(v, R.id.m_tv_signature));
        assertEquals("关注 2", str(v, R.id.m_tv_cares));
        assertEquals("粉丝 2", str(v, R.id.m_tv_funs));
        assertEquals("直播数 0", str(v, R.id.m_tv_live));
        assertEquals("我的等级: 青铜", str(v, R.id.m_tv_level));
        assertEquals("已认证", str(v, R.id.m_tv_zbrz));
        assertEquals("500H票", str(v, R.id.m_tv_rest));
        assertEquals("1200H币", str(v, R.id.m_tv_income));
        // The wait on getCurrent() looks through a state-list or transition drawable at the bitmap
        // it is currently showing.
        android.widget.ImageView glass = v.findViewById(R.id.m_img_glass);
        // 头像（模糊后）铺在头部背景上，而不是加载失败时的占位图
        waitUntil("blurred avatar", () -> glass.getDrawable() != null && glass.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
    }

    /** 资料还没回来就离开了主页（界面已销毁）：回应到了也不崩溃。 */
    @Test
    public void leavingBeforeTheProfileArrivesDoesNotCrash() {
        // The controller is kept so the lifecycle can be driven by hand after the request goes
        // out.
        org.robolectric.android.controller.ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        c.get().findViewById(R.id.tv_home_mine).performClick();
        // Committing the fragment transaction now makes the profile request leave before the
        // activity is destroyed.
        c.get().getSupportFragmentManager().executePendingTransactions();   // 用户中心已显示，资料请求已发出
        // The activity is torn down while the request is still in flight.
        c.pause().stop().destroy();
        // The test passes if answering the request and then idling, which runs any callbacks those
        // answers posted, throws nothing against the destroyed views.
        waitUntil("requests answered", TestSupport::answered);
        TestSupport.idle();
    }

    @Test
    public void userCenterRowsOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View v = openUserCenter(home, "小明");
        // Each pair is a clickable view id and the activity it must start; the order matters
        // because the extra checks below index started by position, e.g. index 4 is m_tv_cares and
        // CaresActivity.
        Object[][] rows = {
                {R.id.m_layout01, PersonInfoActivity.class}, {R.id.m_img_photo, PersonInfoActivity.class},
                {R.id.m_img_setting, SetSettingsActivity.class}, {R.id.m_img_chate, PersonMessageActivity.class},
                {R.id.m_tv_cares, CaresActivity.class}, {R.id.m_tv_funs, FunsListActivity.class},
                {R.id.m_tv_live, MineLiveListActivity.class}, {R.id.m_tv_tequan, MinePrivilegeActivity.class},
                {R.id.m_layout21, MyEarningsActivity.class}, {R.id.m_layout22, MyBalanceActivity.class},
                {R.id.m_layout30, WealthyListActivity.class}, {R.id.m_layout31, MyInvitationActivity.class},
                {R.id.m_layout32, AnchorAuthActivity.class}, {R.id.m_layout33, MinePrivateSetActivity.class}};
        List<Intent> started = new ArrayList<>();
        for (Object[] r : rows) {
            click(v.findViewById((Integer) r[0]));
            // getNextStartedActivity removes the intent it returns, so each click is checked on
            // its own; a click that starts nothing gives null and fails on the next line.
            Intent i = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) r[1]).getName(), i.getComponent().getClassName());
            started.add(i);
        }
        // Indices 4, 5 and 10 are cares, fans and wealthy list, all passed the current user's id;
        // 6 is the live list, whose count "0" matches "直播数 0"; 8 is earnings, whose "1200" matches
        // "1200H币"; 12 is anchor auth with flag "2".
        assertEquals("100001", started.get(4).getStringExtra("userId"));
        assertEquals("100001", started.get(5).getStringExtra("userId"));
        assertEquals("0", started.get(6).getStringExtra("count"));
        assertEquals("1200", started.get(8).getStringExtra("earning"));
        assertEquals("100001", started.get(10).getStringExtra("userId"));
        assertTrue(started.get(10).getBooleanExtra("isFromUserCenter", false));
        assertEquals("2", started.get(12).getStringExtra("flag"));
        // 等级文字不是入口
        click(v.findViewById(R.id.m_tv_level));
        // Every earlier intent has been taken off the queue, so null here means clicking the level
        // text started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void wealthyListRanksSendersAndSetsManagers() {
        // The signed-in id equals the list owner 100002, and isFromUserCenter is true, the case in
        // which the manager-setting entry is offered.
        MySelfInfo.getInstance().setId("100002");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WealthyListActivity.class)
                .putExtra("userId", "100002").putExtra("isFromUserCenter", true);
        WealthyListActivity a = Robolectric.buildActivity(WealthyListActivity.class, i).setup().get();
        waitUntil("total", () -> text(a, R.id.tv_wealthy_balance).equals("收到的H币数是：120币"));
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.pull_lv_wealthy_list)).getRefreshableView();
        // Rows are read after the header views, so the first data row is at getHeaderViewsCount().
        View first = listRow(lv, lv.getHeaderViewsCount());
        assertEquals("1", str(first, R.id.tv_wealthy_lv_item_num));
        assertEquals("舞者Lily", str(first, R.id.tv_wealthy_lv_username));
        assertEquals("贡献H币：100", str(first, R.id.tv_wealthy_lv_contribution));
        assertEquals("小明", str(listRow(lv, lv.getHeaderViewsCount() + 1), R.id.tv_wealthy_lv_username));
        // The radio button stays hidden until set-manager mode is entered.
        assertEquals(View.GONE, first.findViewById(R.id.rb_wealthy).getVisibility());

        // The subtitle enters set-manager mode and shows the second subtitle, which the test later
        // clicks to save.
        click(a.findViewById(R.id.tv_m_c_general_subtitle));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_m_c_general_second_subtitle).getVisibility());
        waitUntil("radio shown", () -> listRow(lv, lv.getHeaderViewsCount()).findViewById(R.id.rb_wealthy).getVisibility() == View.VISIBLE);
        // Checking the first row's radio button selects that sender (舞者Lily) as a manager.
        click(listRow(lv, lv.getHeaderViewsCount()).findViewById(R.id.rb_wealthy));
        click(a.findViewById(R.id.tv_m_c_general_second_subtitle));
        // Saving leaves the mode, which shows the first subtitle again.
        waitUntil("set-manager mode left", () -> a.findViewById(R.id.tv_m_c_general_subtitle).getVisibility() == View.VISIBLE);
        List<String> managers = new ArrayList<>();
        // Reads the stub server's stored managers and keeps the manager ids recorded for owner
        // 100002.
        for (JsonElement m : StubServer.state().getAsJsonArray("managers")) {
            if ("100002".equals(m.getAsJsonObject().get("userid").getAsString())) managers.add(m.getAsJsonObject().get("managerid").getAsString());
        }
        // The list is the failure message so a mismatch shows what was stored; the size check
        // rules out duplicates or extra managers.
        assertTrue(managers.toString(), managers.contains("100004") && managers.contains("100001") && managers.size() == 2);
    }

    @Test
    public void wealthyListManagerFailureIsToldAndStaysInSetting() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WealthyListActivity.class)
                .putExtra("userId", "100002").putExtra("isFromUserCenter", true);
        WealthyListActivity a = Robolectric.buildActivity(WealthyListActivity.class, i).setup().get();
        waitUntil("total", () -> text(a, R.id.tv_wealthy_balance).equals("收到的H币数是：120币"));
        click(a.findViewById(R.id.tv_m_c_general_subtitle));
        // Deleting the owner from the stub server's users makes the save request fail.
        StubServer.state().getAsJsonArray("users").remove(TestSupport.user("100002"));   // 账号已在服务器上注销
        click(a.findViewById(R.id.tv_m_c_general_second_subtitle));
        TestSupport.waitToast("用户不存在");
        // After the failure the screen stays in set-manager mode, with the save subtitle still
        // visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_m_c_general_second_subtitle).getVisibility());
    }

    @Test
    public void wealthyListOfAnotherUserOffersNoManagerSetting() {
        // Opened with isFromUserCenter false, neither manager subtitle is shown, although the data
        // loads.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WealthyListActivity.class)
                .putExtra("userId", "100002").putExtra("isFromUserCenter", false);
        WealthyListActivity a = Robolectric.buildActivity(WealthyListActivity.class, i).setup().get();
        waitUntil("total", () -> text(a, R.id.tv_wealthy_balance).equals("收到的H币数是：120币"));
        assertEquals(View.GONE, a.findViewById(R.id.tv_m_c_general_subtitle).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_m_c_general_second_subtitle).getVisibility());
    }

    @Test
    public void minePrivilegeListsServedPrivileges() {
        MinePrivilegeActivity a = Robolectric.buildActivity(MinePrivilegeActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.m_lv_privilege);
        // Reads the second data row, skipping any header views.
        View row = listRow(lv, lv.getHeaderViewsCount() + 1);
        assertEquals("2", str(row, R.id.m_tv_name));
        assertEquals("3级", str(row, R.id.m_tv_level));
        assertEquals("进场特效", str(row, R.id.m_tv_privilege));
        assertEquals("进入直播间时显示进场动画", str(row, R.id.m_tv_des));
        // With header views present, ListView wraps its adapter, so this count includes headers as
        // well as privilege rows.
        assertEquals(3, lv.getAdapter().getCount());
    }

    @Test
    public void myInvitationShowsCodeIncomeAndInvitees() {
        MyInvitationActivity a = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        // The invitation code is the last sign of the header load, so the remaining header fields
        // are read after it.
        waitUntil("header", () -> text(a, R.id.m_tv_initation_code).equals("HX100001"));
        assertEquals("12", text(a, R.id.m_tv_total_income));
        assertEquals("3人", text(a, R.id.m_tv_total_invitors));
        assertEquals("直接邀请人数 2人", text(a, R.id.m_tv_directly_invitors));
        ListView lv = a.findViewById(R.id.m_lv_invitations);
        View row = listRow(lv, lv.getHeaderViewsCount());
        assertEquals("1", str(row, R.id.item_invt_index));
        assertEquals("主播小美", str(row, R.id.item_invit_tv_name));
        assertEquals("收入 120", str(row, R.id.item_invit_tv_hbi));
        assertEquals("分成 12", str(row, R.id.item_invit_tv_share));
        assertEquals("直接邀请1人", str(row, R.id.item_invit_tv_direct));
        assertEquals("间接邀请0人", str(row, R.id.item_invit_tv_indirect));
        assertEquals("舞者Lily", str(listRow(lv, lv.getHeaderViewsCount() + 1), R.id.item_invit_tv_name));
    }

    @Test
    public void mineLiveListRowOpensReplayPlayer() {
        MySelfInfo.getInstance().setId("100002");
        // The count extra supplies the "共2个直播数" header directly, without waiting for the server.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MineLiveListActivity.class).putExtra("count", "2");
        MineLiveListActivity a = Robolectric.buildActivity(MineLiveListActivity.class, i).setup().get();
        assertEquals("共2个直播数", text(a, R.id.m_tv_live_count));
        ListView lv = a.findViewById(R.id.m_lv_livelist);
        // The second data row is the broadcast that ended; the first data row is another
        // broadcast.
        View ended = listRow(lv, lv.getHeaderViewsCount() + 1);
        assertEquals("周末唱歌给你听", str(ended, R.id.tv_live_name));
        assertEquals("2016-09-10 20:00:00", str(ended, R.id.tv_live_time));
        assertEquals("88", str(ended, R.id.tv_live_quantity));
        assertEquals("小美的晚间电台", str(listRow(lv, lv.getHeaderViewsCount()), R.id.tv_live_name));

        // The position passed includes the header offset, so it matches the row found by listRow;
        // the id argument is 1.
        assertTrue(lv.performItemClick(ended, lv.getHeaderViewsCount() + 1, 1));
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("周末唱歌给你听", play.getStringExtra("title"));
        assertEquals("http://203.0.113.10:8089/liveInterface/upload/replay_1.mp4", play.getStringExtra("url"));
        // Opening the replay player leaves the list activity running.
        assertFalse(a.isFinishing());
    }
}
