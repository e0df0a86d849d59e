/*
 * Robolectric tests for another user's page, the follow list, the fans list and the blacklist, run
 * as viewer 100001 against a stub server whose JSON state the tests read and edit directly. Each
 * test opens a screen, waits for its asynchronous data to show, and then either checks the intent
 * the screen started via shadowOf or performs an action and checks both the list and the server
 * state. Shared helpers open a user page, read a list row's nickname once enough data rows exist,
 * search follow or black relations in server state, and open a row's swipe menu to tap a button.
 * Setup must run before any activity is built, because the screens read the current user id while
 * loading.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.hellozhibo.R;
import com.bm.hellozhibo.TestSupport;
import com.bm.hellozhibo.model.MySelfInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.bm.hellozhibo.TestSupport.click;
import static com.bm.hellozhibo.TestSupport.findText;
import static com.bm.hellozhibo.TestSupport.listRow;
import static com.bm.hellozhibo.TestSupport.text;
import static com.bm.hellozhibo.TestSupport.waitToast;
import static com.bm.hellozhibo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 他人主页（含粉丝、关注列表的隐私限制）、关注列表（取消关注）、粉丝列表、黑名单（移出）。用户 100001。 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    @Before
    public void setUp() {
        // Runs before each test; the tests below then shape what the screens receive by editing
        // the arrays returned by StubServer.state().
        TestSupport.server();
        // The id on the MySelfInfo singleton is the viewer, so every follow, privacy and blacklist
        // rule below is judged relative to 100001.
        MySelfInfo.getInstance().setId("100001");
    }

    /**
     * Builds the page with the lookUserId extra through setup(), then polls until the nickname
     * view shows the expected name, so callers only click after the profile response has been
     * applied.
     */
    private static UserPagerActivity openUserPage(String lookUserId, String nickname) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserPagerActivity.class).putExtra("lookUserId", lookUserId);
        UserPagerActivity a = Robolectric.buildActivity(UserPagerActivity.class, i).setup().get();
        waitUntil("page of " + lookUserId, () -> nickname.equals(text(a, R.id.m_tv_nick_name)));
        return a;
    }

    /**
     * Scans the named array for an object whose from and to strings both match; the tests use it
     * to confirm the server record changed, not only the list on screen. An element without from
     * or to makes get(...).getAsString() throw.
     */
    private static boolean has(String array, String from, String to) {
        for (JsonElement e : StubServer.state().getAsJsonArray(array)) {
            JsonObject f = e.getAsJsonObject();
            if (from.equals(f.get("from").getAsString()) && to.equals(f.get("to").getAsString())) return true;
        }
        return false;
    }

    /**
     * Only data rows count, so header and footer views are subtracted before the comparison; e.g.
     * count 3 with one header and one footer leaves one data row, which satisfies pos 0 but not
     * pos 1. The row is then fetched at the header-adjusted position.
     */
    private static String rowName(ListView lv, int pos) {
        waitUntil("row " + pos + " loaded", () -> lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() > pos);
        return ((android.widget.TextView) listRow(lv, lv.getHeaderViewsCount() + pos).findViewById(R.id.m_tv_nick_name)).getText().toString();
    }

    /** 滑开第 pos 行的菜单，点标着 label 的按钮。 */
    private static void swipeAndTap(SwipeMenuListView lv, int pos, String label) {
        // The row lookup and smoothOpenMenu both use the header-adjusted position, so the button
        // is searched for in the same row whose menu was opened.
        View row = listRow(lv, lv.getHeaderViewsCount() + pos);
        lv.smoothOpenMenu(lv.getHeaderViewsCount() + pos);
        // The label is looked up inside the row view after the menu opens; the assertion requires
        // it to be both found and shown before the click.
        View button = findText(row, label);
        assertTrue(label + " shown", button != null && button.isShown());
        click(button);
    }

    @Test
    public void userPageShowsTheUserAndOpensTheirLists() {
        UserPagerActivity a = openUserPage("100002", "主播小美");
        assertEquals("100002", text(a, R.id.m_tv_id));
        // These counts and profile fields are the stub server's record for 100002, so the page is
        // shown to render the loaded data.
        assertEquals("1", text(a, R.id.m_care02));
        assertEquals("2", text(a, R.id.m_funs02));
        assertEquals("2", text(a, R.id.m_live_num02));
        assertEquals("22", text(a, R.id.m_tv_age));
        assertEquals("双鱼座", text(a, R.id.m_tv_xz));
        assertEquals("广东,广州", text(a, R.id.m_tv_address));
        assertEquals("歌手", text(a, R.id.m_tv_profession));
        assertEquals("认证: 认证主播", text(a, R.id.m_tv_auth_name));

        // Each getNextStartedActivity call removes the intent it returns, so each check after a
        // click sees only the start caused by that click.
        click(a.findViewById(R.id.m_care00));
        Intent cares = shadowOf(a).getNextStartedActivity();
        assertEquals(CaresActivity.class.getName(), cares.getComponent().getClassName());
        assertEquals("100002", cares.getStringExtra("userId"));
        click(a.findViewById(R.id.m_funs01));
        Intent fans = shadowOf(a).getNextStartedActivity();
        assertEquals(FunsListActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("100002", fans.getStringExtra("userId"));
        click(a.findViewById(R.id.m_live_num03));
        Intent lives = shadowOf(a).getNextStartedActivity();
        assertEquals(MineLiveListActivity.class.getName(), lives.getComponent().getClassName());
        assertEquals("100002", lives.getStringExtra("userId"));
        // The live count is passed on as a string and must equal the count the page shows.
        assertEquals("2", lives.getStringExtra("count"));
        click(a.findViewById(R.id.m_layout00));
        Intent wealthy = shadowOf(a).getNextStartedActivity();
        assertEquals(WealthyListActivity.class.getName(), wealthy.getComponent().getClassName());
        assertEquals("100002", wealthy.getStringExtra("userId"));
        // The default is true, so the assertion fails if the extra is missing as well as if it is
        // true.
        assertFalse(wealthy.getBooleanExtra("isFromUserCenter", true));

        // 她的关注列表
        CaresActivity list = Robolectric.buildActivity(CaresActivity.class, cares).setup().get();
        // The list screen is built from the captured intent, so it loads the follows of 100002
        // rather than those of the viewer.
        assertEquals("小明", rowName(list.findViewById(R.id.m_lv_cares), 0));
    }

    @Test
    public void fansAndFollowsListsArePrivateUnlessPublicOrMutualFriends() {
        // 100003：列表不公开，只对互相关注的好友公开；100001 关注他，他未关注 100001
        UserPagerActivity a = openUserPage("100003", "歌手阿杰");
        // The viewer follows 100003 but is not followed back, so both list taps show the privacy
        // toast and start nothing.
        click(a.findViewById(R.id.m_funs00));
        waitToast("用户已对此列表设为隐私");
        assertNull(shadowOf(a).getNextStartedActivity());
        // Clearing the toasts keeps the second waitToast from passing on the first toast.
        ShadowToast.reset();
        click(a.findViewById(R.id.m_care00));
        waitToast("用户已对此列表设为隐私");
        assertNull(shadowOf(a).getNextStartedActivity());

        // Adding the reverse relation makes the two users mutual; a fresh page is opened because
        // the relation is only checked when a page loads.
        StubServer.state().getAsJsonArray("follows").add(follow("100003", "100001"));
        UserPagerActivity mutual = openUserPage("100003", "歌手阿杰");
        click(mutual.findViewById(R.id.m_funs00));
        assertEquals(FunsListActivity.class.getName(), shadowOf(mutual).getNextStartedActivity().getComponent().getClassName());

        // With frendsPublic set to N on the viewed user, the fans list stays closed even to a
        // mutual friend.
        TestSupport.user("100003").addProperty("frendsPublic", "N");
        UserPagerActivity closed = openUserPage("100003", "歌手阿杰");
        click(closed.findViewById(R.id.m_funs00));
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void userPageThatFailedToLoadOpensNoList() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserPagerActivity.class).putExtra("lookUserId", "999999");
        UserPagerActivity a = Robolectric.buildActivity(UserPagerActivity.class, i).setup().get();
        // 999999 has no record on the stub server; after the failure toast, none of the three
        // tappable areas starts an activity, because no profile was loaded.
        waitToast("用户不存在");
        click(a.findViewById(R.id.m_funs00));
        click(a.findViewById(R.id.m_care00));
        click(a.findViewById(R.id.m_layout00));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void userPageLeftBeforeItsDataArrives() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserPagerActivity.class).putExtra("lookUserId", "100002");
        // Only create() runs, and the page is finished and destroyed before its response can
        // arrive.
        ActivityController<UserPagerActivity> c = Robolectric.buildActivity(UserPagerActivity.class, i).create();
        c.get().finish();
        c.destroy();
        waitUntil("answer", TestSupport::answered);   // 回答在界面关闭后才送到主线程
        TestSupport.idle();
        // The late response must not fill in the nickname of the destroyed page.
        assertFalse("主播小美".equals(text(c.get(), R.id.m_tv_nick_name)));
    }

    /**
     * Builds a relation object in the from/to shape that has() reads; it is used for both the
     * follows and the blacks arrays.
     */
    private static JsonObject follow(String from, String to) {
        JsonObject f = new JsonObject();
        f.addProperty("from", from);
        f.addProperty("to", to);
        return f;
    }

    @Test
    public void caresListUnfollowsBySwipe() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CaresActivity.class).putExtra("userId", "100001");
        CaresActivity a = Robolectric.buildActivity(CaresActivity.class, i).setup().get();
        SwipeMenuListView lv = a.findViewById(R.id.m_lv_cares);
        // The viewer's follows list shows 100003 first, with its address, and 100002 second.
        assertEquals("歌手阿杰", rowName(lv, 0));
        assertEquals("北京,北京", ((android.widget.TextView) listRow(lv, lv.getHeaderViewsCount()).findViewById(R.id.m_tv_address)).getText().toString());
        assertEquals("主播小美", rowName(lv, 1));

        // Row 1 is clicked at its header-adjusted position; performItemClick returns true only if
        // an item click listener handled it.
        assertTrue(lv.performItemClick(listRow(lv, lv.getHeaderViewsCount() + 1), lv.getHeaderViewsCount() + 1, 1));
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(UserPagerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("100002", page.getStringExtra("lookUserId"));

        // Unfollowing the first row must leave one data row, drop 100001→100003 from the server
        // and keep 100001→100002.
        swipeAndTap(lv, 0, "取消关注");
        waitToast("已取消关注");
        assertEquals(1, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        assertEquals("主播小美", rowName(lv, 0));
        assertFalse(has("follows", "100001", "100003"));
        assertTrue(has("follows", "100001", "100002"));
    }

    @Test
    public void fansListShowsFollowersAndOpensTheirPages() {
        // Built without any intent extras.
        FunsListActivity a = Robolectric.buildActivity(FunsListActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.m_lv_funs);
        assertEquals("舞者Lily", rowName(lv, 0));
        assertEquals("主播小美", rowName(lv, 1));
        assertTrue(lv.performItemClick(listRow(lv, lv.getHeaderViewsCount()), lv.getHeaderViewsCount(), 0));
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(UserPagerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("100004", page.getStringExtra("lookUserId"));
    }

    @Test
    public void blackListRemovesBySwipe() {
        BlackListActivity a = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        SwipeMenuListView lv = a.findViewById(R.id.m_lv_black_list);
        assertEquals("违规用户", rowName(lv, 0));
        // Tapping the blacklisted row opens that user's page with lookUserId 100005.
        assertTrue(lv.performItemClick(listRow(lv, lv.getHeaderViewsCount()), lv.getHeaderViewsCount(), 0));
        assertEquals("100005", shadowOf(a).getNextStartedActivity().getStringExtra("lookUserId"));

        swipeAndTap(lv, 0, "移除");
        waitToast("已移出黑名单");
        // After the removal the adapter holds only footer views, so no data row is left.
        waitUntil("row removed", () -> lv.getAdapter().getCount() == lv.getFooterViewsCount());
        assertFalse(has("blacks", "100001", "100005"));
    }

    @Test
    public void blackListLoadsTheNextPageAtTheEnd() {
        // 共 11 人：第一页 10 人，滑到底再取第二页
        for (int i = 1; i <= 10; i++) {
            // Each added user is a deep copy of 100004's record with a new id: "1002" + "0" + i
            // gives 100201 to 100209, and i = 10 gives 100210, so all ten ids have six digits.
            JsonObject u = TestSupport.user("100004").deepCopy();
            u.addProperty("userid", "1002" + (i < 10 ? "0" : "") + i);
            u.addProperty("nickname", "用户" + i);
            StubServer.state().getAsJsonArray("users").add(u);
            StubServer.state().getAsJsonArray("blacks").add(follow("100001", u.get("userid").getAsString()));
        }
        BlackListActivity a = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        SwipeMenuListView lv = a.findViewById(R.id.m_lv_black_list);
        // With the pre-existing entry for 100005 there are 11 blacklisted users; the first page
        // must stop at 10 data rows.
        waitUntil("first page", () -> lv.getAdapter().getCount() - lv.getFooterViewsCount() == 10);
        // Row 0 holds the last user added and row 10 the pre-existing entry, so the list comes in
        // reverse order of insertion into blacks.
        assertEquals("用户10", rowName(lv, 0));
        TestSupport.scrollToEnd(lv);
        waitUntil("second page", () -> lv.getAdapter().getCount() - lv.getFooterViewsCount() == 11);
        assertEquals("违规用户", rowName(lv, 10));
    }
}
