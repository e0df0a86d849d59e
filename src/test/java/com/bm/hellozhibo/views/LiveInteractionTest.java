/*
 * Robolectric tests of the features used inside LiveActivity: gifts, member cards, host and admin
 * tools, private messages, sharing and co-host invitations. Each test takes a new room number from
 * the static counter. It opens a host room and usually one or more viewer rooms through hostRoom
 * and viewerRoom, which also sets up the IM session and CurLiveInfo for that side. Every activity
 * controller is kept in rooms, so tearDown can close them all. Before acting or reading as one
 * side, a test calls as() for that user. The outcome is checked against the StubServer JSON state,
 * the IM group roles and the views, dialogs and toasts of each activity.
 */
package com.bm.hellozhibo.views;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.TestSupport;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.hellozhibo.avcontrollers.QavsdkControl;
import com.bm.hellozhibo.huangsw.activity.ManagerListActivity;
import com.bm.hellozhibo.huangsw.view.dialog.ChatDialogFragment;
import com.bm.hellozhibo.huangsw.view.dialog.GiftDialog;
import com.bm.hellozhibo.huangsw.view.dialog.HostDialog;
import com.bm.hellozhibo.huangsw.view.dialog.HostManagerMemberDialog;
import com.bm.hellozhibo.huangsw.view.dialog.LianmaiCountDownDialog;
import com.bm.hellozhibo.huangsw.view.dialog.LiveMessageDialogFragment;
import com.bm.hellozhibo.huangsw.view.dialog.MemberManagerDialog;
import com.bm.hellozhibo.huangsw.view.dialog.ShareDialog;
import com.bm.hellozhibo.huangsw.view.dialog.ShowMemberInfoDialog;
import com.bm.hellozhibo.model.CurLiveInfo;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.presenters.LoginHelper;
import com.bm.hellozhibo.presenters.viewinface.LoginView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bm.hellozhibo.huangsw.model.TextMessage;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMValueCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static com.bm.hellozhibo.TestSupport.click;
import static com.bm.hellozhibo.TestSupport.findText;
import static com.bm.hellozhibo.TestSupport.user;
import static com.bm.hellozhibo.TestSupport.waitToast;
import static com.bm.hellozhibo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 直播间里的互动：礼物、成员资料卡、主播和管理员的管理、私信、分享、连麦。
 * 主播和观众在同一进程里各开一个 LiveActivity；IM 替身一次只登录一个用户，群消息在该用户登录时送达，
 * 所以“看对方”就是切换登录。IM 群组在一次运行里一直保留，每个测试用没用过的房间号。
 */
@RunWith(RobolectricTestRunner.class)
public class LiveInteractionTest {
    /**
     * This counter is static, so it keeps counting across the tests of one run. Each setUp
     * increments it before use, giving 710001, then 710002 and so on, so no test reuses an earlier
     * group.
     */
    private static int nextRoom = 710000;
    /**
     * The current test's room number. It is set as the CurLiveInfo room and also used as the IM
     * group id in role() and in the manager-list intent.
     */
    private String room;

