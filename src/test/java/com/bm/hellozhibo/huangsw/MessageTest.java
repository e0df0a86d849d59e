/*
 * Robolectric tests cover private messaging against an IM test double whose state lasts for the
 * whole run, so every test draws unused account ids from newId(). say() seeds messages by logging
 * in as the sender, sending text, then logging in as the recipient through the app's LoginHelper
 * so that offline messages are delivered. history() reads a conversation back to check what the
 * screens actually sent. Row helpers build each adapter view afresh, and bubbles() collects text
 * from whichever side of a chat row is visible. The tests exercise the conversation list,
 * one-to-one chat with emoji, images, gifts and paging, customer service, the two message tabs and
 * the placeholder chat screen.
 */
package com.bm.hellozhibo.huangsw;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.TestSupport;
import com.bm.hellozhibo.huangsw.activity.ChatActivity;
import com.bm.hellozhibo.huangsw.activity.ImagePreviewActivity;
import com.bm.hellozhibo.huangsw.activity.LiveMessageActivity;
import com.bm.hellozhibo.huangsw.activity.PersonChatActivity;
import com.bm.hellozhibo.huangsw.activity.PersonMessageActivity;
import com.bm.hellozhibo.huangsw.model.CustomMessage;
import com.bm.hellozhibo.huangsw.model.TextMessage;
import com.bm.hellozhibo.huangsw.view.dialog.ChatDialogFragment;
import com.bm.hellozhibo.huangsw.view.dialog.GiftDialog;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.presenters.LoginHelper;
import com.bm.hellozhibo.presenters.viewinface.LoginView;
import com.bm.hellozhibo.utils.TimeUtil;
import com.bm.hellozhibo.views.CheckFreezeUserActivity;
import com.bm.hellozhibo.views.HotIssueActivity;
import com.bm.hellozhibo.views.MyBalanceActivity;
import com.bm.hellozhibo.views.UserCenterFragment;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.bm.hellozhibo.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 私信：会话列表、单聊（文字表情、图片、礼物、历史、已读）、客服单聊、消息页两个标签、聊天占位页。
 * IM 替身的状态在一次运行里一直保留，所以每个测试用没用过的 IM 账号。
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Static and only ever incremented, so ids stay unique for the whole run; the first id handed
     * out is 810001.
     */
    private static int nextId = 810000;

    @Before
    public void setUp() {
        // No IM login happens here; each test logs in itself, through say() or login().
        TestSupport.server();
    }

    private static String newId() {
        // Pre-increment, so the starting value itself is never used as an id.
        return String.valueOf(++nextId);
    }

    /** 按代码自己的方式登录 IM（LoginHelper.imLogin），离线消息随之送达。 */
    private static void login(String id) {
        // One-element array so the anonymous LoginView can flag completion for the wait below.
        final boolean[] done = {false};
        // Logs in with the same "sig-" + id signature that say() uses, so either path gives the
        // same account.
        new LoginHelper(RuntimeEnvironment.getApplication(), new LoginView() {
            @Override
            public void loginSucc() {
                done[0] = true;
            }

            @Override
            public void loginFail() {
            }
        }).imLogin(id, "sig-" + id, "0", "86", "0", "1");
        TestSupport.waitUntil("IM login " + id, () -> done[0]);
        // Idles the main looper so that work queued by the login callback has run before the
        // caller goes on.
        TestSupport.idle();
    }

    /**
     * Shared callback that ignores both outcomes, for calls whose effect the tests verify by other
     * means.
     */
    private static final TIMCallBack NONE = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess() {
        }
    };

    /**
     * from 登录后给 to 发文字，再马上换回 to 登录（中间不推进主线程：from 自己的离线消息留给 from，
     * 不会在这台进程里当成 to 收到的消息）。
     */
    private static void say(String from, String to, String... texts) {
        // Sender login is not waited on, and its outcome goes to NONE.
        TIMManager.getInstance().login(from, "sig-" + from, NONE);
        for (String t : texts) {
            // Each text is sent as its own C2C message to `to`, in argument order, and the send
            // results are ignored.
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, to)
                    .sendMessage(new TextMessage(t).getMessage(), new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess(TIMMessage m) {
                        }
                    });
        }
        // Unlike the sender login, this one waits for success, so on return the current IM user is
        // `to`.
        login(to);
    }

    /** 当前登录用户与 peer 的全部消息，新的在前。 */
    private static List<TIMMessage> history(String peer) {
        // Stays empty if the read fails, so a failed read looks the same as an empty conversation.
        final List<TIMMessage> out = new ArrayList<>();
        final boolean[] done = {false};
        // Asks for up to 1000 messages, well above the most any test sends (25); the null
        // last-message argument starts from the newest.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getMessage(1000, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        done[0] = true;
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> l) {
                        out.addAll(l);
                        done[0] = true;
                    }
                });
        // Blocks until either callback sets done, so both success and error end the wait.
        TestSupport.waitUntil("history", () -> done[0]);
        return out;
    }

    private static String text(TIMMessage m) {
        // Only valid for messages whose first element is text; an image or custom message would
        // fail this cast.
        return ((TIMTextElem) m.getElement(0)).getText();
    }

    private static void click(View root, int id) {
        // performClick returns false when the view has no click listener, so this assertion fails
        // instead of silently doing nothing.
        assertTrue(root.findViewById(id).performClick());
        TestSupport.idle();
    }

    /** 输入文字，光标停在末尾。 */
    private static void type(Activity a, int id, String s) {
        EditText e = a.findViewById(id);
        e.setText(s);
        // The cursor is placed at the end so that emoji picked from the panel go after the typed
        // text.
        e.setSelection(s.length());
    }

    /** 列表第 pos 行里 id 控件的文字。 */
    private static String rowText(ListView list, int pos, int id) {
        // A fresh row is built with a null convertView, so it reflects the adapter's current data
        // even if the ListView has not laid out its children.
        View row = list.getAdapter().getView(pos, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View rowView(ListView list, int pos, int id) {
        return list.getAdapter().getView(pos, null, list).findViewById(id);
    }

    /** 礼物网格里包含 v 的那一格。 */
    private static View giftCell(View v) {
        while (!(v.getParent() instanceof GridView)) v = (View) v.getParent();
        // The loop above stops at the ancestor whose parent is the GridView, which is the cell
        // that takes the select click.
        return v;
    }

    /** 聊天列表里各条消息气泡中的文字（自己的在右侧）。 */
    private static List<String> bubbles(Activity chat, int listId) {
        ListView list = chat.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // When the right-hand container is visible the row is the user's own message, so the
            // right bubble is read; otherwise the left one.
            ViewGroup bubble = row.findViewById(row.findViewById(R.id.ll_chat_right).getVisibility() == View.VISIBLE
                    ? R.id.fl_chat_right_bubble : R.id.fl_chat_left_bubble);
            StringBuilder sb = new StringBuilder();
            TestSupport.collectText(bubble, sb);
            out.add(sb.toString());
        }
        return out;
    }

    /** 从相册选一个本地文件，返回打开预览页的 Intent。 */
    private static Intent pickFromAlbum(PersonChatActivity chat, File f) {
        click(chat.getWindow().getDecorView(), R.id.img_chat_album);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The file's Uri is returned as the picked data, and the chat screen then starts the
        // preview with that file's path.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Intent toPreview = shadowOf(chat).getNextStartedActivityForResult().intent;
        // For a file Uri, the preview receives the file's own path unchanged.
        assertEquals(f.getPath(), toPreview.getStringExtra("path"));
        return toPreview;
    }

    private static PersonChatActivity openChat(String peer, String name) {
        // userid picks the peer's conversation and username is the title to show.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonChatActivity.class)
                .putExtra("userid", peer).putExtra("username", name);
        PersonChatActivity chat = Robolectric.buildActivity(PersonChatActivity.class, i).setup().get();
        // Idles after setup so the chat's initial history load has a chance to run.
        TestSupport.idle();
        return chat;
    }

    // ---------------------------------------------------------------- 会话列表

    @Test
    public void conversationListShowsLastMessageUnreadAndTimeAndOpensChat() throws Exception {
        String me = newId(), friend = newId();
        // Logs in as the friend to set a nickname, so the list shows "小红" rather than the raw id.
        TIMManager.getInstance().login(friend, "sig", NONE);
        com.tencent.TIMFriendshipManager.getInstance().setNickName("小红", NONE);
        say(friend, me, "你好", "在吗[表情2]");

        // 从个人中心的私信按钮进入
        android.support.v4.app.FragmentActivity home = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its views immediately, so its
        // private-message button can be clicked right away.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterFragment()).commitNow();
        click(home.getWindow().getDecorView(), R.id.m_img_chate);
        Intent toList = TestSupport.nextStarted(home);
        org.robolectric.android.controller.ActivityController<PersonMessageActivity> screen =
                Robolectric.buildActivity(PersonMessageActivity.class, toList).setup();
        PersonMessageActivity list = screen.get();
        ListView lv = list.findViewById(R.id.listview_my_friend);
        // The conversation list fills asynchronously, so the wait is for exactly one row.
        TestSupport.waitUntil("one conversation", () -> lv.getAdapter().getCount() == 1);
        assertEquals("小红", rowText(lv, 0, R.id.tv_myfriend_username));
        assertEquals("在吗[表情2]", rowText(lv, 0, R.id.tv_myfriend_content));
        // Both seeded messages are unread, so the badge reads 2.
        assertEquals("2", rowText(lv, 0, R.id.tv_myfrined_unreadnum));
        // The time label must match TimeUtil's formatting of the newest message, which history()
        // returns first.
        assertEquals(TimeUtil.getTimeStr(history(friend).get(0).timestamp()), rowText(lv, 0, R.id.tv_myfrined_lasttime));
        assertFalse(rowText(lv, 0, R.id.tv_myfrined_lasttime).isEmpty());

        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent open = TestSupport.nextStarted(list);
        assertEquals(PersonChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(friend, open.getStringExtra("userid"));
        assertEquals("小红", open.getStringExtra("username"));

        // 看过之后回到列表：未读标记消失
        org.robolectric.android.controller.ActivityController<PersonChatActivity> chat =
                Robolectric.buildActivity(PersonChatActivity.class, open).setup();
        TestSupport.waitUntil("history shown", () -> bubbles(chat.get(), R.id.listview_personchat).size() == 2);
        assertEquals("小红", TestSupport.text(chat.get(), R.id.tv_chat_username));
        // Pausing the list, closing the chat and then resuming mimics coming back; the resume is
        // what makes the list read the now-zero unread count.
        screen.pause();
        chat.pause().stop().destroy();
        screen.resume();
        assertEquals(View.GONE, rowView(lv, 0, R.id.tv_myfrined_unreadnum).getVisibility());
        // Opening the chat also clears the unread count inside the IM double, not only the badge.
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, friend).getUnreadMessageNum());
    }

    @Test
    public void conversationListTellsItsListViewWhenFilled() {
        String me = newId(), friend = newId();
        say(friend, me, "早");
        // Only create and start are run, so the list is filled without the activity ever reaching
        // resume.
        PersonMessageActivity list = Robolectric.buildActivity(PersonMessageActivity.class).create().start().get();
        ListView lv = list.findViewById(R.id.listview_my_friend);
        org.robolectric.shadows.ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        while (lv.getAdapter().getCount() == 0) main.runOneTask();   // 会话列表刚交给界面，最后一条消息还没取回
        // lv.getCount() goes through the ListView itself, which only sees the new row once the
        // adapter has notified it.
        assertEquals(1, lv.getCount());
    }

    @Test
    public void ignoreMarksAllReadAndSwipeDeletesConversation() {
        String me = newId(), a = newId(), b = newId();
        say(a, me, "一");
        say(b, me, "二", "三");
        PersonMessageActivity list = Robolectric.buildActivity(PersonMessageActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.listview_my_friend);
        TestSupport.waitUntil("two conversations", () -> lv.getAdapter().getCount() == 2);
        assertEquals(b, rowText(lv, 0, R.id.tv_myfriend_username));   // 最新的在前；无昵称时显示 id

        // The ignore button clears every badge and the unread state in the IM double, checked on
        // conversation a, which was never opened.
        click(list.getWindow().getDecorView(), R.id.tv_personmessage_ignore);
        assertEquals(View.GONE, rowView(lv, 0, R.id.tv_myfrined_unreadnum).getVisibility());
        assertEquals(View.GONE, rowView(lv, 1, R.id.tv_myfrined_unreadnum).getVisibility());
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, a).getUnreadMessageNum());

        ((com.baoyz.swipemenulistview.SwipeMenuListView) lv).smoothOpenMenu(0);
        // Opening the swipe menu on row 0 exposes its "删除" action, which deletes b's conversation,
        // the newest one.
        assertTrue(findText(lv.getChildAt(0), "删除").performClick());
        TestSupport.idle();
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(a, rowText(lv, 0, R.id.tv_myfriend_username));
        // Deleting removes the conversation and its messages from the IM double, leaving only a.
        assertEquals(1, TIMManager.getInstance().getConversationCount());
        assertTrue(history(b).isEmpty());
    }

    // ---------------------------------------------------------------- 单聊

    @Test
    public void chatSendsTextWithEmojiAndItShowsInConversationList() {
        String me = newId(), friend = newId();
        say(friend, me, "来聊天");
        PersonMessageActivity list = Robolectric.buildActivity(PersonMessageActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.listview_my_friend);
        TestSupport.waitUntil("conversation", () -> lv.getAdapter().getCount() == 1);

        // An empty username makes the chat title fall back to the peer id.
        PersonChatActivity chat = openChat(friend, "");
        assertEquals(friend, TestSupport.text(chat, R.id.tv_chat_username));
        TestSupport.waitUntil("history", () -> bubbles(chat, R.id.listview_personchat).size() == 1);
        TextView send = chat.findViewById(R.id.tv_personchat_send);
        // Text made only of spaces keeps the send button hidden.
        type(chat, R.id.edt_chat, "   ");
        assertEquals(View.GONE, send.getVisibility());
        type(chat, R.id.edt_chat, "晚上好");
        // 表情面板第一页第一格插入表情编码
        click(chat.getWindow().getDecorView(), R.id.img_expression);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_personchat_expression_container).getVisibility());
        android.support.v4.view.ViewPager pager = chat.findViewById(R.id.viewpager_expression);
        TestSupport.waitUntil("emoji pages", () -> pager.getChildCount() > 0);
        GridView grid = (GridView) pager.getChildAt(0).findViewById(R.id.gridview);
        // The first cell of the first emoji page inserts "[表情1]" at the cursor.
        grid.performItemClick(null, 0, 0);
        assertEquals("晚上好[表情1]", TestSupport.text(chat, R.id.edt_chat));
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);   // 删除格删掉整个表情
        assertEquals("晚上好", TestSupport.text(chat, R.id.edt_chat));
        // The second cell inserts "[表情2]", and the field is now non-blank, so send appears.
        grid.performItemClick(null, 1, 0);
        assertEquals(View.VISIBLE, send.getVisibility());
        click(chat.getWindow().getDecorView(), R.id.tv_personchat_send);

        // After a send, the field is cleared and the send button is hidden again.
        assertEquals("", TestSupport.text(chat, R.id.edt_chat));
        assertEquals(View.GONE, send.getVisibility());
        // history() returns the newest message first, so index 0 is the message just sent.
        TestSupport.waitUntil("sent", () -> text(history(friend).get(0)).equals("晚上好[表情2]"));
        // Index 1, because the received "来聊天" occupies bubble 0.
        assertEquals("晚上好[表情2] | ", bubbles(chat, R.id.listview_personchat).get(1));
        // 会话列表里这一行跟着更新
        assertEquals("晚上好[表情2]", rowText(lv, 0, R.id.tv_myfriend_content));

        // 对方回复，聊天页马上显示并记为已读
        say(friend, me, "收到");
        // The reply reaches the open chat without any reload.
        TestSupport.waitUntil("reply shown", () -> bubbles(chat, R.id.listview_personchat).size() == 3);
        assertEquals("收到 | ", bubbles(chat, R.id.listview_personchat).get(2));
        // A message arriving while the chat is open is marked read straight away.
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, friend).getUnreadMessageNum());
        assertEquals("收到", rowText(lv, 0, R.id.tv_myfriend_content));
    }

    @Test
    public void chatLoadsEarlierHistoryAtTop() {
        String me = newId(), friend = newId();
        String[] texts = new String[25];
        for (int i = 0; i < 25; i++) texts[i] = "第" + (i + 1) + "条";
        say(friend, me, texts);
        PersonChatActivity chat = openChat(friend, "老友");
        ListView lv = chat.findViewById(R.id.listview_personchat);
        // Only the newest 20 of 25 messages load at first, so the oldest one shown is number 6 (25
        // - 20 + 1).
        TestSupport.waitUntil("first page", () -> lv.getAdapter().getCount() == 20);
        assertEquals("第6条 | ", bubbles(chat, R.id.listview_personchat).get(0));

        // The chat's own scroll listener is read by reflection so that a scroll to the top can be
        // simulated without real layout.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(lv, "mOnScrollListener");
        // First visible row 0, 5 visible and 20 in total marks the top of the loaded list; the
        // idle state change below then triggers the earlier-page load.
        scroll.onScroll(lv, 0, 5, 20);
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The remaining 5 older messages are prepended, for 25 in total.
        TestSupport.waitUntil("earlier page", () -> lv.getAdapter().getCount() == 25);
        List<String> all = bubbles(chat, R.id.listview_personchat);
        assertEquals("第1条 | ", all.get(0));
        assertEquals("第25条 | ", all.get(24));
    }

    @Test
    public void chatSendsPickedImageThroughPreview() throws Exception {
        String me = newId(), friend = newId();
        login(me);
        PersonChatActivity chat = openChat(friend, "图友");
        click(chat.getWindow().getDecorView(), R.id.img_plus);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_chat_input_ohter).getVisibility());
        click(chat.getWindow().getDecorView(), R.id.img_chat_album);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] png = "PNG-BYTES".getBytes(StandardCharsets.UTF_8);
        // The content Uri resolves to these 9 bytes, so the chat must copy the stream into a file
        // it can name.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent toPreview = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ImagePreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        String path = toPreview.getStringExtra("path");
        // The path given to the preview is the copy, the same size as the stream.
        assertEquals(png.length, new File(path).length());

        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, toPreview).setup().get();
        // The original-size label shows the file size in bytes, 9 here.
        assertEquals("原图(9B)", TestSupport.text(preview, R.id.cb_preview_ori));
        // Checking the original box makes the preview return isOri true.
        preview.findViewById(R.id.cb_preview_ori).performClick();
        click(preview.getWindow().getDecorView(), R.id.tv_preview_send);
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        Intent back = shadowOf(preview).getResultIntent();
        assertEquals(path, back.getStringExtra("path"));
        assertTrue(back.getBooleanExtra("isOri", false));

        // The preview's result is passed back to the chat by hand, which is what triggers the
        // send.
        shadowOf(chat).receiveResult(toPreview, Activity.RESULT_OK, back);
        TestSupport.waitUntil("image sent", () -> history(friend).size() == 1);
        TIMImageElem img = (TIMImageElem) history(friend).get(0).getElement(0);
        assertEquals(path, img.getPath());
        // With the original box checked, the sent element keeps the copied path and level 0.
        assertEquals(0, img.getLevel());
        ListView lv = chat.findViewById(R.id.listview_personchat);
        ViewGroup bubble = (ViewGroup) rowView(lv, 0, R.id.fl_chat_right_bubble);
        // The sent image appears as the user's own right-side bubble, holding an ImageView.
        assertTrue(bubble.getChildAt(0) instanceof android.widget.ImageView);
    }

    @Test
    public void chatRefusesMissingEmptyAndOversizedImages() throws Exception {
        String me = newId(), friend = newId();
        login(me);
        PersonChatActivity chat = openChat(friend, "图友");
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File empty = new File(dir, "empty.jpg");
        empty.createNewFile();
        File big = new File(dir, "big.jpg");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // Sets the file length to one byte over 10 MiB, which the chat rejects with the
            // too-large message.
            f.setLength(10 * 1024 * 1024 + 1);
        }
        String notExist = chat.getString(R.string.chat_file_not_exist);
        String tooLarge = chat.getString(R.string.chat_file_too_large);
        File gone = new File(dir, "gone.jpg");
        gone.createNewFile();
        Intent toPreview = pickFromAlbum(chat, gone);
        gone.delete();   // 预览时还在，发送时已不在
        shadowOf(chat).receiveResult(toPreview, Activity.RESULT_OK, new Intent().putExtra("path", gone.getPath()));
        assertEquals(notExist, ShadowToast.getTextOfLatestToast());
        // The toast is reset so that the next not-exist check cannot pass on the previous toast.
        ShadowToast.reset();
        // An existing but empty file gets the same message as a missing one.
        shadowOf(chat).receiveResult(pickFromAlbum(chat, empty), Activity.RESULT_OK, new Intent().putExtra("path", empty.getPath()));
        assertEquals(notExist, ShadowToast.getTextOfLatestToast());
        shadowOf(chat).receiveResult(pickFromAlbum(chat, big), Activity.RESULT_OK, new Intent().putExtra("path", big.getPath()));
        assertEquals(tooLarge, ShadowToast.getTextOfLatestToast());
        TestSupport.idle();
        // None of the three refused files produced a message.
        assertTrue(history(friend).isEmpty());
        big.delete();
    }

    @Test
    public void chatSendsGiftWithinBalanceAndRefusesOthers() throws Exception {
        String friend = newId();
        MySelfInfo.getInstance().setId("100001");
        // This seeded account's balance drives the affordable and unaffordable cases below.
        login("100001");   // 余额 500 H票
        PersonChatActivity chat = openChat(friend, "主播");
        click(chat.getWindow().getDecorView(), R.id.img_chat_gift);
        GiftDialog dialog = (GiftDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        // The balance line loads asynchronously and must read 500 before any gift is tried.
        TestSupport.waitUntil("balance", () -> ((TextView) root.findViewById(R.id.tv_gift_chongzhi)).getText().toString().startsWith("H票：500"));
        TestSupport.waitUntil("gift pages", () -> findText(root, "H币：1000") != null);

        // Sending with nothing selected only shows a toast.
        click(root, R.id.tv_gift_send);
        TestSupport.waitToast("请选择最少一个礼物");
        giftCell(findText(root, "H币：1000")).performClick();   // 城堡 1000 > 500
        TestSupport.idle();
        click(root, R.id.tv_gift_send);
        // Too expensive a gift is refused by a toast and nothing is sent.
        TestSupport.waitToast("H币不足，请充值");
        assertTrue(history(friend).isEmpty());

        giftCell(findText(root, "H币：5")).performClick();      // 啤酒，非连发礼物
        TestSupport.idle();
        click(root, R.id.tv_gift_send);
        // A successful send closes the dialog before the message appears.
        assertFalse(dialog.isShowing());
        TestSupport.waitUntil("gift sent", () -> history(friend).size() == 1);
        // Gifts are sent as a custom element whose data is JSON in UTF-8; userAction marks it as a
        // gift.
        JSONObject data = new JSONObject(new String(((TIMCustomElem) history(friend).get(0).getElement(0)).getData(), StandardCharsets.UTF_8));
        assertEquals(CustomMessage.TYPE_GIFT, data.getInt("userAction"));
        // actionParam holds the gift's fields joined by commas.
        assertEquals("4,啤酒,5,5,http://203.0.113.10:8089/liveInterface/upload/gift_4.png", data.getString("actionParam"));
        // The sender's own chat shows the gift as text in a bubble.
        assertEquals("送出礼物：啤酒 | ", bubbles(chat, R.id.listview_personchat).get(0));

        // 充值：打开余额页
        click(chat.getWindow().getDecorView(), R.id.img_chat_gift);
        GiftDialog again = (GiftDialog) ShadowDialog.getLatestDialog();
        // The recharge link closes the dialog and opens the balance screen, and a "充值" toast
        // follows.
        click(again.getWindow().getDecorView(), R.id.tv_gift_chongzhi);
        assertFalse(again.isShowing());
        assertEquals(MyBalanceActivity.class.getName(), TestSupport.nextStarted(chat).getComponent().getClassName());
        TestSupport.waitToast("充值");
    }

    // ---------------------------------------------------------------- 客服

    @Test
    public void customerServiceChatFromHelpScreens() throws Exception {
        // A fresh account, so the customer service conversation starts empty.
        login(newId());
        CheckFreezeUserActivity freeze = Robolectric.buildActivity(CheckFreezeUserActivity.class).setup().get();
        click(freeze.getWindow().getDecorView(), R.id.m_tv_title_right);
        Intent fromFreeze = TestSupport.nextStarted(freeze);
        // The freeze screen's title button opens chat with the service account id and the
        // isCustomerService flag.
        assertEquals("100119", fromFreeze.getStringExtra("userid"));
        assertTrue(fromFreeze.getBooleanExtra("isCustomerService", false));

        HotIssueActivity help = Robolectric.buildActivity(HotIssueActivity.class).setup().get();
        click(help.getWindow().getDecorView(), R.id.m_tv_title_right);
        PersonChatActivity chat = TestSupport.launch(TestSupport.nextStarted(help));
        // For customer service, the title embeds the service name in a fixed phrase instead of a
        // plain username.
        assertEquals("客服\"100119示例客服\"正在为您服务", TestSupport.text(chat, R.id.tv_chat_username));
        // Gift sending is hidden for customer service chats.
        assertEquals(View.GONE, chat.findViewById(R.id.img_chat_gift).getVisibility());
        assertEquals(View.INVISIBLE, chat.findViewById(R.id.m_tv_gift).getVisibility());
        type(chat, R.id.edt_chat, "账号被冻结了");
        click(chat.getWindow().getDecorView(), R.id.tv_personchat_send);
        // The message goes to the service account's conversation like any C2C text.
        TestSupport.waitUntil("sent to service", () -> history("100119").size() == 1);
        assertEquals("账号被冻结了", text(history("100119").get(0)));
        assertEquals("账号被冻结了 | ", bubbles(chat, R.id.listview_personchat).get(0));
    }

    // ---------------------------------------------------------------- 消息页与聊天占位页

    @Test
    public void liveMessageTabsShowFriendsAndNotFollowed() {
        String me = newId(), friend = newId();
        say(friend, me, "嗨");
        LiveMessageActivity page = Robolectric.buildActivity(LiveMessageActivity.class).setup().get();
        TestSupport.idle();
        ListView friends = page.findViewById(R.id.listview_myfriend);
        // The friends tab loads conversations asynchronously and is selected by default.
        TestSupport.waitUntil("friend row", () -> friends.getAdapter().getCount() == 1);
        assertEquals("嗨", rowText(friends, 0, R.id.tv_myfriend_content));
        assertTrue(page.findViewById(R.id.tv_message_myfriend).isSelected());

        click(page.getWindow().getDecorView(), R.id.tv_message_noattention);
        assertTrue(page.findViewById(R.id.tv_message_noattention).isSelected());
        assertFalse(page.findViewById(R.id.tv_message_myfriend).isSelected());
        ListView others = page.findViewById(R.id.listview_noattention);
        // The not-followed tab shows 8 rows, each starting as "关注".
        assertEquals(8, others.getAdapter().getCount());
        assertEquals("关注", rowText(others, 0, R.id.tv_noattention_status));
        others.performItemClick(null, 0, 0);
        // Clicking a row switches its status to "已关注" in place, without leaving the page.
        assertEquals("已关注", rowText(others, 0, R.id.tv_noattention_status));
        assertFalse(friends.isShown());

        click(page.getWindow().getDecorView(), R.id.tv_message_myfriend);
        assertTrue(friends.isShown());
        // populateItems creates child views, so getChildAt(0) has a row to click.
        shadowOf(friends).populateItems();
        friends.performItemClick(friends.getChildAt(0), 0, 0);
        TestSupport.idle();
        // Tapping a friend opens a ChatDialogFragment under the tag "MyFriendFragment", with that
        // friend's id in its arguments.
        ChatDialogFragment dlg = (ChatDialogFragment) page.getSupportFragmentManager().findFragmentByTag("MyFriendFragment");
        assertNotNull(dlg);
        assertEquals(friend, dlg.getArguments().getString("userid"));

        click(page.getWindow().getDecorView(), R.id.ll_message_toplayout);
        // The top layout closes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void placeholderChatShowsWhatWasSent() {
        MySelfInfo.getInstance().setId("100001");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        ListView lv = chat.findViewById(R.id.listview_chat);
        // Leading and trailing spaces are trimmed, so the row shows "你好".
        type(chat, R.id.edt_chat, " 你好 ");
        click(chat.getWindow().getDecorView(), R.id.tv_chat_send);
        assertEquals("", TestSupport.text(chat, R.id.edt_chat));
        // The placeholder chat adds the text straight to its own list as one row.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("你好", rowText(lv, 0, R.id.tv_person_chat_content));
    }

    @Test
    public void placeholderChatScreen() {
        MySelfInfo.getInstance().setId("100001");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        TextView send = chat.findViewById(R.id.tv_chat_send);
        type(chat, R.id.edt_chat, "hi");
        assertEquals(View.VISIBLE, send.getVisibility());
        type(chat, R.id.edt_chat, "");
        // An empty field hides the send button, just as a non-empty one shows it.
        assertEquals(View.GONE, send.getVisibility());
        click(chat.getWindow().getDecorView(), R.id.img_plus);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_chat_input_ohter).getVisibility());
        click(chat.getWindow().getDecorView(), R.id.img_expression);
        // The emoji button here shows a "可输入表情" toast instead of an emoji panel.
        TestSupport.waitToast("可输入表情");
        click(chat.getWindow().getDecorView(), R.id.img_chat_gift);
        GiftDialog dialog = (GiftDialog) ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.id.tv_gift_chongzhi);
        // The gift dialog's recharge link opens the balance screen from the placeholder chat as
        // well.
        assertEquals(MyBalanceActivity.class.getName(), TestSupport.nextStarted(chat).getComponent().getClassName());
        click(chat.getWindow().getDecorView(), R.id.img_chat_back);
        // The back button finishes the screen.
        assertTrue(chat.isFinishing());
    }
}
