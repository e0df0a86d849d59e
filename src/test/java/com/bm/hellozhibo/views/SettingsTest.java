/*
 * Robolectric tests for the settings screen and its sub-screens, run as logged-in user 100001
 * against the stub server, plus the manifest push receiver. Most tests click a control, wait for
 * the server's toast and then check both the widget and the server's JSON state, which the helpers
 * read and edit in place. Paged lists are checked by waiting for adapter counts that include one
 * extra item after the rows, then scrolling to the end for the next page. The last test sends push
 * broadcasts and reads the receiver's log output.
 */
package com.bm.hellozhibo.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.TestSupport;
import com.bm.hellozhibo.huangsw.activity.PersonChatActivity;
import com.bm.hellozhibo.receiver.CustomXGPushBaseReceiver;
import com.bm.hellozhibo.utils.URLConstants;
import com.bm.hellozhibo.views.customviews.CustomSwitch;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static com.bm.hellozhibo.TestSupport.click;
import static com.bm.hellozhibo.TestSupport.text;
import static com.bm.hellozhibo.TestSupport.user;
import static com.bm.hellozhibo.TestSupport.waitToast;
import static com.bm.hellozhibo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 设置页及其子页面：推送、隐私、提现密码、冻结查询、常见问题、意见反馈、关于我们；信鸽推送接收器。用户 100001。 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Unlike the other test classes, this one sets the viewer through TestSupport.login.
        TestSupport.login("100001");
    }

    /**
     * The tests add and remove elements on the returned array in place, which changes what the
     * server answers next.
     */
    private static JsonArray state(String list) {
        return StubServer.state().getAsJsonArray(list);
    }

    /**
     * Returns the stored relation object itself, so reads after a save see the server's write; a
     * missing pair fails the test with an AssertionError.
     */
    private static JsonObject follow(String from, String to) {
        for (JsonElement e : state("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (from.equals(f.get("from").getAsString()) && to.equals(f.get("to").getAsString())) return f;
        }
        throw new AssertionError("no follow " + from + "->" + to);
    }

    /** 服务器上再加 n 条 {title, content}，标题为 prefix+序号。 */
    private static void addRows(String list, String prefix, int n) {
        // E.g. n = 3 with prefix 问题 appends 问题1 to 问题3 with contents 内容1 to 内容3, after any rows
        // already in the list.
        for (int i = 1; i <= n; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("title", prefix + i);
            r.addProperty("content", "内容" + i);
            state(list).add(r);
        }
    }

    private static String intentTarget(Intent i) {
        return i.getComponent().getClassName();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        SetSettingsActivity a = Robolectric.buildActivity(SetSettingsActivity.class).setup().get();
        assertEquals("设置", text(a, R.id.m_tv_title));
        // A fresh test environment reports an empty cache as 0B.
        assertEquals("0B", text(a, R.id.m_tv_cache));
        // rows and screens are parallel arrays: the row at index i must start the screen at the
        // same index.
        int[] rows = {R.id.m_layout02, R.id.m_layout03, R.id.m_layout04, R.id.m_layout06, R.id.m_layout07, R.id.m_layout08};
        Class<?>[] screens = {PushMsgManagerActivity.class, ModifyTakeoutPwdActivity.class, CheckFreezeUserActivity.class,
                HotIssueActivity.class, SubmitAdviceActivity.class, MineIntroductionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(a.findViewById(rows[i]));
            assertEquals(screens[i].getName(), intentTarget(TestSupport.nextStarted(a)));
        }
        click(a.findViewById(R.id.m_layout05));   // 清除缓存：代码里没有动作
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** 两个推送开关：点一下把相反的值发给服务器，成功后开关才变；服务器拒绝时开关不动（CustomSwitch 不自己切换）。 */
    @Test
    public void pushSwitchesFollowTheServer() {
        PushMsgManagerActivity a = Robolectric.buildActivity(PushMsgManagerActivity.class).setup().get();
        CustomSwitch stranger = a.findViewById(R.id.m_btn_switch0), live = a.findViewById(R.id.m_btn_switch1);
        // Both switches start on once the settings have loaded.
        waitUntil("settings loaded", () -> stranger.getChecked() && live.getChecked());

        click(live);
        waitToast("设置成功");
        waitUntil("live switch off", () -> !live.getChecked());
        // The server stores the flag as the string "false".
        assertEquals("false", user("100001").get("livemsgopen").getAsString());
        assertTrue(stranger.getChecked());

        ShadowToast.reset();
        click(stranger);
        waitToast("设置成功");
        waitUntil("stranger switch off", () -> !stranger.getChecked());
        assertEquals("false", user("100001").get("privatemsgopen").getAsString());

        ShadowToast.reset();
        // Removing the record makes the next request fail; the live switch is off at this point,
        // so the click asks to turn it on and the refusal must leave it off.
        state("users").remove(user("100001"));
        click(live);
        waitToast("用户不存在");
        assertFalse(live.getChecked());
    }

    /** 关注的人分页列出（每页 10 个，滑到底取下一页）；每人一个开播提醒开关，改动存到服务器的关注关系上。 */
    @Test
    public void followedUsersArePagedWithTheirOwnPushSwitch() {
        // Ten users, 10020 to 10029, are each followed by the viewer with ispush true; with the
        // two existing follows that makes 12, so the second page holds 2.
        for (int i = 0; i < 10; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("userid", "1002" + i);
            u.addProperty("nickname", "粉丝" + i);
            state("users").add(u);
            JsonObject mine = new JsonObject();
            mine.addProperty("from", "100001");
            mine.addProperty("to", "1002" + i);
            mine.addProperty("ispush", "true");
            state("follows").add(mine);
        }
        PushMsgManagerActivity a = Robolectric.buildActivity(PushMsgManagerActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.m_lv_cares);
        waitUntil("first page", () -> lv.getAdapter().getCount() == 10 + lv.getFooterViewsCount());
        TestSupport.scrollToEnd(lv);
        waitUntil("second page", () -> lv.getAdapter().getCount() == 12 + lv.getFooterViewsCount());
        // 最早的两条关注在第二页：歌手阿杰（关闭提醒）、主播小美
        View row = TestSupport.listRow((AbsListView) lv, 10);
        assertEquals("歌手阿杰", ((TextView) row.findViewById(R.id.m_tv_nick_name)).getText().toString());
        // Row 10's switch starts off, and the click must store ispush "true" on the 100001→100003
        // relation.
        CustomSwitch sw = row.findViewById(R.id.m_btn_switch);
        assertFalse(sw.getChecked());
        click(sw);
        waitToast("设置成功");
        assertEquals("true", follow("100001", "100003").get("ispush").getAsString());
        // The row is looked up again inside the wait so the check reads whatever view the list
        // shows at row 10 after the change.
        waitUntil("row switch on", () -> ((CustomSwitch) TestSupport.listRow((AbsListView) lv, 10).findViewById(R.id.m_btn_switch)).getChecked());
    }

    private static MinePrivateSetActivity openPrivacy() {
        MinePrivateSetActivity a = Robolectric.buildActivity(MinePrivateSetActivity.class).setup().get();
        // The switch only becomes visible once the privacy settings have loaded, so tests wait for
        // it before reading any control.
        waitUntil("privacy loaded", () -> a.findViewById(R.id.m_custom_switch).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void privacyChangesAreSaved() {
        // Set before the screen opens so the friends checkbox loads unchecked.
        user("100001").addProperty("frendsPublic", "N");
        MinePrivateSetActivity a = openPrivacy();
        CustomSwitch sw = a.findViewById(R.id.m_custom_switch);
        CheckBox friends = a.findViewById(R.id.m_cbx2);
        assertTrue(sw.getChecked());
        assertFalse(friends.isChecked());

        click(sw);
        waitToast("设置成功");
        // Turning the switch off stores privacyPublic N.
        assertEquals("N", user("100001").get("privacyPublic").getAsString());
        assertFalse(sw.getChecked());

        ShadowToast.reset();
        click(friends);
        waitToast("设置成功");
        assertTrue(friends.isChecked());
        assertEquals("Y", user("100001").get("frendsPublic").getAsString());
        // Saving the checkbox stores frendsPublic Y and keeps the privacyPublic N stored by the
        // earlier switch change.
        assertEquals("N", user("100001").get("privacyPublic").getAsString());
    }

    /** 服务器拒绝时开关和勾选框都回到原样；之后再点一次仍按显示的状态切换。 */
    @Test
    public void refusedPrivacyChangeRollsBack() {
        MinePrivateSetActivity a = openPrivacy();
        CustomSwitch sw = a.findViewById(R.id.m_custom_switch);
        CheckBox friends = a.findViewById(R.id.m_cbx2);
        JsonObject me = user("100001");
        // The same object is added back later, so the assertions on me see what the server writes
        // into it.
        state("users").remove(me);

        click(sw);
        waitToast("用户不存在");
        assertTrue(sw.getChecked());
        ShadowToast.reset();
        click(friends);
        waitToast("用户不存在");
        assertTrue(friends.isChecked());

        state("users").add(me);
        ShadowToast.reset();
        click(sw);
        waitToast("设置成功");
        assertFalse(sw.getChecked());
        assertEquals("N", me.get("privacyPublic").getAsString());
        // frendsPublic stays Y, as loaded, because the refused checkbox click changed nothing.
        assertEquals("Y", me.get("frendsPublic").getAsString());
    }

    @Test
    public void takeoutPasswordChecksItsFields() {
        ModifyTakeoutPwdActivity a = Robolectric.buildActivity(ModifyTakeoutPwdActivity.class).setup().get();
        View submit = a.findViewById(R.id.m_btn_submit);
        // The fields are checked in order and each message appears right after the click, so the
        // toast can be read without waiting; each step fills one more field to reach the next
        // check.
        click(submit);
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.m_et_pwd_old, "123456");
        click(submit);
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.m_et_pwd_new0, "654321");
        click(submit);
        assertEquals("确认新密码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.m_et_pwd_new1, "654320");
        click(submit);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // After a refusal the submit button stays enabled.
        assertTrue(submit.isEnabled());
    }

    /** 原密码须与服务器保存的一致；一致时换成新密码并关闭页面。 */
    @Test
    public void takeoutPasswordChangeNeedsTheOldOne() {
        user("100001").addProperty("accountPassword", "123456");
        ModifyTakeoutPwdActivity a = Robolectric.buildActivity(ModifyTakeoutPwdActivity.class).setup().get();
        // A wrong old password must leave the page open and the stored password unchanged;
        // retyping only the old field then succeeds with the same new pair.
        type(a, R.id.m_et_pwd_old, "111111");
        type(a, R.id.m_et_pwd_new0, "654321");
        type(a, R.id.m_et_pwd_new1, "654321");
        click(a.findViewById(R.id.m_btn_submit));
        waitToast("原密码错误");
        assertFalse(a.isFinishing());
        assertEquals("123456", user("100001").get("accountPassword").getAsString());

        type(a, R.id.m_et_pwd_old, "123456");
        click(a.findViewById(R.id.m_btn_submit));
        waitToast("提现密码修改成功");
        assertTrue(a.isFinishing());
        assertEquals("654321", user("100001").get("accountPassword").getAsString());
    }

    /** 封号规则分页；按 ID 查询冻结状态（改动输入清掉结果）；右上角“客服”开与客服的单聊。 */
    @Test
    public void freezeLookupRulesAndCustomerService() {
        addRows("banRules", "规则", 12);
        CheckFreezeUserActivity a = Robolectric.buildActivity(CheckFreezeUserActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.m_lv_rule);
        // The first page has 10 rule rows plus one further adapter item; the second page brings
        // the rows to 15, meaning the server held 3 rules before the 12 were added.
        waitUntil("first page", () -> lv.getAdapter().getCount() == 10 + 1);
        // Position 0 is already a rule row, so this list has no header.
        assertEquals("色情低俗", ((TextView) TestSupport.listRow(lv, 0).findViewById(R.id.tv_item_title)).getText().toString());
        TestSupport.scrollToEnd(lv);
        waitUntil("second page", () -> lv.getAdapter().getCount() == 15 + 1);

        click(a.findViewById(R.id.m_btn_check));
        assertEquals("请输入要查询的ID", ShadowToast.getTextOfLatestToast());
        type(a, R.id.m_et_input_id, "100005");
        click(a.findViewById(R.id.m_btn_check));
        // 100005 is frozen on the server; the exact result text is awaited.
        waitUntil("frozen result", () -> text(a, R.id.m_tv_result).equals("ID 100005 已被永久冻结"));
        type(a, R.id.m_et_input_id, "100002");
        // Editing the ID input clears the previous result before any new query.
        assertEquals("", text(a, R.id.m_tv_result));
        click(a.findViewById(R.id.m_btn_check));
        waitUntil("normal result", () -> text(a, R.id.m_tv_result).equals("ID 100002 状态正常，未被冻结"));

        assertEquals("客服", text(a, R.id.m_tv_title_right));
        click(a.findViewById(R.id.m_tv_title_right));
        Intent chat = TestSupport.nextStarted(a);
        assertEquals(PersonChatActivity.class.getName(), intentTarget(chat));
        assertTrue(chat.getBooleanExtra("isCustomerService", false));
        // The customer-service chat always targets user 100119 with a fixed display name.
        assertEquals("100119", chat.getStringExtra("userid"));
        assertEquals("客服小助手", chat.getStringExtra("username"));
    }

    @Test
    public void hotIssuesArePagedWithCustomerServiceLink() {
        addRows("faq", "问题", 8);
        HotIssueActivity a = Robolectric.buildActivity(HotIssueActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.m_lv_hot_issue);
        // Ten rows plus one further item on the first page; the second page reaches 12 rows, so 4
        // questions existed before the 8 were added.
        waitUntil("first page", () -> lv.getAdapter().getCount() == 10 + 1);
        View first = TestSupport.listRow(lv, 0);
        assertEquals("1. 如何充值H票？", ((TextView) first.findViewById(R.id.tv_item_title)).getText().toString());
        TestSupport.scrollToEnd(lv);
        waitUntil("second page", () -> lv.getAdapter().getCount() == 12 + 1);

        click(a.findViewById(R.id.m_tv_title_right));
        Intent chat = TestSupport.nextStarted(a);
        assertEquals(PersonChatActivity.class.getName(), intentTarget(chat));
        assertEquals("100119", chat.getStringExtra("userid"));
    }

    @Test
    public void hotIssuesStoppingTwiceAtTheBottomLoadTheNextPageOnce() throws Exception {
        addRows("faq", "问题", 8);
        HotIssueActivity a = Robolectric.buildActivity(HotIssueActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.m_lv_hot_issue);
        waitUntil("first page", () -> lv.getAdapter().getCount() == 10 + 1);
        TestSupport.scrollToEnd(lv);
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);   // 回答前又停在底部
        waitUntil("second page", () -> lv.getAdapter().getCount() >= 12 + 1);
        // The sleep and idle give a second, duplicate page request time to arrive; the count must
        // stay at 12 + 1, meaning exactly one extra page was loaded.
        Thread.sleep(500);
        TestSupport.idle();
        assertEquals(12 + 1, lv.getAdapter().getCount());
    }

    @Test
    public void adviceIsKeptByTheServer() {
        SubmitAdviceActivity a = Robolectric.buildActivity(SubmitAdviceActivity.class).setup().get();
        // The counter shows the characters left out of 400; the 8-character entry below brings it
        // to 392/400.
        assertEquals("400/400", text(a, R.id.m_tv_rest0));
        click(a.findViewById(R.id.m_btn_sbumit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        type(a, R.id.m_et_content, "希望增加夜间模式");
        assertEquals("392/400", text(a, R.id.m_tv_rest0));
        click(a.findViewById(R.id.m_btn_sbumit));
        waitToast("提交成功，感谢您的反馈");
        assertTrue(a.isFinishing());
        // The first element of suggestions is read, so the submitted entry must be the first one
        // stored.
        JsonObject kept = state("suggestions").get(0).getAsJsonObject();
        assertEquals("100001", kept.get("userid").getAsString());
        assertEquals("希望增加夜间模式", kept.get("suggestion").getAsString());
    }

    /** 关于我们的四行各自在详情页打开服务器上的页面。 */
    @Test
    public void aboutRowsOpenServedPages() throws Exception {
        MineIntroductionActivity a = Robolectric.buildActivity(MineIntroductionActivity.class).setup().get();
        // rows, urls and titles are parallel arrays indexed together.
        int[] rows = {R.id.m_tv_service, R.id.m_tv_contact, R.id.m_tv_convention, R.id.m_tv_policy};
        String[] urls = {URLConstants.FWTK, URLConstants.LXWM, URLConstants.SQGY, URLConstants.YSZC};
        String[] titles = {"服务条款", "联系我们", "社区规范", "隐私政策"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(titles[i], text(a, rows[i]));
            click(a.findViewById(rows[i]));
            Intent details = TestSupport.nextStarted(a);
            assertEquals(IntroductionDetailsActivity.class.getName(), intentTarget(details));
            assertEquals(urls[i], details.getStringExtra("url"));
        }
        // The details screen is launched directly to check its title and the address its WebView
        // loaded.
        IntroductionDetailsActivity d = TestSupport.launch(new Intent(a, IntroductionDetailsActivity.class).putExtra("url", URLConstants.FWTK));
        assertEquals("详情", text(d, R.id.m_tv_title));
        assertEquals(URLConstants.FWTK, shadowOf((android.webkit.WebView) d.findViewById(R.id.m_webview)).getLastLoadedUrl());
        // WebView 在此不联网：按同一地址（经代理到 stubs/server）取页面
        HttpURLConnection c = (HttpURLConnection) new URL(URLConstants.FWTK).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>服务条款</h3>"));
        }
    }

    /** 清单里注册的接收器收到信鸽的消息、通知点击和注册结果（它只记日志）。 */
    @Test
    public void pushReceiverGetsMessageClickAndRegistration() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String tag = CustomXGPushBaseReceiver.class.getName();
        Intent msg = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "开播提醒").putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "主播小美开播了")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"roomId\":\"200002\"}");
        // Resolves which receivers in the package accept the message action; the first match must
        // be CustomXGPushBaseReceiver.
        List<android.content.pm.ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(msg, 0);
        assertEquals(tag, found.get(0).activityInfo.name);

        app.sendBroadcast(msg);
        Intent click = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, XGPushBaseReceiver.TYPE_NOTIFICATION_CLICKED)
                .putExtra(XGPushBaseReceiver.EXTRA_ACTIVITY, HomeActivity.class.getName())
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "开播提醒").putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "点开了");
        app.sendBroadcast(click);
        Intent reg = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, XGPushBaseReceiver.TYPE_REGISTER)
                .putExtra(XGPushBaseReceiver.EXTRA_ACCESS_ID, 2100000001L).putExtra(XGPushBaseReceiver.EXTRA_ACCOUNT, "100001")
                .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, "tok-100001");
        app.sendBroadcast(reg);
        // Runs the queued broadcasts before the logs are read.
        TestSupport.idle();

        // All messages logged under the receiver's class name are joined with newlines, so the
        // last assertion can match the three registration lines as one consecutive block.
        String log = ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertTrue(log, log.contains("消息正文内容:主播小美开播了"));
        assertTrue(log, log.contains("消息的标题:开播提醒"));
        assertTrue(log, log.contains("ActivityName:" + HomeActivity.class.getName()));
        assertTrue(log, log.contains("content:点开了"));
        assertTrue(log, log.contains("accessId:2100000001\naccount:100001\ntoken:tok-100001"));
    }
}
