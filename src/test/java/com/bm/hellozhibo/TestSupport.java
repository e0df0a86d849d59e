/*
 * Helpers shared by the Robolectric tests. server() restores StubServer data and process-wide
 * singletons before each test, and waitUntil and idle advance the main looper so that asynchronous
 * callbacks run. The remaining helpers open activities from intents, read or search view trees,
 * and simulate clicks, list drags and picking an image from the album. Others log a user in and
 * read or seed StubServer's JSON state. network(false) points the proxy ports at a loopback port
 * with no listener until network(true) is called.
 */
package com.bm.hellozhibo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 测试公用：启动 stubs/server、推进主线程、等待异步回调。 */
public final class TestSupport {
    private TestSupport() {}

    /** 启动（每个 JVM 一次）替代服务器并恢复其初始数据；代理设置指向它，信任它的证书。用户已授予应用所需的权限。 */
    public static void server() {
        StubServer.startForTests();
        StubServer.reset();
        cn.smssdk.SMSSDK.reset();   // 新进程：没有上一个用例的短信回调和验证码
        // ButterKnife 的防抖开关是静态的；上一个测试结束时可能还关着
        try {
            // The field is static, so it is set with a null target; a renamed field or method ends
            // up as the RuntimeException below and fails the test at setup.
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
            // Glide 是进程内单例：上一个测试结束时没做完的加载，其结果消息随主线程队列一起被清掉，
            // 同一张图的新请求会挂在那个永远完成不了的任务上。每个测试用新的 Glide。
            java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        // Once these are granted, checkSelfPermission reports them as granted, so no screen stops
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** 断网（up=false：代理指向没人监听的端口，连接池清空）或恢复；server() 也会恢复。 */
    public static void network(boolean up) {
        // startForTests returns the server's port, which is kept when up is true.
        int port = StubServer.startForTests();
        if (!up) {
            // Binding port 0 takes a free loopback port, and closing the socket at the end of the
            // try leaves nothing listening there, so proxied connections are refused.
            try (java.net.ServerSocket s = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
                port = s.getLocalPort();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyPort", String.valueOf(port));
        // Evicting pooled connections keeps already-open sockets from being reused past the new
        // proxy port.
        com.bm.hellozhibo.utils.okhttputils.OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    /** 应用发出的请求都已回答（回调已排进主线程队列）。 */
    public static boolean answered() {
        okhttp3.Dispatcher d = com.bm.hellozhibo.utils.okhttputils.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Both counts zero only means OkHttp has nothing running or queued; the resulting
        // callbacks may still be waiting on the main looper.
        return d.runningCallsCount() == 0 && d.queuedCallsCount() == 0;
    }

    /** 推进主线程时钟，直到条件成立（最多 30 秒真实时间）。 */
    public static void waitUntil(String what, BooleanSupplier cond) {
        // The limit is 30 s of wall-clock time, not looper time; each pass advances the looper 50
        // ms and sleeps 10 ms, so a task posted 200 ms ahead runs by the fourth pass.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) return;
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // A last check after the deadline lets a condition that turned true during the final sleep
        // still pass; otherwise the message names what.
        assertTrue("timed out waiting for " + what, cond.getAsBoolean());
    }

    /** 等待 activity 启动下一个界面，返回其 Intent。 */
    public static Intent nextStarted(Activity a) {
        // Peeking does not consume the intent; getNextStartedActivity then pops it, so a second
        // call waits for a further start.
        waitUntil("an activity started by " + a.getClass().getSimpleName(), () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** 按 Intent 启动它所指的界面。 */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; it is also handed to buildActivity, so its
        // extras reach the new activity's getIntent().
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    public static void waitToast(String text) {
        // showedToast matches any toast shown so far whose text equals text exactly.
        waitUntil("toast " + text, () -> ShadowToast.showedToast(text));
    }

    public static String text(Activity a, int id) {
        // The view must exist and be a TextView, or a NullPointerException or ClassCastException
        // is thrown.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void idle() {
        // Runs every main-looper task that falls due within the next 10 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** 一个界面里所有可见文字（启动器与调试用）。 */
    public static void collectText(View v, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Each non-empty text is followed by " | ", giving for example "Login | Register | ".
            if (t != null && t.length() > 0) out.append(t).append(" | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectText(g.getChildAt(i), out);
        }
    }

    /** stubs/server 当前状态里的一个用户。 */
    public static com.google.gson.JsonObject user(String id) {
        for (com.google.gson.JsonElement u : StubServer.state().getAsJsonArray("users")) {
            if (id.equals(u.getAsJsonObject().get("userid").getAsString())) return u.getAsJsonObject();
        }
        throw new AssertionError("no user " + id);
    }

    /** 点一下（ButterKnife 的点击防抖要主线程跑一轮才解除）。 */
    public static void click(View v) {
        // performClick returns false when no click listener ran, which fails the assertion.
        assertTrue("not clickable: " + v, v.performClick());
        // The looper pass lets ButterKnife re-enable clicks, so the next click() is not swallowed.
        idle();
    }

    /** 视图树里文字等于 text 的第一个 TextView。 */
    public static TextView findText(View v, String text) {
        // Search is depth-first in child order, checking a view before its children; it returns
        // null when nothing matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** UploadImageDialog 已弹出：点“从相册选择”，相册交回 file，裁剪界面把结果写到它的 EXTRA_OUTPUT 后确认。 */
    public static void pickImageFromAlbum(Activity a, java.io.File file) {
        // Assumes the most recently shown dialog is the upload dialog.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_album));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(pick.toString(), Intent.ACTION_PICK.equals(pick.getAction()));
        // Hands the file's URI back as the album result; the activity is then expected to start
        // the crop request below.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(crop.toString(), "com.android.camera.action.CROP".equals(crop.getAction()));
        // The output path comes from the crop intent's EXTRA_OUTPUT; mkdirs creates its folder in
        // case it does not exist yet.
        java.io.File out = new java.io.File(((android.net.Uri) crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        try {
            // The written content is "cropped " plus the source name, for example "cropped a.png".
            java.nio.file.Files.write(out.toPath(), ("cropped " + file.getName()).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        // The result intent is empty; the activity has to read the file at its own EXTRA_OUTPUT
        // path.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** 一个小图片文件（内容即名字，服务器只存不解码）。 */
    public static java.io.File imageFile(String name) {
        try {
            // Saved in the app's cache directory with the name as its bytes, so "avatar.jpg" holds
            // those 10 bytes.
            java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            java.nio.file.Files.write(f.toPath(), name.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return f;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** 以 uid 登录（只设 MySelfInfo 并存入本地，进房前代码会 getCache 重读）；不登录 IM。 */
    public static void login(String uid) {
        // MySelfInfo is a shared instance, so code under test reads the same id.
        com.bm.hellozhibo.model.MySelfInfo me = com.bm.hellozhibo.model.MySelfInfo.getInstance();
        me.setId(uid);
        me.writeToCache(RuntimeEnvironment.getApplication());
    }

    /**
     * 以 uid 完整登录：像登录页那样经 LoginHelper 登录 IM（本人信息、IM 昵称头像随之设好）。roomNum 是本人的直播间号
     * （IM 替身的群组在一次运行里一直保留，开播的测试各用没用过的号）。
     */
    public static void imLogin(String uid, String roomNum) {
        // A one-element array lets the anonymous callback set a flag that the lambda below reads.
        boolean[] done = {false};
        new com.bm.hellozhibo.presenters.LoginHelper(RuntimeEnvironment.getApplication(), new com.bm.hellozhibo.presenters.viewinface.LoginView() {
            @Override
            public void loginSucc() {
                done[0] = true;
            }

            @Override
            public void loginFail() {
            }
        }).imLogin(uid, "sig-" + uid, roomNum, "86", user(uid).get("TQ_DJ_QH").getAsString(), "1");
        waitUntil("IM login of " + uid, () -> done[0]);
    }

    /** 列表第 position 项（含头尾）的行视图；等它排好版并显示出来。 */
    public static View listRow(android.widget.AbsListView lv, int position) {
        waitUntil("row " + position, () -> {
            // setSelection is retried on every pass until layout actually shows the row.
            if (position < lv.getFirstVisiblePosition() || position > lv.getLastVisiblePosition()) lv.setSelection(position);
            return position >= lv.getFirstVisiblePosition() && position <= lv.getLastVisiblePosition();
        });
        // The child index is counted from the first visible row, so position 12 with first visible
        // 10 is child 2.
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** 手指向上拖动列表直到最后一项露出，然后松手（滚动状态回到 IDLE，即“滑到底”）。 */
    public static void scrollToEnd(android.widget.AbsListView lv) {
        waitUntil("list laid out", () -> lv.getChildCount() > 0);
        long t = android.os.SystemClock.uptimeMillis();
        // The drag starts at the horizontal centre of the bottom pixel row.
        float x = lv.getWidth() / 2f, y = lv.getHeight() - 1;
        lv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Sends up to 500 moves, 40 px apart and 100 ms apart, which bounds the drag.
        for (int i = 0; i < 500; i++) {
            View last = lv.getChildAt(lv.getChildCount() - 1);
            // i > 1 forces at least two moves before stopping, even when the last row is already
            // in view; stopping also needs the last row's bottom within the padded height.
            if (i > 1 && lv.getLastVisiblePosition() == lv.getCount() - 1 && last.getBottom() <= lv.getHeight() - lv.getPaddingBottom()) break;
            t += 100;
            y -= 40;
            lv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        t += 1000;
        lv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** 服务器上 from 是否关注了 to。 */
    public static boolean follows(String from, String to) {
        // Pairs are directed, so follows(a, b) and follows(b, a) are checked separately.
        for (com.google.gson.JsonElement e : StubServer.state().getAsJsonArray("follows")) {
            com.google.gson.JsonObject f = e.getAsJsonObject();
            if (from.equals(f.get("from").getAsString()) && to.equals(f.get("to").getAsString())) return true;
        }
        return false;
    }

    /** 服务器上再开 n 间直播（主播 100004，标题“测试房间i”，观看 i 人，i 越大开播越晚），用于翻页。 */
    public static void addLiveRooms(int n, String address) {
        // For n = 3 this gives ids 101–103, room ids 300001–300003, watch counts 1–3 and
        // create_time seconds 01–03.
        for (int i = 1; i <= n; i++) {
            com.google.gson.JsonObject r = new com.google.gson.JsonObject();
            r.addProperty("id", String.valueOf(100 + i));
            r.addProperty("host_uid", "100004");
            r.addProperty("av_room_id", String.valueOf(300000 + i));
            r.addProperty("chat_room_id", String.valueOf(300000 + i));
            r.addProperty("title", "测试房间" + i);
            r.addProperty("address", address);
            r.addProperty("watch_count", String.valueOf(i));
            r.addProperty("admire_count", "0");
            r.addProperty("status", "1");
            r.addProperty("create_time", String.format("2016-09-10 10:00:%02d", i));
            // The rooms are added to the live state and stay there until StubServer.reset() runs
            // again.
            StubServer.state().getAsJsonArray("rooms").add(r);
        }
    }
}
