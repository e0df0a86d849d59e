/*
 * Robolectric tests for the sex-then-city filter, the city live list it opens, and user search,
 * run against the stub server with 100001 signed in. The pull-to-refresh lists are unwrapped by
 * pullList. Their counts include a header and a footer row, so the first result sits at position
 * 1. Results are read through rowText and checked. liveList launches the city list with the sex
 * and address extras the filter sends. The tests cover single selection, confirming with nothing
 * chosen, failed and retried refresh, paging, follow toggling, and no-content views.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.TestSupport;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.bm.hellozhibo.TestSupport.follows;
import static com.bm.hellozhibo.TestSupport.listRow;
import static com.bm.hellozhibo.TestSupport.waitToast;
import static com.bm.hellozhibo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 筛选（性别 → 城市）→ 该城市的直播列表；搜索用户。
 * 种子数据：直播中 100002(女 广州 356 人)、100003(男 北京 120 人)、100004(女 上海 64 人)；100001 关注 100002、100003。
 */
@RunWith(RobolectricTestRunner.class)
public class FilterSearchTest {

    @Before
    public void setUp() {
        // The stub server is prepared before the login, so every test acts as 100001.
        TestSupport.server();
        TestSupport.login("100001");
    }

    private static String rowText(AbsListView lv, int pos, int id) {
        return ((TextView) listRow(lv, pos).findViewById(id)).getText().toString();
    }

    private static ListView pullList(android.app.Activity a, int id) {
        // Returns the inner ListView. Its count and positions include the pull header and footer.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    private static boolean checked(ListView lv, int pos) {
        return ((RadioButton) listRow(lv, pos).findViewById(R.id.rb_filter)).isChecked();
    }

