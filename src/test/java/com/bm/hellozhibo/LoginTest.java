/*
 * Robolectric tests that drive the login, profile-setup, phone-binding and logout screens by
 * clicks. They read the SMS codes through SMSSDK.lastCodeSentTo and check results in StubServer's
 * JSON state, in MySelfInfo and in the IM login user. setUp calls TestSupport.server() before each
 * test. Private helpers chain the common flows: logIn requests, waits for and types a code and
 * returns the next Intent; pickRegion chooses a region through the side letter bar; loggedInAs
 * signs in through LoginHelper.imLogin; submitThenLeave destroys a screen while its request is
 * still outstanding.
 */
package com.bm.hellozhibo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.bm.hellozhibo.levin.InvitorInfoDialog;
import com.bm.hellozhibo.levin.UploadImageDialog;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.presenters.LoginHelper;
import com.bm.hellozhibo.presenters.viewinface.LoginView;
import com.bm.hellozhibo.utils.SideBar;
import com.bm.hellozhibo.views.BindMobileActivity;
import com.bm.hellozhibo.views.HomeActivity;
import com.bm.hellozhibo.views.LoginHomeActivity;
import com.bm.hellozhibo.views.MobileLoginActivity;
import com.bm.hellozhibo.views.RegionSelectActivity;
import com.bm.hellozhibo.views.SetSettingsActivity;
import com.bm.hellozhibo.views.SplashActivity;
import com.bm.hellozhibo.views.UserInfoSetActivity;
import com.google.gson.JsonObject;
import com.tencent.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import cn.smssdk.SMSSDK;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 手机号登录、新用户完善资料、绑定手机、注销。 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Runs before every test. The tests rely on the seeded accounts, for example 100001 under
        // +86 13800000001.
        TestSupport.server();
    }

    @Test
    public void knownPhoneLogsInToHomeAndNextStartSkipsLogin() throws Exception {
        // The test starts from the landing screen, so the real button click and the Intent it
        // fires are covered too.
        LoginHomeActivity home = Robolectric.buildActivity(LoginHomeActivity.class).setup().get();
        home.findViewById(R.id.m_btn_mobile_login).performClick();
        MobileLoginActivity login = TestSupport.launch(TestSupport.nextStarted(home));

        Intent next = logIn(login, "13800000001");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // After a successful login, MobileLoginActivity is expected to finish itself.
        assertTrue(login.isFinishing());
        assertEquals("100001", MySelfInfo.getInstance().getId());
        assertEquals("100001", TIMManager.getInstance().getLoginUser());

        // 重新启动应用：本人信息从本地读回，闪屏直接登录 IM 进入主页
        MySelfInfo.getInstance().setId(null);
        MySelfInfo.getInstance().getCache(RuntimeEnvironment.getApplication());
        // With the stub's ads list emptied, the splash screen is expected to go straight to
        // HomeActivity.
        StubServer.state().getAsJsonArray("ads").asList().clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted(splash).getComponent().getClassName());
        assertEquals("100001", MySelfInfo.getInstance().getId());
    }

    @Test
    public void newPhoneInChosenRegionRegistersAndOpensProfileSetup() throws Exception {
        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        pickRegion(login, "X");                                       // X 组的第一个：新加坡
        assertEquals("新加坡", TestSupport.text(login, R.id.m_tv_get_region));
        // The region code text carries a leading space before the plus sign, so the assertion
        // includes it.
        assertEquals(" +65", TestSupport.text(login, R.id.m_tv_region_code));

        // An unknown number is registered at login and sent to profile setup instead of home.
        Intent next = logIn(login, "91234567");
        assertEquals(UserInfoSetActivity.class.getName(), next.getComponent().getClassName());
        JsonObject user = userByPhone("91234567");
        // The new account stores the zone as digits without the plus, and MySelfInfo's getQuhao
        // holds the same value.
        assertEquals("65", user.get("zone").getAsString());
        assertEquals(user.get("userid").getAsString(), MySelfInfo.getInstance().getId());
        assertEquals("65", MySelfInfo.getInstance().getQuhao());
    }

    @Test
    public void sameDigitsUnderAnotherAreaCodeLogInToANewAccount() throws Exception {
        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        pickRegion(login, "R");                                       // 日本 +81；13800000001 是 100001 的 +86 号码
        assertEquals(" +81", TestSupport.text(login, R.id.m_tv_region_code));
        // These are the same digits as account 100001 but under +81, and they produce a different
        // account, so the number alone does not identify a user.
        assertEquals(UserInfoSetActivity.class.getName(), logIn(login, "13800000001").getComponent().getClassName());
        String me = MySelfInfo.getInstance().getId();
        assertFalse("100001".equals(me));
        assertEquals("81", TestSupport.user(me).get("zone").getAsString());
        assertEquals("86", TestSupport.user("100001").get("zone").getAsString());
    }

    @Test
    public void loginRefusesMissingPhoneOrCodeWrongCodeAndFrozenAccount() throws Exception {
        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        // Asking for a code with an empty phone field is refused with a toast before any SMS is
        // sent.
        login.findViewById(R.id.m_tv_to_get_confirm_code).performClick();
        TestSupport.waitToast("请输入手机号码");
        type(login, R.id.m_et_mb_num, "13800000001");
        login.findViewById(R.id.m_btn_login).performClick();
        TestSupport.waitToast("请输入验证码");

        login.findViewById(R.id.m_tv_to_get_confirm_code).performClick();
        TestSupport.waitUntil("code sent", () -> SMSSDK.lastCodeSentTo("13800000001") != null);
        String right = SMSSDK.lastCodeSentTo("13800000001");
        // The typed code always differs from the one sent: 1111 if the sent code is 0000,
        // otherwise 0000.
        type(login, R.id.m_et_confirm_code, right.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.m_btn_login).performClick();
        TestSupport.waitToast("验证码错误");
        assertNull(MySelfInfo.getInstance().getId());
        // A wrong code must neither log in nor open any screen.
        assertNull(shadowOf(login).peekNextStartedActivity());

        // 60 秒倒计时结束后可以再取验证码；冻结的账号：服务器拒绝登录并给出原因
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertEquals("验证码", TestSupport.text(login, R.id.m_tv_to_get_confirm_code));
        // 13800000005 is a frozen account: the SMS step succeeds and only the server's login call
        // refuses.
        type(login, R.id.m_et_mb_num, "13800000005");
        login.findViewById(R.id.m_tv_to_get_confirm_code).performClick();
        TestSupport.waitUntil("code sent", () -> SMSSDK.lastCodeSentTo("13800000005") != null);
        type(login, R.id.m_et_confirm_code, SMSSDK.lastCodeSentTo("13800000005"));
        login.findViewById(R.id.m_btn_login).performClick();
        TestSupport.waitToast("该账号已被冻结");
        // The login button must be enabled again after the refusal so the user can retry.
        assertTrue(login.findViewById(R.id.m_btn_login).isEnabled());
        assertNull(MySelfInfo.getInstance().getId());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void newUserSetsProfileWithAvatarAndFollowsInviter() throws Exception {
        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        // 13900000009 is unknown, so logIn lands on UserInfoSetActivity, launched here from the
        // returned Intent.
        UserInfoSetActivity set = TestSupport.launch(logIn(login, "13900000009"));
        String me = MySelfInfo.getInstance().getId();

        // 头像：相册选图，再系统裁剪
        set.findViewById(R.id.m_img_cover).performClick();
        // Tapping the cover opens UploadImageDialog, and its album option fires ACTION_PICK.
        UploadImageDialog pick = (UploadImageDialog) ShadowDialog.getLatestDialog();
        pick.tvAlbum.performClick();
        Intent album = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The picked photo is a temp file with fixed bytes, returned as a file Uri the way an
        // album app would return it.
        File photo = File.createTempFile("avatar", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        shadowOf(set).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(set).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop Intent names its output file in EXTRA_OUTPUT. The test creates that file's
        // folder and writes the cropped bytes there, doing the crop app's part.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        byte[] croppedBytes = {(byte) 0xFF, (byte) 0xD8, 9, 8, (byte) 0xFF, (byte) 0xD9};
        Files.write(cropped.toPath(), croppedBytes);                     // 裁剪界面把结果写到 EXTRA_OUTPUT
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertArrayEquals(bytes, Files.readAllBytes(photo.toPath()));   // 相册原图不动
        // Pending work queued by the crop result is drained before the form is filled in.
        TestSupport.idle();

        type(set, R.id.m_et_nick_name, "新人阿强");
        ((android.widget.RadioButton) set.findViewById(R.id.m_radio_btn01)).setChecked(true);
        type(set, R.id.m_et_invit_code, "HX100002");
        set.findViewById(R.id.m_btn_submit).performClick();

        // A valid invite code makes submit show InvitorInfoDialog with the inviter's name and id
        // instead of going straight home.
        TestSupport.waitUntil("inviter dialog", () -> ShadowDialog.getLatestDialog() instanceof InvitorInfoDialog);
        InvitorInfoDialog inviter = (InvitorInfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("主播小美", inviter.tvInviteName.getText().toString());
        assertEquals("ID: 100002", inviter.tvInviteId.getText().toString());
        JsonObject saved = TestSupport.user(me);
        assertEquals("新人阿强", saved.get("nickname").getAsString());
        assertEquals("1", saved.get("usersex").getAsString());
        assertEquals("100002", saved.get("reqUserId").getAsString());
        // The saved avatar address is fetched back and must hold the cropped bytes, not the
        // original photo.
        try (InputStream in = new URL(saved.get("headimgsrc").getAsString()).openStream()) {
            assertArrayEquals(croppedBytes, in.readAllBytes());
        }

        // The follow button toggles. The first tap follows and the second unfollows, and each is
        // checked both in the label and in the stub server.
        inviter.tvInviteGuanZhu.performClick();
        TestSupport.waitUntil("followed", () -> "已关注".equals(inviter.tvInviteGuanZhu.getText().toString()));
        assertTrue(TestSupport.follows(me, "100002"));
        inviter.tvInviteGuanZhu.performClick();
        TestSupport.waitUntil("unfollowed", () -> "关注".equals(inviter.tvInviteGuanZhu.getText().toString()));
        assertFalse(TestSupport.follows(me, "100002"));

        // Confirming the dialog ends the flow: HomeActivity starts and the profile screen
        // finishes.
        inviter.tvInviteQueDing.performClick();
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted(set).getComponent().getClassName());
        assertTrue(set.isFinishing());
    }

    @Test
    public void profileNeedsNicknameAndAWrongInviteCodeIsToldThenHome() throws Exception {
        // Signs in an existing account without the SMS flow, then opens profile setup directly.
        loggedInAs("100001");
        UserInfoSetActivity set = Robolectric.buildActivity(UserInfoSetActivity.class).setup().get();
        // Submitting with no nickname shows the userinfoset_str9 toast and opens nothing.
        set.findViewById(R.id.m_btn_submit).performClick();
        TestSupport.waitToast(set.getString(R.string.userinfoset_str9));
        assertNull(shadowOf(set).peekNextStartedActivity());

        type(set, R.id.m_et_nick_name, "小明明");
        type(set, R.id.m_et_invit_code, "NOSUCH");
        set.findViewById(R.id.m_btn_submit).performClick();
        // An unknown invite code does not block saving. Home still starts, a toast reports the bad
        // code, reqUserId is stored empty and no inviter dialog appears.
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted(set).getComponent().getClassName());
        TestSupport.waitToast("资料已保存，邀请码无效");
        assertEquals("小明明", TestSupport.user("100001").get("nickname").getAsString());
        assertEquals("", TestSupport.user("100001").get("reqUserId").getAsString());
        assertFalse(ShadowDialog.getLatestDialog() instanceof InvitorInfoDialog);
    }

    @Test
    public void bindPhoneFromSettingsRecordsThePhone() throws Exception {
        loggedInAs("100001");
        SetSettingsActivity settings = Robolectric.buildActivity(SetSettingsActivity.class).setup().get();
        // The m_layout00 row in settings is the one that opens BindMobileActivity.
        settings.findViewById(R.id.m_layout00).performClick();
        BindMobileActivity bind = TestSupport.launch(TestSupport.nextStarted(settings));
        type(bind, R.id.m_et_mb_num, "13700000077");
        bind.findViewById(R.id.m_tv_to_get_confirm_code).performClick();
        TestSupport.waitUntil("code sent", () -> SMSSDK.lastCodeSentTo("13700000077") != null);
        type(bind, R.id.m_et_confirm_code, SMSSDK.lastCodeSentTo("13700000077"));
        // The bind screen uses the login screen's view ids, including m_btn_login as its submit
        // button.
        bind.findViewById(R.id.m_btn_login).performClick();
        TestSupport.waitToast("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals("13700000077", TestSupport.user("100001").get("userphone").getAsString());
    }

    @Test
    public void bindPhoneTakesTheSameDigitsUnderAnotherAreaCode() throws Exception {
        loggedInAs("100001");
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        // Binding 100002's +86 digits under +81 is accepted, and the bound account's zone becomes
        // 81.
        pickRegion(bind, "R");                                        // 日本 +81；13800000002 是 100002 的 +86 号码
        type(bind, R.id.m_et_mb_num, "13800000002");
        bind.findViewById(R.id.m_tv_to_get_confirm_code).performClick();
        TestSupport.waitUntil("code sent", () -> SMSSDK.lastCodeSentTo("13800000002") != null);
        type(bind, R.id.m_et_confirm_code, SMSSDK.lastCodeSentTo("13800000002"));
        bind.findViewById(R.id.m_btn_login).performClick();
        TestSupport.waitToast("绑定成功");
        assertEquals("13800000002", TestSupport.user("100001").get("userphone").getAsString());
        assertEquals("81", TestSupport.user("100001").get("zone").getAsString());
    }

    @Test
    public void loginLeftWhileTheServerRefuses() throws Exception {
        // The frozen account's refusal arrives only after the screen is destroyed. It must be
        // handled without error and must leave no one logged in.
        submitThenLeave(Robolectric.buildActivity(MobileLoginActivity.class).setup(), "13800000005");   // 冻结的账号
        assertNull(MySelfInfo.getInstance().getId());
    }

    @Test
    public void bindPhoneLeftWhileTheServerAnswers() throws Exception {
        loggedInAs("100001");
        // Here the server accepts the binding, so the phone is saved even though the screen is
        // gone when the answer arrives.
        submitThenLeave(Robolectric.buildActivity(BindMobileActivity.class).setup(), "13700000077");
        assertEquals("13700000077", TestSupport.user("100001").get("userphone").getAsString());
    }

    @Test
    public void exitLogsOutAndShowsLoginHome() throws Exception {
        loggedInAs("100001");
        // HomeActivity is created first so the test can check that logout finishes it as well as
        // the settings screen.
        HomeActivity main = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SetSettingsActivity settings = Robolectric.buildActivity(SetSettingsActivity.class).setup().get();
        settings.findViewById(R.id.m_btn_exit).performClick();
        assertEquals(LoginHomeActivity.class.getName(), TestSupport.nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(MySelfInfo.getInstance().getId());
        // Logout must also sign out of the IM session, not only clear the local user.
        assertNull(TIMManager.getInstance().getLoginUser());
        // Reloading from local storage still gives no id, which shows that logout cleared the
        // stored copy too.
        MySelfInfo.getInstance().getCache(RuntimeEnvironment.getApplication());
        assertNull(MySelfInfo.getInstance().getId());
    }

    // ------------------------------------------------------------------

    /** 在手机号登录页取验证码、填入短信里的验证码并登录，返回登录后打开的界面。 */
    private static Intent logIn(MobileLoginActivity login, String phone) {
        type(login, R.id.m_et_mb_num, phone);
        login.findViewById(R.id.m_tv_to_get_confirm_code).performClick();
        TestSupport.waitUntil("SMS code for " + phone, () -> SMSSDK.lastCodeSentTo(phone) != null);
        // Waiting for the countdown label confirms that the screen accepted the send before the
        // code is typed.
        TestSupport.waitUntil("countdown", () -> TestSupport.text(login, R.id.m_tv_to_get_confirm_code).endsWith("秒"));
        type(login, R.id.m_et_confirm_code, SMSSDK.lastCodeSentTo(phone));
        login.findViewById(R.id.m_btn_login).performClick();
        // The Intent is returned rather than launched, so callers can assert on its target or
        // launch it themselves.
        return TestSupport.nextStarted(login);
    }

    /** 点地区进入地区选择，侧边字母 letter 跳到该组，选其中第一个，带着结果回到 a。 */
    private static void pickRegion(Activity a, String letter) throws Exception {
        a.findViewById(R.id.m_tv_get_region).performClick();
        Intent toRegion = TestSupport.nextStarted(a);
        RegionSelectActivity regions = TestSupport.launch(toRegion);
        SideBar sidebar = regions.findViewById(R.id.sidebar);
        ExpandableListView list = regions.findViewById(R.id.m_listview);
        // Touches the bar at the middle of the letter's slot. For example, with 26 letters on a
        // 520 px bar, index 2 gives y = 520 * 2.5 / 26 = 50.
        float y = sidebar.getHeight() * (Arrays.asList(SideBar.LETTERS).indexOf(letter) + 0.5f) / SideBar.LETTERS.length;
        long t = SystemClock.uptimeMillis();
        sidebar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        TestSupport.idle();
        // Reads the group at the top of the list after the bar has scrolled it, and checks that it
        // is the requested letter's group.
        int group = ExpandableListView.getPackedPositionGroup(list.getExpandableListPosition(list.getFirstVisiblePosition()));
        assertEquals(letter, ((com.bm.hellozhibo.levin.RegionBean.RegionEntity) list.getExpandableListAdapter().getGroup(group)).getIndex());
        // Clicks child 0 of that group through its flat list position, after which the region
        // screen must finish with a result.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
        assertTrue(regions.isFinishing());
        // The region screen's result code and data are handed back to the calling screen
        // explicitly, the way the system returns an activity result.
        shadowOf(a).receiveResult(toRegion, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
    }

    /** 按代码自己的方式登录（登录接口给出的 id 与签名 → LoginHelper.imLogin）。 */
    private static void loggedInAs(String id) {
        // The view is null because only imLogin's effects on MySelfInfo and the IM login are
        // needed; the arguments after the signature are fixed values.
        new LoginHelper(RuntimeEnvironment.getApplication(), (LoginView) null).imLogin(id, "sig-" + id, "0", "86", "0", "1");
        TestSupport.waitUntil("logged in", () -> id.equals(MySelfInfo.getInstance().getId()));
    }

    /** 填手机号和收到的验证码、点登录/绑定，请求发出后立即关闭界面，等回答送到主线程。 */
    private static void submitThenLeave(ActivityController<? extends Activity> c, String phone) {
        Activity a = c.get();
        type(a, R.id.m_et_mb_num, phone);
        a.findViewById(R.id.m_tv_to_get_confirm_code).performClick();
        TestSupport.waitUntil("code sent", () -> SMSSDK.lastCodeSentTo(phone) != null);
        type(a, R.id.m_et_confirm_code, SMSSDK.lastCodeSentTo(phone));
        a.findViewById(R.id.m_btn_login).performClick();
        // Running queued main-thread work once lets SMS verification finish and the request go out
        // before the screen is closed.
        shadowOf(android.os.Looper.getMainLooper()).idle();               // 短信验证通过，请求发出
        a.finish();
        // The lifecycle is driven to destroyed, so the server's answer reaches an activity that
        // has already been torn down.
        c.pause().stop().destroy();
        TestSupport.waitUntil("answer", TestSupport::answered);          // 回答在界面关闭后才送到主线程
        TestSupport.idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static JsonObject userByPhone(String phone) {
        // Returns the first user whose userphone matches, or null when none does.
        return StubServer.state().getAsJsonArray("users").asList().stream().map(e -> e.getAsJsonObject())
                .filter(u -> phone.equals(u.get("userphone").getAsString())).findFirst().orElse(null);
    }
}
