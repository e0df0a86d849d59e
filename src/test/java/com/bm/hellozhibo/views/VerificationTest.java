/*
 * Robolectric tests for the identity and anchor verification screens as user 100004, run against
 * the stub server. Parallel arrays pair each input field with its value; fill, pickThree and
 * checkImages drive the forms, and the "flag" extra selects an editable form ("0") or a read-only
 * review ("1"). Submission tests check the user record stored on the stub server, then that the
 * profile or user center shows "待审核" and a reopened form shows the saved values disabled. The
 * missing-item tests click submit once per empty field, in order, expecting the matching toast
 * each time and the server flag to stay "0".
 */
package com.bm.hellozhibo.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.TestSupport;
import com.bm.hellozhibo.model.MySelfInfo;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.bm.hellozhibo.TestSupport.click;
import static com.bm.hellozhibo.TestSupport.text;
import static com.bm.hellozhibo.TestSupport.user;
import static com.bm.hellozhibo.TestSupport.waitToast;
import static com.bm.hellozhibo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 实名认证与主播认证：提交（3 张证件照，multipart），下一次读取与用户中心显示“待审核”；各项缺失的提示。用户 100004（都未认证）。 */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    /**
     * IDENTITY_FIELDS and IDENTITY_VALUES are parallel: value i goes into field i, and the order
     * is also the order in which the missing-item test fills fields, so it must match the screen's
     * check order.
     */
    private static final int[] IDENTITY_FIELDS = {R.id.m_et_real_name, R.id.m_et_mobile, R.id.m_et_bank_name, R.id.m_et_bank_no,
            R.id.m_et_bank_address, R.id.m_et_bank_branchname, R.id.m_et_idcard};
    private static final String[] IDENTITY_VALUES = {"李丽", "13800000004", "工商银行", "6222020000000004", "上海", "徐汇支行", "310104199501010024"};
    /**
     * Five anchor fields, parallel to ANCHOR_VALUES in the same way; the auth-type field is not
     * part of this set.
     */
    private static final int[] ANCHOR_FIELDS = {R.id.m_et_auth_name, R.id.m_et_auth_contact, R.id.m_et_auth_work0, R.id.m_et_auth_work1,
            R.id.m_et_auth_work2};
    private static final String[] ANCHOR_VALUES = {"Lily", "13800000004", "http://v.example/1", "http://v.example/2", "http://v.example/3"};

    @Before
    public void setUp() {
        TestSupport.server();
        MySelfInfo.getInstance().setId("100004");
    }

    private static void fill(Activity a, int[] ids, String[] values) {
        // Loops over ids.length, so a values array shorter than ids throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
    }

    private static void pickThree(Activity a, String prefix) {
        // Each slot is clicked and then given an album image named from the prefix and slot, e.g.
        // "id1.jpg" to "id3.jpg" for prefix "id".
        int[] slots = {R.id.m_img_over01, R.id.m_img_over02, R.id.m_img_over03};
        for (int i = 0; i < 3; i++) {
            click(a.findViewById(slots[i]));
            TestSupport.pickImageFromAlbum(a, TestSupport.imageFile(prefix + (i + 1) + ".jpg"));
        }
    }

    private static <T extends Activity> T open(Class<T> cls, String flag) {
        // The flag extra picks editable ("0") or read-only ("1") mode; the tests open only those
        // two values here.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("flag", flag);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    @Test
    public void identityAuthSubmitsAndTheProfileShowsPending() throws Exception {
        PersonInfoActivity p = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // Waits for the profile to load, so the click opens the form with the flag for the
        // unverified state.
        waitUntil("profile", () -> "未认证".equals(text(p, R.id.m_tv_sfrz)));
        click(p.findViewById(R.id.m_layout16));
        // The profile starts the form for a result, so the intent is kept in order to deliver that
        // result back later.
        Intent toAuth = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals("0", toAuth.getStringExtra("flag"));
        IdentityAuthActivity a = TestSupport.launch(toAuth);
        // In flag "0" mode the submit button in the title bar is visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.m_tv_title_right).getVisibility());

        fill(a, IDENTITY_FIELDS, IDENTITY_VALUES);
        pickThree(a, "id");
        click(a.findViewById(R.id.m_tv_title_right));
        waitToast("提交成功，请等待审核");
        waitUntil("auth finished", a::isFinishing);
        JsonObject idt = user("100004").getAsJsonObject("identity");
        assertEquals("工商银行", idt.get("authbanktype").getAsString());
        assertEquals("310104199501010024", idt.get("authnum").getAsString());
        // Only the suffix is checked, since the stored name of the uploaded handheld photo is
        // chosen by the server side.
        assertTrue(idt.get("authhandimg").getAsString().endsWith(".jpg"));

        // Hands the form's result code and intent back to the profile as if the form had returned,
        // which makes the profile refresh to "待审核".
        shadowOf(p).receiveResult(toAuth, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        waitUntil("pending shown", () -> "待审核".equals(text(p, R.id.m_tv_sfrz)));

        // 再次打开（待审核）：服务器上的资料填入且不可编辑
        click(p.findViewById(R.id.m_layout16));
        Intent again = shadowOf(p).getNextStartedActivityForResult().intent;
        // Once the request is pending the profile opens the form with flag "1".
        assertEquals("1", again.getStringExtra("flag"));
        IdentityAuthActivity read = TestSupport.launch(again);
        // The first field filling in marks the end of the load, after which all fields are
        // compared.
        waitUntil("filled", () -> "李丽".equals(text(read, R.id.m_et_real_name)));
        for (int i = 0; i < IDENTITY_FIELDS.length; i++) {
            assertEquals(IDENTITY_VALUES[i], text(read, IDENTITY_FIELDS[i]));
            assertFalse(read.findViewById(IDENTITY_FIELDS[i]).isEnabled());
        }
        assertEquals(View.GONE, read.findViewById(R.id.m_tv_title_right).getVisibility());
    }

    @Test
    public void identityAuthNamesEachMissingItem() {
        IdentityAuthActivity a = open(IdentityAuthActivity.class, "0");
        String[] toasts = {"请输入真实姓名", "请输入手机号码", "请输入银行名称", "请输入银行卡号", "请输入开户地", "请输入支行名称", "请输入身份证号码"};
        for (int i = 0; i < IDENTITY_FIELDS.length; i++) {
            // Clearing the recorded toasts means waitToast can match only the toast raised by this
            // click.
            ShadowToast.reset();
            click(a.findViewById(R.id.m_tv_title_right));
            waitToast(toasts[i]);
            ((EditText) a.findViewById(IDENTITY_FIELDS[i])).setText(IDENTITY_VALUES[i]);
        }
        checkImages(a);
        // No submission reached the server, so the identity flag stays "0".
        assertEquals("0", user("100004").get("sfrzFlag").getAsString());
    }

    /** 七项都填了：三张照片依次缺失时的提示。 */
    private static void checkImages(Activity a) {
        // With all text filled in, the photos are checked front, back, then handheld; picking slot
        // i after its toast moves the next click on to slot i+1, and the last pick is not followed
        // by another submit.
        String[] toasts = {"请上传证件正面照", "请上传证件反面照", "请上传手持证件照"};
        int[] slots = {R.id.m_img_over01, R.id.m_img_over02, R.id.m_img_over03};
        for (int i = 0; i < 3; i++) {
            ShadowToast.reset();
            click(a.findViewById(R.id.m_tv_title_right));
            waitToast(toasts[i]);
            click(a.findViewById(slots[i]));
            TestSupport.pickImageFromAlbum(a, TestSupport.imageFile("c" + i + ".jpg"));
        }
    }

    /** 相册里选的原图不被裁剪结果覆盖（裁好的图另存）。 */
    private static void cropKeepsTheAlbumPhoto(Activity a) throws Exception {
        click(a.findViewById(R.id.m_img_over01));
        java.io.File photo = TestSupport.imageFile("album.jpg");
        TestSupport.pickImageFromAlbum(a, photo);
        // The picked file must still hold its own name as content, showing the crop was saved to a
        // separate file.
        assertEquals("album.jpg", new String(java.nio.file.Files.readAllBytes(photo.toPath()), "UTF-8"));
    }

    @Test
    public void identityAuthCropKeepsTheAlbumPhoto() throws Exception {
        // The same check runs on both verification screens in editable mode.
        cropKeepsTheAlbumPhoto(open(IdentityAuthActivity.class, "0"));
    }

    @Test
    public void anchorAuthCropKeepsTheAlbumPhoto() throws Exception {
        cropKeepsTheAlbumPhoto(open(AnchorAuthActivity.class, "0"));
    }

    @Test
    public void anchorAuthSubmitsAndTheUserCenterShowsPending() throws Exception {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        // "舞者Lily" is the nickname of user 100004, so the wait ends once that user's profile is
        // shown.
        View center = UserCenterTest.openUserCenter(home, "舞者Lily");
        assertEquals("未认证", UserCenterTest.str(center, R.id.m_tv_zbrz));
        click(center.findViewById(R.id.m_layout32));
        Intent toAuth = shadowOf(home).getNextStartedActivity();
        assertEquals("0", toAuth.getStringExtra("flag"));
        AnchorAuthActivity a = TestSupport.launch(toAuth);
        // Nickname and sex are filled in from the profile, not typed by the user.
        waitUntil("name shown", () -> "舞者Lily".equals(text(a, R.id.m_et_niack_name)));
        assertEquals("女", text(a, R.id.m_et_sex));

        // The auth-type field sits outside ANCHOR_FIELDS, so it is filled separately on the next
        // line.
        fill(a, ANCHOR_FIELDS, ANCHOR_VALUES);
        ((EditText) a.findViewById(R.id.m_et_auth_type)).setText("舞蹈");
        pickThree(a, "card");
        click(a.findViewById(R.id.m_tv_title_right));
        waitToast("提交成功，请等待审核");
        waitUntil("auth finished", a::isFinishing);
        assertEquals(28, shadowOf(a).getResultCode());

        // 回到用户中心：onResume 重新读取
        c.pause().resume();
        waitUntil("pending", () -> "待审核".equals(UserCenterTest.str(center, R.id.m_tv_zbrz)));

        // The review form is opened directly with flag "1" rather than through the user center.
        AnchorAuthActivity read = open(AnchorAuthActivity.class, "1");
        waitUntil("filled", () -> "Lily".equals(text(read, R.id.m_et_auth_name)));
        for (int i = 0; i < ANCHOR_FIELDS.length; i++) {
            assertEquals(ANCHOR_VALUES[i], text(read, ANCHOR_FIELDS[i]));
            assertFalse(read.findViewById(ANCHOR_FIELDS[i]).isEnabled());
        }
        // The separately filled auth type is also returned and shown.
        assertEquals("舞蹈", text(read, R.id.m_et_auth_type));
        assertEquals(View.GONE, read.findViewById(R.id.m_tv_title_right).getVisibility());
    }

    @Test
    public void anchorAuthNamesEachMissingItem() {
        AnchorAuthActivity a = open(AnchorAuthActivity.class, "0");
        // The three work-link fields share one toast, so only the filling order tells which link
        // is being checked.
        String[] toasts = {"请输入认证名称", "请输入联系方式", "请输入链接", "请输入链接", "请输入链接"};
        for (int i = 0; i < ANCHOR_FIELDS.length; i++) {
            ShadowToast.reset();
            click(a.findViewById(R.id.m_tv_title_right));
            waitToast(toasts[i]);
            ((EditText) a.findViewById(ANCHOR_FIELDS[i])).setText(ANCHOR_VALUES[i]);
        }
        checkImages(a);
        // No anchor submission reached the server, so zbFlag stays "0".
        assertEquals("0", user("100004").get("zbFlag").getAsString());
    }
}