    /**
     * Builds the same intent shape that the filter's confirm button produces, with sex and address
     * as string extras.
     */
    private static LiveListActivity liveList(String sex, String address) throws Exception {
        return TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class)
                .putExtra("sex", sex).putExtra("address", address));
    }

    @Test
    public void filterBySexAndCityOpensLiveList() {
        FilterActivity a = Robolectric.buildActivity(FilterActivity.class).setup().get();
        ListView lv = pullList(a, R.id.pull_lv_filter);
        // The men's list loads first: header, 北京 and footer. The first city starts out checked.
        waitUntil("men's cities", () -> lv.getCount() == 3);            // 下拉头 + 北京 + 上拉尾
        assertEquals("北京", rowText(lv, 1, R.id.tv_filter_cityname));
        assertTrue(checked(lv, 1));

        a.findViewById(R.id.iv_filter_img2).performClick();               // 女
        // Switching to women gives header, 广州, 上海 and footer; the counts shown come from the
        // rooms' viewer numbers.
        waitUntil("women's cities", () -> lv.getCount() == 4);
        assertEquals("广州", rowText(lv, 1, R.id.tv_filter_cityname));
        assertEquals("356", rowText(lv, 1, R.id.tv_filter_watchcount));
        assertEquals("上海", rowText(lv, 2, R.id.tv_filter_cityname));
        assertTrue(checked(lv, 1));
        listRow(lv, 2).findViewById(R.id.rb_filter).performClick();       // 只能选中一个
        // Runs pending UI work so the other radio button has been unchecked before the assertions.
        TestSupport.idle();
        assertFalse(checked(lv, 1));
        assertTrue(checked(lv, 2));

        TestSupport.idle();
        a.findViewById(R.id.tv_filter_confirm).performClick();
        Intent next = TestSupport.nextStarted(a);
        assertEquals(LiveListActivity.class.getName(), next.getComponent().getClassName());
        // The women's list sends sex "1", together with the checked city.
        assertEquals("1", next.getStringExtra("sex"));
        assertEquals("上海", next.getStringExtra("address"));
    }

    @Test
    public void filterWithNoCityCheckedAsksForOne() {
        FilterActivity a = Robolectric.buildActivity(FilterActivity.class).setup().get();
        ListView lv = pullList(a, R.id.pull_lv_filter);
        waitUntil("cities", () -> lv.getCount() == 3);
        // Clicking the only checked row unchecks it, so confirm has no city.
        listRow(lv, 1).findViewById(R.id.rb_filter).performClick();       // 再点已选中的一行：取消选中
        TestSupport.idle();
        a.findViewById(R.id.tv_filter_confirm).performClick();
        waitToast("请选中一个");
        // With nothing checked, confirm only shows the toast and starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void filterRefreshThatFailsEndsAndCanBeRetried() {
        FilterActivity a = Robolectric.buildActivity(FilterActivity.class).setup().get();
        PullToRefreshListView p = a.findViewById(R.id.pull_lv_filter);
        waitUntil("cities", () -> p.getRefreshableView().getCount() == 3);
        // Offline, the pull still starts a refresh, and the failed request must still end it. Once
        // back online, a second pull must start again.
        TestSupport.network(false);
        assertTrue(p.pullDownToRefresh());
        waitUntil("refresh ended", () -> !p.isRefreshing());
        TestSupport.network(true);
        assertTrue(p.pullDownToRefresh());
    }

    @Test
    public void liveListFooterTappedBeforeAnyRoomLoadedIsIgnored() throws Exception {
        // Offline, the list holds only its loading row at position 0, and tapping it must open
        // nothing.
        TestSupport.network(false);
        LiveListActivity a = liveList("1", "广州");
        ListView lv = a.findViewById(R.id.lv_livelist_from_filter);
        lv.performItemClick(listRow(lv, 0), 0, 0);                        // 只有加载条
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void liveListShowsCityRoomsFollowsAndEnters() throws Exception {
        LiveListActivity a = liveList("1", "广州");
        assertEquals("广州", TestSupport.text(a, R.id.tv_m_c_general_title));
        ListView lv = a.findViewById(R.id.lv_livelist_from_filter);
        // Two rows: the one 广州 room plus the loading row.
        waitUntil("rooms", () -> lv.getCount() == 2);                    // 1 间 + 加载条
        assertEquals("主播小美", rowText(lv, 0, R.id.live_list_host_name));
        assertEquals("小美的晚间电台", rowText(lv, 0, R.id.live_list_user_description));
        assertEquals("已关注", rowText(lv, 0, R.id.tv_live_list_looklive_follows));

        // The follow label toggles both ways, and each tap changes the server's follow state.
        listRow(lv, 0).findViewById(R.id.tv_live_list_looklive_follows).performClick();
        waitToast("已取消关注");
        assertFalse(follows("100001", "100002"));
        assertEquals("关注", rowText(lv, 0, R.id.tv_live_list_looklive_follows));
        listRow(lv, 0).findViewById(R.id.tv_live_list_looklive_follows).performClick();
        waitToast("关注成功");
        assertTrue(follows("100001", "100002"));
        assertEquals("已关注", rowText(lv, 0, R.id.tv_live_list_looklive_follows));

        // Tapping the avatar opens that host's profile.
        listRow(lv, 0).findViewById(R.id.live_list_avatar).performClick();
        Intent user = TestSupport.nextStarted(a);
        assertEquals(UserPagerActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("100002", user.getStringExtra("lookUserId"));

        // Tapping the row fills the static current-live info before LiveActivity opens.
        lv.performItemClick(listRow(lv, 0), 0, 0);
        Intent room = TestSupport.nextStarted(a);
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(0, room.getIntExtra("id_status", -1));
        assertEquals("100002", com.bm.hellozhibo.model.CurLiveInfo.getHostID());
        assertEquals("200002", com.bm.hellozhibo.model.CurLiveInfo.getChatRoomId());
        // 357 is one more than the 356 viewers the filter shows for this room.
        assertEquals(357, com.bm.hellozhibo.model.CurLiveInfo.getMembers());
    }

    @Test
    public void liveListLoadsNextPageAtBottom() throws Exception {
        // Twelve rooms are added; the first page takes 10, so the list holds 10 plus the loading
        // row, which makes 11.
        TestSupport.addLiveRooms(12, "杭州");                              // 每页 10 间
        LiveListActivity a = liveList("2", "杭州");
        ListView lv = a.findViewById(R.id.lv_livelist_from_filter);
        waitUntil("page 1", () -> lv.getCount() == 11);
        TestSupport.scrollToEnd(lv);
        // Scrolling to the end loads the other 2 rooms: 12 rooms plus the loading row make 13.
        waitUntil("page 2", () -> lv.getCount() == 13);
        // Newest first: 测试房间12 is at the top, and 测试房间1 is last at row 11.
        assertEquals("测试房间12", rowText(lv, 0, R.id.live_list_user_description));
        assertEquals("测试房间1", rowText(lv, 11, R.id.live_list_user_description));
    }

    @Test
    public void searchFindsUsersFollowsAndOpensProfile() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView lv = pullList(a, R.id.pull_lv_search);
        ((EditText) a.findViewById(R.id.et_search_condition)).setText("主播");
        // One result lies between the header and the footer, at position 1.
        waitUntil("results", () -> lv.getCount() == 3);                  // 下拉头 + 主播小美 + 上拉尾
        assertEquals("主播小美", rowText(lv, 1, R.id.host_name));
        assertEquals("已关注", rowText(lv, 1, R.id.tv_looklive_follows));

        listRow(lv, 1).findViewById(R.id.tv_looklive_follows).performClick();
        // The follow state is polled on the server first and then on the label, since both change
        // asynchronously.
        waitUntil("unfollowed", () -> !follows("100001", "100002"));
        waitUntil("button", () -> "关注".equals(rowText(lv, 1, R.id.tv_looklive_follows)));
        listRow(lv, 1).findViewById(R.id.tv_looklive_follows).performClick();
        waitUntil("followed", () -> follows("100001", "100002"));
        waitUntil("button", () -> "已关注".equals(rowText(lv, 1, R.id.tv_looklive_follows)));

        listRow(lv, 1).findViewById(R.id.avatar).performClick();
        Intent user = TestSupport.nextStarted(a);
        assertEquals(UserPagerActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("100002", user.getStringExtra("lookUserId"));
    }

    @Test
    public void searchWithoutMatchShowsNoContentAndEmptyTextClears() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText et = a.findViewById(R.id.et_search_condition);
        View none = a.findViewById(R.id.tv_search_nocontent);
        View list = a.findViewById(R.id.pull_lv_search);
        et.setText("无此人");
        // With no match, the hint is shown and the whole pull list is GONE.
        waitUntil("no content", () -> none.getVisibility() == View.VISIBLE && list.getVisibility() == View.GONE);

        et.setText("小");                                                 // 主播小美、客服小助手（不含自己）
        ListView lv = pullList(a, R.id.pull_lv_search);
        // "小" finds two users, which with header and footer makes 4 rows; the searching user is
        // not among the results.
        waitUntil("results", () -> list.getVisibility() == View.VISIBLE && lv.getCount() == 4);
        assertEquals(View.GONE, none.getVisibility());
        et.setText("");
        TestSupport.idle();
        // Empty text clears the results, leaving only the header and footer.
        assertEquals(2, lv.getCount());
    }

    /** 上拉过一次之后：无结果的搜索隐藏列表，下一次有结果的搜索把列表重新显示出来。 */
    @Test
    public void searchAfterPullUpAndNoMatchShowsResultsAgain() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText et = a.findViewById(R.id.et_search_condition);
        PullToRefreshListView list = a.findViewById(R.id.pull_lv_search);
        et.setText("主播");
        waitUntil("results", () -> list.getRefreshableView().getCount() == 3);
        // Loads a second page once, and then waits for that request to finish.
        list.pullUpToRefresh();
        waitUntil("page 2 answered", () -> !list.isRefreshing());
        et.setText("无此人");
        waitUntil("no content", () -> list.getVisibility() == View.GONE);
        et.setText("小");
        // Waits for the server's answer as well as the count, so the visibility checks see the
        // final state.
        waitUntil("results again", () -> TestSupport.answered() && list.getRefreshableView().getCount() == 4);
        TestSupport.idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_search_nocontent).getVisibility());
    }
}