    private final List<ActivityController<LiveActivity>> rooms = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.server();
        // The counter is pre-incremented, so the first test uses 710001.
        room = String.valueOf(++nextRoom);
    }

    /** 关掉本测试开的房间：它们和其中的私信窗口不再收 IM 消息，不影响后面的测试。 */
    @After
    public void tearDown() {
        // Each controller goes through pause, stop and destroy in that order, as the activity
        // lifecycle requires.
        for (ActivityController<LiveActivity> c : rooms) c.pause().stop().destroy();
    }

    /** 按代码的方式登录 IM（昵称头像从服务器取来设为 IM 资料），并设主播/观众身份。 */
    private static void as(String uid, int idStatus) {
        // An array flag is used because the anonymous callback has to set it.
        final boolean[] done = {false};
        new LoginHelper(RuntimeEnvironment.getApplication(), new LoginView() {
            @Override
            public void loginSucc() {
                done[0] = true;
            }

            @Override
            public void loginFail() {
            }
        }).imLogin(uid, "sig-" + uid, "0", "86", "0", "1");
        // The signature passed to imLogin is built from the uid. Only loginSucc sets the flag and
        // loginFail does nothing, so the wait ends only on a successful login.
        waitUntil("IM login " + uid, () -> done[0]);
        // The role is set after the login has completed: 1 for the host, 0 for a viewer.
        MySelfInfo.getInstance().setIdStatus(idStatus);
        // idle() runs any UI work queued by the login before the caller goes on.
        TestSupport.idle();
    }

    private LiveActivity open(int idStatus) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("id_status", idStatus);
        // setup() runs the whole start-up lifecycle. The controller is kept so that tearDown can
        // close the activity.
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class, i).setup();
        rooms.add(c);
        LiveActivity a = c.get();
        TextView balance = a.findViewById(R.id.tv_live_balance);
        // The wait treats the balance label getting text as the sign that the room has finished
        // opening.
        waitUntil("in the room", () -> balance.getText().length() > 0);
        return a;
    }

    /** 主播开播（如 PublishStartLiveActivity 所设）。 */
    private LiveActivity hostRoom(String host) {
        // Logs in as the host with role 1, then fills CurLiveInfo the way going live does, with an
        // empty role list, topic and avatar.
        as(host, 1);
        CurLiveInfo.setRole_uids("");
        CurLiveInfo.setTopicId("");
        CurLiveInfo.setTitle("测试直播");
        CurLiveInfo.setHostID(host);
        // This test's new room number is used, so the room starts with no earlier members, roles
        // or messages.
        CurLiveInfo.setRoomNum(room);
        CurLiveInfo.setHostAvator("");
        CurLiveInfo.setAddress("广州");
        return open(1);
    }

    /** 观众进房（如直播列表所设）。 */
    private LiveActivity viewerRoom(String viewer, String host) {
        // Logs in as the viewer first, then points CurLiveInfo at the host's room. The host's
        // nickname is read from the user record on the server.
        as(viewer, 0);
        CurLiveInfo.setHostID(host);
        CurLiveInfo.setHostName(user(host).get("nickname").getAsString());
        CurLiveInfo.setHostAvator("");
        CurLiveInfo.setRoomNum(room);
        // The counts start at 1 member and 0 admires.
        CurLiveInfo.setMembers(1);
        CurLiveInfo.setAdmires(0);
        return open(0);
    }

    /** 在房间里发一句话（底部输入框）。 */
    private static void say(LiveActivity a, String text) {
        // inputMsgDialog shows the input dialog, and the most recently shown dialog is taken to be
        // that one.
        a.inputMsgDialog();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edt_live_input)).setText(text);
        click(input.findViewById(R.id.tv_live_send));
    }

    /** 聊天列表里文字为 text 的那一行。 */
    private static View chatRow(LiveActivity a, String text) {
        ListView lv = a.findViewById(R.id.lv_live_chat);
        // The first pass only checks that a matching row exists. The second pass has no bound and
        // returns the first matching row, relying on the wait having found one.
        waitUntil("chat line " + text, () -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                if (findText(TestSupport.listRow(lv, i), text) != null) return true;
            }
            return false;
        });
        // listRow is used in both passes so that rows below the visible area are laid out before
        // their text is searched.
        for (int i = 0; ; i++) {
            View row = TestSupport.listRow(lv, i);
            if (findText(row, text) != null) return row;
        }
    }

    private static int gifts(LiveActivity a) {
        // The number of children in the gift area is what the tests count as gift animations being
        // shown.
        return ((LinearLayout) a.findViewById(R.id.ll_live_gift)).getChildCount();
    }

    /** 礼物网格里包含 v 的那一格。 */
    private static View giftCell(View v) {
        while (!(v.getParent() instanceof GridView)) v = (View) v.getParent();
        // The loop climbs from the matched label up to the child whose parent is the GridView, so
        // the click lands on the whole grid cell. v must lie inside a GridView.
        return v;
    }

    private static GiftDialog openGifts(LiveActivity a) {
        // The gift button shows the dialog. The two waits are for its balance line and for the
        // gift pages, both of which are filled from server answers.
        click(a.findViewById(R.id.img_live_gift));
        GiftDialog d = (GiftDialog) ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        waitUntil("balance", () -> ((TextView) root.findViewById(R.id.tv_gift_chongzhi)).getText().toString().startsWith("H票："));
        // H币：1000 is the price of the dearest gift, so finding that label shows the gift pages are
        // loaded.
        waitUntil("gift pages", () -> findText(root, "H币：1000") != null);
        return d;
    }

    private static long num(String uid, String field) {
        // Reads a numeric field from the user's record in the server state.
        return user(uid).get(field).getAsLong();
    }

    private static int giftRecords() {
        // Tests read this size before giving a gift, so the new record is at that index.
        return StubServer.state().getAsJsonArray("giftRecords").size();
    }

    // ---------------------------------------------------------------- 礼物

    @Test
    public void viewerGivesGiftChargedOnServerAndAnimatedForEveryone() {
        LiveActivity host = hostRoom("100002");
        LiveActivity viewer = viewerRoom("100001", "100002");
        int records = giftRecords();
        GiftDialog d = openGifts(viewer);
        View root = d.getWindow().getDecorView();
        // 500 is the viewer's starting balance.
        assertEquals("H票：500  >> 充值", ((TextView) root.findViewById(R.id.tv_gift_chongzhi)).getText().toString());
        click(giftCell(findText(root, "H币：5")));   // 啤酒
        click(root.findViewById(R.id.tv_gift_send));
        // The dialog closes as soon as the gift is sent, before the server answers.
        assertFalse(d.isShowing());

        // The giver's balance goes from 500 to 495, and the host's earnings come to 3605, which
        // includes the same 5.
        waitUntil("gift charged", () -> num("100001", "balance") == 495);
        assertEquals(3605, num("100002", "earnings"));
        // The record at the earlier array size is the one this gift added.
        JsonObject rec = StubServer.state().getAsJsonArray("giftRecords").get(records).getAsJsonObject();
        assertEquals("100001", rec.get("senduserid").getAsString());
        assertEquals("100002", rec.get("touserid").getAsString());
        assertEquals(5, rec.get("hmoney").getAsLong());
        // The giver sees the animation and the chat line on its own side first.
        waitUntil("giver sees the animation", () -> gifts(viewer) == 1);
        chatRow(viewer, "送了一个啤酒");

        // Once the host is logged in, the gift reaches the host's room. The host sees the
        // animation, a chat line under the giver's name and the room income H币 5.
        as("100002", 1);
        waitUntil("host sees the animation", () -> gifts(host) == 1);
        View row = chatRow(host, "送了一个啤酒");
        assertEquals("小明:", ((TextView) row.findViewById(R.id.tv_chatmsg_name)).getText().toString());
        waitUntil("room income", () -> "H币 5".equals(TestSupport.text(host, R.id.tv_live_balance)));
    }

    @Test
    public void giftNeedsASelectionAndEnoughBalanceElseRecharge() {
        hostRoom("100002");
        LiveActivity viewer = viewerRoom("100001", "100002");
        GiftDialog d = openGifts(viewer);
        View root = d.getWindow().getDecorView();
        // Sending with no gift selected is refused with a toast.
        click(root.findViewById(R.id.tv_gift_send));
        waitToast("请选择最少一个礼物");
        click(giftCell(findText(root, "H币：1000")));   // 城堡 1000 > 500
        click(root.findViewById(R.id.tv_gift_send));
        waitToast("H币不足，请充值");
        // A refused send keeps the dialog open. idle() lets any queued work run before the checks
        // that the balance and the animations are unchanged.
        assertTrue(d.isShowing());
        TestSupport.idle();
        assertEquals(500, num("100001", "balance"));
        assertEquals(0, gifts(viewer));

        // The recharge label closes the dialog and starts MyBalanceActivity.
        click(root.findViewById(R.id.tv_gift_chongzhi));
        assertFalse(d.isShowing());
        assertEquals(MyBalanceActivity.class.getName(), TestSupport.nextStarted(viewer).getComponent().getClassName());
    }

    // ---------------------------------------------------------------- 成员资料卡

    /** 点聊天列表里这一行的头像，等资料卡弹出。 */
    private static Dialog card(LiveActivity a, String line) {
        // The previous latest dialog is remembered, so the wait accepts only a card shown after
        // the click.
        Dialog before = ShadowDialog.getLatestDialog();
        click(chatRow(a, line).findViewById(R.id.roundimg_chatmsg_avadar));
        waitUntil("member card", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The card type depends on who opens it. A viewer gets ShowMemberInfoDialog, and the
            // host gets HostManagerMemberDialog, as the tests below check.
            return d != before && (d instanceof ShowMemberInfoDialog || d instanceof HostManagerMemberDialog) && d.isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String label(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Counts the report records on the server made by one user against another: the reporter is
     * userid and the reported user is accususerid.
     */
    private static int reports(String from, String to) {
        int n = 0;
        for (JsonElement e : StubServer.state().getAsJsonArray("reports")) {
            JsonObject r = e.getAsJsonObject();
            if (from.equals(r.get("userid").getAsString()) && to.equals(r.get("accususerid").getAsString())) n++;
        }
        return n;
    }

    @Test
    public void viewerCardFollowsAndReportsButPrivacyRefusesPrivateMessage() {
        LiveActivity host = hostRoom("100003");   // 不收陌生人私信
        LiveActivity viewer = viewerRoom("100001", "100003");
        // The test switches to the host to speak and then back to the viewer, so the line appears
        // in the viewer's chat before the card is opened.
        as("100003", 1);
        say(host, "欢迎来听歌");
        as("100001", 0);
        Dialog d = card(viewer, "欢迎来听歌");
        assertTrue(d instanceof ShowMemberInfoDialog);
        assertEquals("歌手阿杰", label(d, R.id.tv_hostmanager_name));
        assertEquals("ID:100003", label(d, R.id.tv_hostmanager_userid));
        assertEquals("举报", label(d, R.id.tv_showmenver_inform));

        assertEquals("已关注", label(d, R.id.tv_showmember_attention));   // 种子数据里已关注
        // Each click waits for the label to flip, which happens after the server answers, and then
        // checks the relation on the server.
        click(d.findViewById(R.id.tv_showmember_attention));
        waitUntil("unfollowed", () -> "关注".equals(label(d, R.id.tv_showmember_attention)));
        assertFalse(TestSupport.follows("100001", "100003"));
        click(d.findViewById(R.id.tv_showmember_attention));
        waitUntil("followed", () -> "已关注".equals(label(d, R.id.tv_showmember_attention)));
        assertTrue(TestSupport.follows("100001", "100003"));

        // Private messages to this host are refused, so the card stays open and no chat fragment
        // is added under the tag ChatMsgListAdapter.
        click(d.findViewById(R.id.tv_showmember_private));
        waitToast("不能与当前用户进行私信");
        assertTrue(d.isShowing());
        assertNull(viewer.getSupportFragmentManager().findFragmentByTag("ChatMsgListAdapter"));

        // Reporting closes the card and adds exactly one report record.
        click(d.findViewById(R.id.tv_showmenver_inform));
        waitToast("举报成功，我们会尽快处理");
        assertFalse(d.isShowing());
        assertEquals(1, reports("100001", "100003"));
    }

    @Test
    public void viewerCardPrivateMessageReachesHostInboxAndReplyOpensInput() {
        LiveActivity host = hostRoom("100002");
        LiveActivity viewer = viewerRoom("100001", "100002");
        as("100002", 1);
        say(host, "大家好");
        as("100001", 0);
        Dialog d = card(viewer, "大家好");
        // This host accepts private messages, so the card closes and a chat fragment titled with
        // the host's nickname opens.
        click(d.findViewById(R.id.tv_showmember_private));
        assertFalse(d.isShowing());
        ChatDialogFragment chat = (ChatDialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("ChatMsgListAdapter");
        assertEquals("主播小美", ((TextView) chat.getView().findViewById(R.id.tv_chat_username)).getText().toString());
        ((EditText) chat.getView().findViewById(R.id.edt_chat)).setText("主播你好");
        click(chat.getView().findViewById(R.id.tv_chat_send));
        // The chat is dismissed so that a new card can be opened on the same line.
        chat.dismiss();

        Dialog again = card(viewer, "大家好");
        // Reply on the card opens the room's input dialog rather than a private chat, and the line
        // sent appears in the viewer's room chat.
        click(again.findViewById(R.id.tv_showmenver_reply));
        assertFalse(again.isShowing());
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.edt_live_input)).setText("来了");
        click(input.findViewById(R.id.tv_live_send));
        chatRow(viewer, "来了");

        // As the host, the inbox lists a conversation from the viewer whose last text is the
        // private message.
        as("100002", 1);
        ListView lv = openInbox(host);
        waitUntil("conversation", () -> inboxRow(lv, "小明") >= 0);
        View row = TestSupport.listRow(lv, inboxRow(lv, "小明"));
        assertEquals("主播你好", ((TextView) row.findViewById(R.id.tv_myfriend_content)).getText().toString());
        // Clicking the conversation opens a chat fragment tagged MyFriendFragment for the viewer's
        // uid.
        lv.performItemClick(row, inboxRow(lv, "小明"), 0);
        TestSupport.idle();
        ChatDialogFragment reply = (ChatDialogFragment) host.getSupportFragmentManager().findFragmentByTag("MyFriendFragment");
        assertEquals("100001", reply.getArguments().getString("userid"));
        ListView messages = reply.getView().findViewById(R.id.listview_chat);
        // The last item of the history must contain the message, which shows that the history was
        // loaded for this conversation.
        waitUntil("history", () -> {
            int n = messages.getAdapter().getCount();
            return n > 0 && findText(messages.getAdapter().getView(n - 1, null, messages), "主播你好") != null;
        });
    }

    @Test
    public void hostCardFollowsAndOpensPrivateChat() {
        LiveActivity host = hostRoom("100002");
        LiveActivity viewer = viewerRoom("100001", "100002");
        // The viewer is still logged in after viewerRoom, so it speaks first; the host then logs
        // in to speak and read.
        say(viewer, "你好主播");
        as("100002", 1);
        say(host, "欢迎");
        // The host's own line opens a HostManagerMemberDialog whose follow label is INVISIBLE.
        Dialog own = card(host, "欢迎");
        assertTrue(own instanceof HostManagerMemberDialog);
        assertEquals(View.INVISIBLE, own.findViewById(R.id.tv_showmember_attention).getVisibility());
        // The card is closed so that the next card can be told apart from it.
        click(own.findViewById(R.id.tv_showmenver_cancle));

        Dialog d = card(host, "你好主播");
        assertEquals("小明", label(d, R.id.tv_hostmanager_name));
        assertEquals("已关注", label(d, R.id.tv_showmember_attention));   // 种子数据里已关注
        click(d.findViewById(R.id.tv_showmember_attention));
        waitUntil("unfollowed", () -> "关注".equals(label(d, R.id.tv_showmember_attention)));
        assertFalse(TestSupport.follows("100002", "100001"));
        click(d.findViewById(R.id.tv_showmember_attention));
        waitUntil("followed", () -> "已关注".equals(label(d, R.id.tv_showmember_attention)));
        assertTrue(TestSupport.follows("100002", "100001"));
        assertTrue(d.isShowing());

        // The private button closes the card and opens a chat fragment for the viewer's uid.
        click(d.findViewById(R.id.tv_showmember_private));
        assertFalse(d.isShowing());
        ChatDialogFragment chat = (ChatDialogFragment) host.getSupportFragmentManager().findFragmentByTag("ChatMsgListAdapter");
        assertEquals("100001", chat.getArguments().getString("userid"));
    }

    /** 打开直播间的私信列表。 */
    private static ListView openInbox(LiveActivity a) {
        // The message button adds LiveMessageDialogFragment, and its list is read straight after
        // the click, so the fragment has its view by then.
        click(a.findViewById(R.id.img_live_message));
        LiveMessageDialogFragment inbox = (LiveMessageDialogFragment) a.getSupportFragmentManager().findFragmentByTag("LiveMessageDialogFragment");
        return inbox.getView().findViewById(R.id.fl_message_container);
    }

    /** 私信列表里名字为 name 的行号，没有时为 -1（IM 替身里的会话在一次运行里一直保留，不按行数判断）。 */
    private static int inboxRow(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // getView with a null convertView builds each row from scratch, so rows outside the
            // visible area are checked too.
            View row = lv.getAdapter().getView(i, null, lv);
            if (name.equals(((TextView) row.findViewById(R.id.tv_myfriend_username)).getText().toString())) return i;
        }
        return -1;
    }

    private static String unread(ListView lv, String name) {
        TextView badge = lv.getAdapter().getView(inboxRow(lv, name), null, lv).findViewById(R.id.tv_myfrined_unreadnum);
        // The badge text counts only while the badge is visible. A hidden badge gives an empty
        // string, meaning no unread count is shown.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void roomInboxMarksAllReadAndDeletesConversation() {
        // Two users each send 在吗 to 100002 before the host room opens, so the inbox has unread
        // conversations from both.
        for (String from : new String[]{"100001", "100004"}) {
            as(from, 0);
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, "100002")
                    .sendMessage(new TextMessage("在吗").getMessage(), SENT);
        }
        LiveActivity host = hostRoom("100002");
        ListView lv = openInbox(host);
        waitUntil("conversations", () -> inboxRow(lv, "小明") >= 0 && inboxRow(lv, "舞者Lily") >= 0);
        assertFalse(unread(lv, "小明").isEmpty());
        assertFalse(unread(lv, "舞者Lily").isEmpty());

        // Ignore marks every conversation read: both badges go empty, and the IM unread count for
        // 100004 drops to 0.
        click(host.getSupportFragmentManager().findFragmentByTag("LiveMessageDialogFragment").getView().findViewById(R.id.tv_message_ignore));
        assertEquals("", unread(lv, "小明"));
        assertEquals("", unread(lv, "舞者Lily"));
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "100004").getUnreadMessageNum());

        int pos = inboxRow(lv, "舞者Lily");
        // The row is laid out through listRow before its swipe menu opens. The delete button is
        // looked up in the visible child, whose index is the row position minus the first visible
        // position.
        TestSupport.listRow(lv, pos);
        ((SwipeMenuListView) lv).smoothOpenMenu(pos);
        click(findText(lv.getChildAt(pos - lv.getFirstVisiblePosition()), "删除"));
        // Deleting removes only that conversation; the other one remains.
        assertEquals(-1, inboxRow(lv, "舞者Lily"));
        assertTrue(inboxRow(lv, "小明") >= 0);

        LiveMessageDialogFragment inbox = (LiveMessageDialogFragment) host.getSupportFragmentManager().findFragmentByTag("LiveMessageDialogFragment");
        // Tapping the top area removes the inbox fragment. Reopening builds the list again, and
        // the deleted conversation is still gone.
        click(inbox.getView().findViewById(R.id.ll_livemessage_top));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("LiveMessageDialogFragment"));
        ListView reopened = openInbox(host);
        waitUntil("conversations", () -> inboxRow(reopened, "小明") >= 0);
        assertEquals(-1, inboxRow(reopened, "舞者Lily"));
    }

    // ---------------------------------------------------------------- 主播、管理员

    /** 主播打开成员资料卡的“举报”，得到管理菜单。 */
    private static HostDialog hostMenu(LiveActivity host, String line) {
        // On the host's card the inform button opens HostDialog, the management menu, instead of
        // sending a report.
        Dialog d = card(host, line);
        click(d.findViewById(R.id.tv_showmenver_inform));
        waitUntil("host menu", () -> ShadowDialog.getLatestDialog() instanceof HostDialog && ShadowDialog.getLatestDialog().isShowing());
        return (HostDialog) ShadowDialog.getLatestDialog();
    }

    private static TIMGroupMemberRoleType role(String room, String uid) {
        final TIMGroupMemberRoleType[] r = {null};
        // Asks the IM SDK for the member's role in the group named by room. Only onSuccess fills
        // r[0], so an error leaves the wait unfinished.
        TIMGroupManager.getInstance().getGroupMembersInfo(room, Collections.singletonList(uid), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> l) {
                r[0] = l.get(0).getRole();
            }
        });
        waitUntil("role", () -> r[0] != null);
        return r[0];
    }

    @Test
    public void hostMakesAdminAndDemotesInManagerList() throws Exception {
        LiveActivity host = hostRoom("100002");
        LiveActivity viewer = viewerRoom("100001", "100002");
        say(viewer, "我来了");
        as("100002", 1);
        HostDialog menu = hostMenu(host, "我来了");
        assertEquals("设为管理员", label(menu, R.id.tv_host_first));
        assertEquals("管理员列表", label(menu, R.id.tv_host_middle));
        // The first item makes the member an admin, and the role is read back from the IM group.
        click(menu.findViewById(R.id.ll_host_first));
        waitToast("设置成功");
        assertEquals(TIMGroupMemberRoleType.Admin, role(room, "100001"));

        // The middle item starts ManagerListActivity with the room number as chatroomid, and that
        // intent is then launched directly.
        click(hostMenu(host, "我来了").findViewById(R.id.ll_host_middle));
        Intent toList = TestSupport.nextStarted(host);
        assertEquals(room, toList.getStringExtra("chatroomid"));
        ManagerListActivity list = TestSupport.launch(toList);
        SwipeMenuListView lv = list.findViewById(R.id.m_lv_manager_list);
        waitUntil("admin row", () -> lv.getAdapter().getCount() == 1);
        // tv_manager_number shows the admin count over 10, so it reads 1/10 with one admin and
        // 0/10 after the demotion.
        assertEquals("1/10", TestSupport.text(list, R.id.tv_manager_number));
        assertEquals("小明", ((TextView) TestSupport.listRow(lv, 0).findViewById(R.id.m_tv_nick_name)).getText().toString());
        lv.smoothOpenMenu(0);
        // Deleting from the swipe menu demotes the member, which the toast and the Normal role
        // confirm.
        click(findText(lv.getChildAt(0), list.getString(R.string.delete)));
        waitToast(list.getString(R.string.delete_success));
        assertEquals("0/10", TestSupport.text(list, R.id.tv_manager_number));
        assertEquals(TIMGroupMemberRoleType.Normal, role(room, "100001"));
    }

    @Test
    public void hostDemotesTwoAdminsInQuickSuccession() {
        hostRoom("100002");
        viewerRoom("100001", "100002");
        viewerRoom("100004", "100002");
        as("100002", 1);
        for (String uid : new String[]{"100001", "100004"}) {
            // Both viewers are made admins directly through the IM SDK while the host is logged
            // in. NONE ignores the result.
            TIMGroupManager.getInstance().modifyGroupMemberInfoSetRole(room, uid, TIMGroupMemberRoleType.Admin, NONE);
        }
        ManagerListActivity list = Robolectric.buildActivity(ManagerListActivity.class, new Intent().putExtra("chatroomid", room)).setup().get();
        SwipeMenuListView lv = list.findViewById(R.id.m_lv_manager_list);
        waitUntil("admin rows", () -> lv.getAdapter().getCount() == 2);
        // listRow lays out row 1, so both children exist before their menus open.
        TestSupport.listRow(lv, 1);
        lv.smoothOpenMenu(0);
        View first = findText(lv.getChildAt(0), list.getString(R.string.delete));
        lv.smoothOpenMenu(1);
        View second = findText(lv.getChildAt(1), list.getString(R.string.delete));
        assertTrue(first.performClick() && second.performClick());   // 第一次的结果回来之前又点了第二个
        // The label reaches 0/10 only after both demotions have been applied, and then both roles
        // are checked in the IM group.
        waitUntil("both demoted", () -> "0/10".equals(TestSupport.text(list, R.id.tv_manager_number)));
        assertEquals(TIMGroupMemberRoleType.Normal, role(room, "100001"));
        assertEquals(TIMGroupMemberRoleType.Normal, role(room, "100004"));
    }

    @Test
    public void hostMutesAndUnmutesMember() {
        LiveActivity host = hostRoom("100002");
        LiveActivity viewer = viewerRoom("100001", "100002");
        say(viewer, "刷屏");
        as("100002", 1);
        // The last item of HostDialog toggles muting: it reads 禁言 before the member is muted and
        // 解禁 afterwards.
        HostDialog menu = hostMenu(host, "刷屏");
        assertEquals("禁言", label(menu, R.id.tv_host_last));
        click(menu.findViewById(R.id.ll_host_last));
        waitToast("对100001禁言成功");

        // As the muted viewer, sending a line is refused with a toast.
        as("100001", 0);
        say(viewer, "还能说话吗");
        waitToast("您已被禁言");

        as("100002", 1);
        menu = hostMenu(host, "刷屏");
        assertEquals("解禁", label(menu, R.id.tv_host_last));
        click(menu.findViewById(R.id.ll_host_last));
        waitToast("对100001解禁成功");
        as("100001", 0);
        say(viewer, "谢谢主播");
        // After unmuting, the viewer's line reaches the chat again.
        chatRow(viewer, "谢谢主播");
    }

    /** 管理员在资料卡上点“管理”，得到成员管理菜单。 */
    private static MemberManagerDialog adminMenu(Dialog card) {
        // For an admin the inform button reads 管理 and opens MemberManagerDialog, and the card
        // closes first.
        click(card.findViewById(R.id.tv_showmenver_inform));
        assertFalse(card.isShowing());
        waitUntil("admin menu", () -> ShadowDialog.getLatestDialog() instanceof MemberManagerDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MemberManagerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void adminReportsAndMutesMemberFromCard() {
        hostRoom("100002");
        LiveActivity admin = viewerRoom("100001", "100002");
        as("100002", 1);
        // 100001 is made admin while the host is logged in, before another viewer joins and
        // speaks.
        TIMGroupManager.getInstance().modifyGroupMemberInfoSetRole(room, "100001", TIMGroupMemberRoleType.Admin, NONE);
        LiveActivity other = viewerRoom("100004", "100002");
        say(other, "路过");
        as("100001", 0);
        Dialog d = card(admin, "路过");
        assertEquals("管理", label(d, R.id.tv_showmenver_inform));
        MemberManagerDialog menu = adminMenu(d);
        assertEquals("禁言", label(menu, R.id.tv_host_last));
        // The first item of the admin menu sends a report against the member.
        click(menu.findViewById(R.id.ll_host_first));
        waitToast("举报成功，我们会尽快处理");
        assertEquals(1, reports("100001", "100004"));

        // A new card and menu are opened for the same line, and the last item mutes 100004. As
        // 100004, the next line sent is then refused.
        click(adminMenu(card(admin, "路过")).findViewById(R.id.ll_host_last));
        waitToast("对100004禁言成功");
        as("100004", 0);
        say(other, "再说一句");
        waitToast("您已被禁言");
    }

    // ---------------------------------------------------------------- 分享

    @Test
    public void shareReportsOutcomeAndLineNeedsItsApp() {
        LiveActivity host = hostRoom("100002");
        click(host.findViewById(R.id.img_live_share));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ShareDialog);
        // The first share target closes the dialog and toasts success.
        click(d.findViewById(R.id.rl_share_wechatfriend));
        assertFalse(d.isShowing());
        waitToast("分享成功");

        click(host.findViewById(R.id.img_live_share));
        // This share target needs its app. With the package not installed, it toasts install_app
        // and starts nothing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_line));
        waitToast(host.getString(R.string.install_app));
        assertNull(shadowOf(host).getNextStartedActivity());

        // A PackageInfo with an ApplicationInfo is installed into Robolectric's package manager,
        // so the target app counts as present.
        android.content.pm.PackageInfo line = new android.content.pm.PackageInfo();
        line.packageName = "jp.naver.line.android";
        line.applicationInfo = new android.content.pm.ApplicationInfo();
        line.applicationInfo.packageName = line.packageName;
        shadowOf(host.getPackageManager()).installPackage(line);
        click(host.findViewById(R.id.img_live_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_line));
        // With the app present, the share becomes an ACTION_SEND intent aimed at that package,
        // with the room title 测试直播 as its text.
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("jp.naver.line.android", sent.getPackage());
        assertEquals("测试直播", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---------------------------------------------------------------- 连麦

    /** 主播点成员头像邀请，观众登录后收到倒计时对话框。 */
    private static LianmaiCountDownDialog invite(LiveActivity host, String viewer, String viewerNick) {
        // After viewerRoom, CurLiveInfo's host id is the host's uid, so this logs the host back
        // in.
        as(CurLiveInfo.getHostID(), 1);
        LinearLayout members = host.findViewById(R.id.ll_live_members);
        // The member bar holds exactly one avatar, the one viewer, and clicking it sends the
        // invitation.
        waitUntil("member avatar", () -> members.getChildCount() == 1);
        click(members.getChildAt(0));
        // The toast names the invited viewer's nickname. The viewer then logs in and receives the
        // countdown dialog.
        waitToast("已邀请" + viewerNick + "连麦");
        as(viewer, 0);
        waitUntil("invitation", () -> ShadowDialog.getLatestDialog() instanceof LianmaiCountDownDialog && ShadowDialog.getLatestDialog().isShowing());
        return (LianmaiCountDownDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void coHostInvitationAcceptedThenRefused() {
        QavsdkControl.getInstance().clearVideoMembers();   // 单例：前面的测试可能留下画面
        LiveActivity host = hostRoom("100002");
        viewerRoom("100001", "100002");
        LianmaiCountDownDialog d = invite(host, "100001", "小明");
        // Accepting closes the dialog and adds the viewer's video view to QavsdkControl. The host
        // side then gets the accepted toast.
        click(d.findViewById(R.id.tv_dialog_ok));
        assertFalse(d.isShowing());
        assertTrue(QavsdkControl.getInstance().containIdView("100001"));
        as("100002", 1);
        waitToast("小明接受了连麦");

        LianmaiCountDownDialog again = invite(host, "100001", "小明");
        // Cancelling a second invitation is reported to the host as a refusal.
        click(again.findViewById(R.id.tv_dialog_cancel));
        assertFalse(again.isShowing());
        as("100002", 1);
        waitToast("小明拒绝了连麦");
    }

    @Test
    public void coHostInvitationRunsOutAsRefusal() {
        LiveActivity host = hostRoom("100002");
        viewerRoom("100001", "100002");
        LianmaiCountDownDialog d = invite(host, "100001", "小明");
        TextView count = d.findViewById(R.id.tv_dialog_countdown);
        // The countdown is read at 16 before the test starts waiting it out.
        waitUntil("counting down", () -> "16".equals(count.getText().toString()));
        for (int i = 0; i < 3 && d.isShowing(); i++) {   // 约 18 秒（计时器用真实时间）
            long end = System.currentTimeMillis() + 9000;
            // Each of up to three rounds waits 9 seconds, 27 seconds in all, and stops early once
            // the dialog has closed.
            waitUntil("time passing", () -> !d.isShowing() || System.currentTimeMillis() > end);
        }
        assertFalse(d.isShowing());
        // When time runs out the label shows 0, and the host is told the invitation was refused.
        assertEquals("0", count.getText().toString());
        as("100002", 1);
        waitToast("小明拒绝了连麦");
    }

    @Test
    public void coHostCountdownRunsOutOnTheMainThread() {
        android.app.Activity a = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The dialog is built on a plain Activity to test its timer on its own.
        LianmaiCountDownDialog d = new LianmaiCountDownDialog(a, R.style.transparentFrameWindowStyle);
        AtomicReference<Thread> answered = new AtomicReference<>();
        // The listener records the thread that calls it.
        d.setBtnClickListener(state -> answered.set(Thread.currentThread()));
        ReflectionHelpers.setField(d, "coundTimes", 0);   // 倒计时已到头：下一秒超时
        d.show();
        waitUntil("timed out", () -> answered.get() != null);
        // The timeout callback runs on the test's main thread, not on the timer thread.
        assertEquals(Thread.currentThread(), answered.get());
        assertFalse(d.isShowing());
    }

    /** 活着的 java.util.Timer 线程数。 */
    private static long timers() {
        // java.util.Timer names its threads Timer-N by default, so counting live threads with that
        // prefix gives the number of running timers.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void giftTimersStopWhenTheRoomsClose() {
        // The count is taken before any room opens, since other timers may already be running.
        long before = timers();
        LiveActivity host = hostRoom("100002");
        LiveActivity viewer = viewerRoom("100001", "100002");
        GiftDialog d = openGifts(viewer);
        click(giftCell(findText(d.getWindow().getDecorView(), "H币：5")));
        click(d.getWindow().getDecorView().findViewById(R.id.tv_gift_send));
        waitUntil("gift shown", () -> gifts(viewer) == 1);
        as("100002", 1);
        waitUntil("gift shown to the host", () -> gifts(host) == 1);
        assertTrue(timers() > before);
        // tearDown is called here so that the timers are checked after the rooms close. rooms is
        // then cleared so the @After call does not close them a second time.
        tearDown();
        rooms.clear();
        waitUntil("timers stopped", () -> timers() <= before);
    }

    /**
     * A callback that ignores the result, used for sends whose effect is checked in the inbox.
     */
    private static final TIMValueCallBack<TIMMessage> SENT = new TIMValueCallBack<TIMMessage>() {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess(TIMMessage m) {
        }
    };

    /**
     * An empty callback for role changes, which the tests read back later with role() or from the
     * manager list.
     */
    private static final TIMCallBack NONE = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess() {
        }
    };
}
