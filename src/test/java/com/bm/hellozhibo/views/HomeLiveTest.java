/*
 * Robolectric tests drive HomeActivity and its live-listing screens against the server that
 * TestSupport prepares, with user 100001 logged in before each test. A typical test builds the
 * home activity, taps one of the LiveFragment tabs and finds that tab's child page with page(). It
 * then waits for the list or grid to fill from server answers and taps rows, follow buttons,
 * banners or topics. Checks cover the Intent started next, the shared CurLiveInfo fields, the row
 * labels and the follow relation held by the server. Paging tests add rooms before building the
 * activity, so the counts written beside them are reached.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.TestSupport;
import com.bm.hellozhibo.huangsw.activity.PublishStartLiveActivity;
import com.bm.hellozhibo.huangsw.activity.ReplayLiveActivity;
import com.bm.hellozhibo.huangsw.fragment.LiveFragment;
import com.bm.hellozhibo.huangsw.fragment.NewestFragment;
import com.bm.hellozhibo.model.CurLiveInfo;
import com.daimajia.slider.library.SliderLayout;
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
 * 主页与看直播：主页两个标签和开直播按钮；“直播”页的关注/热门/最新三页；热门话题与话题直播。
 * 种子数据：100001 关注 100002、100003；直播中的房间 2(100002 广州 356 人)、3(100003 北京 120 人)、4(100004 上海 64 人)。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveTest {

    /**
     * Each test first calls server() and then logs in as 100001. A test that needs another user,
     * such as ownRoomIsNotEntered, calls login again after this.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.login("100001");
    }

    private static HomeActivity home() {
        // setup() takes the activity through create, start, resume and visible. Its fragments
        // therefore exist by the time a test looks them up by tag.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** “直播”标签里 LiveFragment 的某一页（已创建且有视图）。 */
    private static View page(HomeActivity home, Class<? extends Fragment> type) {
        // The tab fragment is found by the tag home_live. The page asked for is one of its child
        // fragments, which may be added after the activity is set up, so the lookup is retried
        // inside waitUntil rather than done once.
        LiveFragment live = (LiveFragment) home.getSupportFragmentManager().findFragmentByTag("home_live");
        // A one-element array lets the lambda record the match, because locals captured by a
        // lambda must be effectively final.
        Fragment[] found = new Fragment[1];
        waitUntil(type.getSimpleName() + " created", () -> {
            for (Fragment f : live.getChildFragmentManager().getFragments()) {
                // A child whose view does not exist yet is skipped. If several children match, the
                // last one in the child manager's list is kept.
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    private static String rowText(AbsListView lv, int pos, int id) {
        // The cast is unchecked, so id must name a TextView inside the row at pos.
        return ((TextView) listRow(lv, pos).findViewById(id)).getText().toString();
    }

    /** 点关注按钮，等服务器的提示。 */
    private static void tapFollow(AbsListView lv, int pos, int id, String toast) {
        // listRow gives the laid-out row, so the click reaches the listener the adapter bound to
        // it. The toast is awaited because the label and the server relation only change after the
        // server answers.
        listRow(lv, pos).findViewById(id).performClick();
        waitToast(toast);
    }

    private static void tapRow(AbsListView lv, int pos) {
        // This calls the list's OnItemClickListener with the row view, its position and the
        // adapter's id, as a real tap would. Positions count header rows as well, so on the hot
        // page position 1 is the first room after the banner row.
        lv.performItemClick(listRow(lv, pos), pos, lv.getItemIdAtPosition(pos));
    }

    /** 进入直播间：启动 LiveActivity(id_status=0)，当前直播信息是这一间的。 */
    private static void assertEntersRoom(Intent started, String host, String roomNum, int members, int admires, String address) {
        // In LiveInteractionTest, open passes id_status 1 for the host and 0 for viewers, so 0
        // here means the user entered the room as a viewer.
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("id_status", -1));
        assertEquals(host, CurLiveInfo.getHostID());
        assertEquals(roomNum, CurLiveInfo.getChatRoomId());
        // The expected member count is one more than the listed count; for example room 2 is
        // listed with 356 viewers and 357 is expected, so the entering user is counted.
        assertEquals(members, CurLiveInfo.getMembers());
        assertEquals(admires, CurLiveInfo.getAdmires());
        assertEquals(address, CurLiveInfo.getAddress());
    }

    @Test
    public void homeSwitchesTabsAndOpensGoLiveSearchAndFilter() {
        HomeActivity home = home();
        Fragment live = home.getSupportFragmentManager().findFragmentByTag("home_live");
        // The live tab is the one shown first, and it is found by the tag home_live.
        assertTrue(live instanceof LiveFragment && live.isVisible());

        home.findViewById(R.id.tv_home_mine).performClick();
        // idle() lets the fragment transaction started by the tab click run before visibility is
        // checked.
        TestSupport.idle();
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("home_mine");
        assertTrue(mine instanceof UserCenterFragment && mine.isVisible());
        // The same live instance becomes visible again below, so switching tabs hides the other
        // tab's fragment rather than replacing it.
        assertFalse(live.isVisible());
        home.findViewById(R.id.tv_home_live).performClick();
        TestSupport.idle();
        assertTrue(live.isVisible());
        assertFalse(mine.isVisible());

        home.findViewById(R.id.img_home_golive).performClick();
        // Each button starts one activity, and nextStarted is read right after each click, so each
        // check sees the Intent from the click just made.
        assertEquals(PublishStartLiveActivity.class.getName(), TestSupport.nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.img_live_search).performClick();
        assertEquals(SearchActivity.class.getName(), TestSupport.nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.img_live_menu).performClick();
        assertEquals(FilterActivity.class.getName(), TestSupport.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void followedPageListsFollowedLivesAndReplays() {
        HomeActivity home = home();
        View care = page(home, FragmentLiveCare.class);
        ListView lv = care.findViewById(R.id.live_list);
        waitUntil("followed lives", () -> lv.getCount() == 3);   // 两间直播 + 回放区
        assertEquals("歌手阿杰", rowText(lv, 0, R.id.item_live_host_name));
        assertEquals("主播小美", rowText(lv, 1, R.id.item_live_host_name));
        assertEquals("已关注", rowText(lv, 1, R.id.item_live_follow));

        // 回放区（列表尾，要滑到底才排版出来）：关注的人的回放，点“看回放”进入回放页
        listRow(lv, 2);
        // The replay list is nested inside the footer row, so it can only be looked up after
        // listRow has laid that footer out.
        ListView replays = care.findViewById(R.id.mylist_replay);
        waitUntil("replays", () -> replays.getCount() == 1);
        assertEquals("周末唱歌给你听", rowText(replays, 0, R.id.livecare_replay_title));
        listRow(replays, 0).findViewById(R.id.tv_looklive_replay).performClick();
        Intent replay = TestSupport.nextStarted(home);
        assertEquals(ReplayLiveActivity.class.getName(), replay.getComponent().getClassName());
        // host_uid carries the owner of the replay and uid carries the logged-in viewer.
        assertEquals("100002", replay.getStringExtra("host_uid"));
        assertEquals("100001", replay.getStringExtra("uid"));
        replays.performItemClick(listRow(replays, 0), 0, 0);                  // 点回放行本身
        // Tapping the row and tapping its button both start the replay screen for the same host.
        assertEquals("100002", TestSupport.nextStarted(home).getStringExtra("host_uid"));

        tapRow(lv, 1);
        // Row 1 is room 2 of host 100002, so it has chat room 200002 and 356 listed viewers plus
        // one, which gives 357.
        assertEntersRoom(TestSupport.nextStarted(home), "100002", "200002", 357, 999, "广州");

        // 在本页取消关注
        tapFollow(lv, 1, R.id.item_live_follow, "已取消关注");
        // follows reads the relation from the server, which proves the toast followed a real
        // change. The row label then returns to 关注.
        assertFalse(follows("100001", "100002"));
        assertEquals("关注", rowText(lv, 1, R.id.item_live_follow));
    }

    @Test
    public void hotPageShowsBannersAndRowsWithFollowState() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.tv_live_hot).performClick();
        View hot = page(home, FragmentLiveList.class);
        // The hot tab is marked by swapping the two underline views: bottom2 is shown and bottom1
        // is hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_live_care_bottom2).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.view_live_care_bottom1).getVisibility());

        // 轮播图：有链接的打开网页，没有链接的不动
        SliderLayout slider = hot.findViewById(R.id.livelist_top_slider);
        // The banners come from a server answer, so the slider has no slides when the page first
        // appears.
        waitUntil("banners", () -> {
            try {
                return slider.getCurrentSlider() != null;
            } catch (ArithmeticException noSlideYet) {   // 还没有轮播图时 getCurrentSlider 除以 0
                return false;
            }
        });
        // Auto cycling is stopped so that the slide chosen next stays current. Passing false to
        // setCurrentPosition skips the page animation.
        slider.stopAutoCycle();
        slider.setCurrentPosition(0, false);
        clickShownSlide(slider);
        Intent link = TestSupport.nextStarted(home);
        assertEquals(LinkWebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("新人主播招募", link.getStringExtra("title"));
        // The linked activity is launched from the same Intent, to check that its title and the
        // page its WebView loads both come from that Intent.
        LinkWebViewActivity web = TestSupport.launch(link);
        assertEquals("新人主播招募", TestSupport.text(web, R.id.tv_m_c_general_title));
        WebView wv = web.findViewById(R.id.m_link_webview);
        // Robolectric's WebView shadow reports the last URL the view was asked to load.
        assertEquals("https://203.0.113.10:8089/liveInterface/event.html", shadowOf(wv).getLastLoadedUrl());

        // The slide at position 2 has no link, so clicking it starts nothing. idle() runs first so
        // that any queued start would show up.
        slider.setCurrentPosition(2, false);
        clickShownSlide(slider);
        TestSupport.idle();
        assertNull(shadowOf(home).getNextStartedActivity());

        // 列表按观看人数排序，关注按钮来自服务器按 uid 给出的 userLove
        ListView lv = hot.findViewById(R.id.live_list);
        waitUntil("hot rows", () -> lv.getCount() == 5);        // 轮播图 + 3 间直播 + 加载条
        // The rows are sorted by viewer count, so position 1 has the most viewers (356) and
        // position 3 the fewest. The follow labels reflect 100001, who follows 100002 but not
        // 100004.
        assertEquals("主播小美", rowText(lv, 1, R.id.item_live_host_name));
        assertEquals("356人在看", rowText(lv, 1, R.id.item_live_members));
        assertEquals("已关注", rowText(lv, 1, R.id.item_live_follow));
        assertEquals("舞者Lily", rowText(lv, 3, R.id.item_live_host_name));
        assertEquals("关注", rowText(lv, 3, R.id.item_live_follow));

        tapRow(lv, 1);
        assertEntersRoom(TestSupport.nextStarted(home), "100002", "200002", 357, 999, "广州");
        // getRoomId is the integer form of the chat room number 200002.
        assertEquals(200002, CurLiveInfo.getRoomId());
    }

    /** 点轮播图当前的那一张（用它自己绑定的点击，不依赖翻页动画停在哪里）。 */
    private static void clickShownSlide(SliderLayout slider) {
        // The current slide's own view is clicked, so the listener bound to that slide runs
        // whatever the slider's scroll offset is.
        slider.getCurrentSlider().getView().performClick();
    }

    @Test
    public void hotRowFollowToggles() {
        HomeActivity home = home();
        home.findViewById(R.id.tv_live_hot).performClick();
        ListView lv = page(home, FragmentLiveList.class).findViewById(R.id.live_list);
        waitUntil("hot rows", () -> lv.getCount() == 5);
        // Position 3 is the room of 100004, whom 100001 does not follow at first. The two taps
        // check the toggle in both directions, each against the server.
        tapFollow(lv, 3, R.id.item_live_follow, "关注成功");
        assertTrue(follows("100001", "100004"));
        assertEquals("已关注", rowText(lv, 3, R.id.item_live_follow));
        tapFollow(lv, 3, R.id.item_live_follow, "已取消关注");
        assertFalse(follows("100001", "100004"));
        assertEquals("关注", rowText(lv, 3, R.id.item_live_follow));
    }

    @Test
    public void hotPageLoadsNextPageAtBottomOnce() {
        TestSupport.addLiveRooms(4, "杭州");                                      // 共 7 间，每页 5 间
        HomeActivity home = home();
        home.findViewById(R.id.tv_live_hot).performClick();
        ListView lv = page(home, FragmentLiveList.class).findViewById(R.id.live_list);
        // Page 1 has 7 rows: the banner, 5 rooms and the loading row.
        waitUntil("page 1", () -> lv.getCount() == 7);
        TestSupport.scrollToEnd(lv);
        // 第 2 页回来之前在底部再停一次：稍往回拖后松手
        long t = SystemClock.uptimeMillis();
        // The gesture starts at the middle of the list and makes two moves 20 px down, 500 ms
        // apart, before lifting. This is a short drag back up that ends in a second idle scroll
        // state while page 2 is still on its way.
        float x = lv.getWidth() / 2f, y = lv.getHeight() / 2f;
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 2; i++) lv.dispatchTouchEvent(MotionEvent.obtain(t + i * 500, t + i * 500, MotionEvent.ACTION_MOVE, x, y + 20, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t + 1100, t + 1100, MotionEvent.ACTION_UP, x, y + 20, 0));
        // Waiting for answered() and then idle() lets any repeated request come back before the
        // count is checked. 9 is the banner, 7 rooms and the loading row; fetching page 2 twice
        // would add its 2 rooms again and give 11.
        waitUntil("page 2", () -> lv.getCount() >= 9 && TestSupport.answered());
        TestSupport.idle();
        assertEquals(9, lv.getCount());
        assertEquals("主播小美", rowText(lv, 1, R.id.item_live_host_name));
        // Rows 1 to 3 are the seeded rooms. Row 7 is one of the added rooms, which sort after them
        // with 1 viewer each.
        assertEquals("1人在看", rowText(lv, 7, R.id.item_live_members));
    }

    @Test
    public void ownRoomIsNotEntered() {
        // Logging in again as 100002 after setUp makes the current user the host of room 2, which
        // sits at position 1.
        TestSupport.login("100002");
        HomeActivity home = home();
        home.findViewById(R.id.tv_live_hot).performClick();
        ListView lv = page(home, FragmentLiveList.class).findViewById(R.id.live_list);
        waitUntil("hot rows", () -> lv.getCount() == 5);
        tapRow(lv, 1);
        // Tapping one's own room only shows this toast and starts no activity.
        waitToast("this room don't exist");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void newestPageShowsTopicsAndNewestRooms() {
        HomeActivity home = home();
        home.findViewById(R.id.tv_live_newest).performClick();
        View newest = page(home, NewestFragment.class);
        TextView topic1 = newest.findViewById(R.id.tv_newest_topic1);
        TextView more = newest.findViewById(R.id.tv_newest_topic4);
        // The fourth topic slot turns into the more link once the topics arrive, so its text shows
        // that the topic answer has been applied.
        waitUntil("topics", () -> "更多热门话题".equals(more.getText().toString()));
        assertEquals("#才艺表演#", topic1.getText().toString());
        assertEquals("#户外直播#", TestSupport.text(home, R.id.tv_newest_topic2));

        // 最新开播的在前
        AbsListView grid = newest.findViewById(R.id.gv_newest_list);
        // The grid has no header or footer, so its count equals the three live rooms. The newest
        // room, 100004 in 上海, comes first.
        waitUntil("newest rooms", () -> grid.getCount() == 3);
        assertEquals("上海", rowText(grid, 0, R.id.tv_newest_gv_item_location));
        tapRow(grid, 0);
        // 65 is room 4's 64 listed viewers plus the entering user.
        assertEntersRoom(TestSupport.nextStarted(home), "100004", "200004", 65, 30, "上海");
        assertEquals(200004, CurLiveInfo.getRoomId());

        topic1.performClick();
        Intent topic = TestSupport.nextStarted(home);
        assertEquals(TopicLiveActivity.class.getName(), topic.getComponent().getClassName());
        // The title extra carries the topic without the # marks shown on the label.
        assertEquals("才艺表演", topic.getStringExtra("title"));
        TestSupport.idle();
        more.performClick();
        // The last slot opens the full hot-topic list instead of a single topic.
        assertEquals(HotTopicActivity.class.getName(), TestSupport.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void newestGridKeepsItsRowsWhenALaterPageFails() {
        TestSupport.addLiveRooms(20, "杭州");                                     // 共 23 间，每页 20 间
        HomeActivity home = home();
        home.findViewById(R.id.tv_live_newest).performClick();
        AbsListView grid = page(home, NewestFragment.class).findViewById(R.id.gv_newest_list);
        // The first page fills the grid with 20 cells before the server is made to fail.
        waitUntil("page 1", () -> grid.getCount() == 20);
        stubserver.StubServer.state().add("rooms", com.google.gson.JsonNull.INSTANCE);  // 服务器出错，第 2 页请求失败
        TestSupport.scrollToEnd(grid);
        waitUntil("page 2 failed", TestSupport::answered);
        TestSupport.idle();
        // The count stays at 20, so the failed page 2 left the first page's cells in place.
        assertEquals(20, grid.getCount());
    }

    @Test
    public void newestGridAsksForEachPageOnce() {
        TestSupport.addLiveRooms(40, "杭州");                                     // 共 43 间，每页 20 间
        HomeActivity home = home();
        home.findViewById(R.id.tv_live_newest).performClick();
        AbsListView grid = page(home, NewestFragment.class).findViewById(R.id.gv_newest_list);
        waitUntil("page 1", () -> grid.getCount() == 20);
        // listRow on the last cell lays the grid out down to position 19, so the scroll listener
        // sees the end of the list.
        listRow(grid, 19);
        // The listener is read from AbsListView's private mOnScrollListener field, so that idle
        // can be reported twice with no real scrolling.
        AbsListView.OnScrollListener scroll = org.robolectric.util.ReflectionHelpers.getField(grid, "mOnScrollListener");
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);   // 第 2 页还没回来又停了一次
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil("page 2", () -> TestSupport.answered() && grid.getCount() > 20);
        TestSupport.idle();
        // 40 means page 2 added its 20 cells once. Two requests for page 2 would give 60.
        assertEquals(40, grid.getCount());
    }

    @Test
    public void newestPageClosedBeforeItsAnswersArrive() {
        // A plain FragmentActivity hosts the fragment, so HomeActivity and its other pages send no
        // requests here.
        android.support.v4.app.FragmentActivity a = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        NewestFragment f = new NewestFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();   // 视图已销毁，话题和直播列表才回来
        // Both answers arrive while the fragment has no view. idle() then runs any UI work they
        // posted.
        waitUntil("answers", TestSupport::answered);
        TestSupport.idle();
        // Reattaching builds a new view, and the waits below check that it still ends up with the
        // three rooms and the topics.
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        AbsListView grid = f.getView().findViewById(R.id.gv_newest_list);
        waitUntil("newest rooms", () -> grid.getCount() == 3);
        waitUntil("topics", () -> "更多热门话题".equals(((TextView) f.getView().findViewById(R.id.tv_newest_topic4)).getText().toString()));
    }

    @Test
    public void hotTopicsListOpensTopicLives() {
        HotTopicActivity a = Robolectric.buildActivity(HotTopicActivity.class).setup().get();
        assertEquals("热门话题", TestSupport.text(a, R.id.tv_m_c_general_title));
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.pull_lv_hottopic)).getRefreshableView();
        waitUntil("topics", () -> lv.getCount() == 6);           // 下拉头 + 4 个话题 + 上拉尾
        // Position 0 is the pull-down header, so position 2 holds the second topic.
        assertEquals("#户外直播#", rowText(lv, 2, R.id.tv_topic_title));
        tapRow(lv, 2);
        Intent topic = TestSupport.nextStarted(a);
        assertEquals(TopicLiveActivity.class.getName(), topic.getComponent().getClassName());
        // As on the newest page, the # marks are left out of the title extra.
        assertEquals("户外直播", topic.getStringExtra("title"));
    }

    @Test
    public void topicLivesFollowOpenHostAndEnterRoom() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicLiveActivity.class)
                .putExtra("title", "才艺表演");
        TopicLiveActivity a = TestSupport.launch(intent);
        assertEquals("才艺表演", TestSupport.text(a, R.id.tv_m_c_general_title));
        ListView lv = a.findViewById(R.id.topiclive_list);
        waitUntil("topic rooms", () -> lv.getCount() == 2);     // 房间 4 与 2
        assertEquals("舞者Lily", rowText(lv, 0, R.id.topiclive_host_name));
        // Row 0 is room 4, whose host 100001 does not follow. Row 1 is room 2, whose host is
        // followed.
        assertEquals("关注", rowText(lv, 0, R.id.tv_topiclive_looklive_follows));
        assertEquals("已关注", rowText(lv, 1, R.id.tv_topiclive_looklive_follows));

        tapFollow(lv, 0, R.id.tv_topiclive_looklive_follows, "关注成功");
        assertTrue(follows("100001", "100004"));
        assertEquals("已关注", rowText(lv, 0, R.id.tv_topiclive_looklive_follows));
        tapFollow(lv, 0, R.id.tv_topiclive_looklive_follows, "已取消关注");
        assertFalse(follows("100001", "100004"));

        // Tapping the avatar opens the host's user page with lookUserId, rather than entering the
        // room.
        listRow(lv, 0).findViewById(R.id.topiclive_avatar).performClick();
        Intent user = TestSupport.nextStarted(a);
        assertEquals(UserPagerActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("100004", user.getStringExtra("lookUserId"));

        tapRow(lv, 0);
        assertEntersRoom(TestSupport.nextStarted(a), "100004", "200004", 65, 30, "上海");
    }

    private static TopicLiveActivity topicLives() throws Exception {
        // Opens the topic 才艺表演, whose seeded live rooms are 4 and 2.
        return TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), TopicLiveActivity.class).putExtra("title", "才艺表演"));
    }

    /** 滑到底停了两次，第一次的回应还没到：下一页只取一次，行不重复。 */
    @Test
    public void topicLivesLoadTheNextPageOnce() throws Exception {
        TestSupport.addLiveRooms(10, "杭州");
        // Every room in the server state, seeded ones included, is put under topic 1. With the 3
        // seeded live rooms and the 10 added ones, the topic then has 13 live rooms.
        for (com.google.gson.JsonElement r : stubserver.StubServer.state().getAsJsonArray("rooms")) r.getAsJsonObject().addProperty("topicId", "1");
        ListView lv = topicLives().findViewById(R.id.topiclive_list);
        waitUntil("page 1", () -> lv.getCount() == 10);                      // 直播中 13 间，每页 10 间
        // listRow on row 9 lays the list out to its last row before the listener is told twice
        // that scrolling stopped.
        listRow(lv, 9);
        AbsListView.OnScrollListener scroll = org.robolectric.util.ReflectionHelpers.getField(lv, "mOnScrollListener");
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil("page 2", () -> TestSupport.answered() && lv.getCount() >= 13);
        TestSupport.idle();
        // 13 is the 10 rows of page 1 plus 3 from page 2. A second request for page 2 would add
        // those 3 again and give 16.
        assertEquals(13, lv.getCount());
    }

    /** 下拉刷新时服务器出错：转圈停下并提示。 */
    @Test
    public void topicLivesRefreshFailureStopsTheSpinner() throws Exception {
        TopicLiveActivity a = topicLives();
        ListView lv = a.findViewById(R.id.topiclive_list);
        waitUntil("page 1", () -> lv.getCount() == 2);
        stubserver.StubServer.state().add("rooms", com.google.gson.JsonNull.INSTANCE);  // 服务器出错
        android.support.v4.widget.SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh_layout_list);
        // The spinner is switched on by hand and onRefresh is called directly, which is the same
        // call a pull gesture leads to.
        swipe.setRefreshing(true);
        a.onRefresh();
        waitToast("请求失败");
        assertFalse(swipe.isRefreshing());
        // After the failed refresh the spinner is off and the two rows already shown are kept.
        assertEquals(2, lv.getCount());
    }
}
