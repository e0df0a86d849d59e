/*
 * Robolectric tests for the viewer's own profile screen and its editors, run as user 100001
 * against the stub server. Each editor is launched from the intent the profile row started, edited
 * and saved. Its result is then handed back to the profile with receiveResult, because Robolectric
 * does not deliver results between activities on its own. Saved values are checked on screen and
 * in the server's user record through field(). The emotion and hometown pickers are driven by
 * finding the NumberPicker wheels inside the latest dialog.
 */
package com.bm.hellozhibo.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.TestSupport;
import com.bm.hellozhibo.model.MySelfInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.bm.hellozhibo.TestSupport.click;
import static com.bm.hellozhibo.TestSupport.text;
import static com.bm.hellozhibo.TestSupport.user;
import static com.bm.hellozhibo.TestSupport.waitToast;
import static com.bm.hellozhibo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 编辑个人资料：资料页与各编辑页（昵称、性别、职业、年龄、签名）、情感与家乡选择、头像上传。用户 100001。 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        TestSupport.server();
        MySelfInfo.getInstance().setId("100001");
    }

    /**
     * The profile loads asynchronously, so the helper waits for the expected nickname before
     * returning.
     */
    private static PersonInfoActivity openPersonInfo(String nickname) {
        PersonInfoActivity p = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitUntil("profile", () -> nickname.equals(text(p, R.id.m_tv_nick_name)));
        return p;
    }

    /**
     * Reads a string property of user 100001's record in stub state; a missing property makes get
     * return null and getAsString throw.
     */
    private static String field(String name) {
        return user("100001").get(name).getAsString();
    }

    /** 点资料页的一行，打开它启动的编辑页（检查传去的原值）。 */
    private static <T extends Activity> T openEditor(PersonInfoActivity p, int row, Class<T> cls, String key, String value) throws Exception {
        click(p.findViewById(row));
        // peek leaves the intent queued, so finishInto can later take it with
        // getNextStartedActivityForResult; getNext here would consume it and that later lookup
        // would find nothing.
        Intent i = shadowOf(p).peekNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // The extra carries the field's current value, which each editor is expected to prefill.
        assertEquals(value, i.getStringExtra(key));
        return TestSupport.launch(i);
    }

    /** 编辑页保存成功后关闭，把它的结果交回资料页。 */
    private static void finishInto(PersonInfoActivity p, Activity editor) {
        // Saving goes through the server, so the helper waits until the editor finishes before
        // reading its result.
        waitUntil(editor.getClass().getSimpleName() + " finished", editor::isFinishing);
        // The queued for-result request supplies the request code that receiveResult needs to
        // match the profile's pending request.
        Intent request = shadowOf(p).getNextStartedActivityForResult().intent;
        shadowOf(p).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /**
     * setText also fires any TextWatcher on the field, which the signature counter check relies
     * on.
     */
    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    @Test
    public void editorsSaveEachFieldAndTheProfileShowsIt() throws Exception {
        PersonInfoActivity p = openPersonInfo("小明");
        assertEquals("ID 100001", text(p, R.id.m_tv_id));
        assertEquals("男", text(p, R.id.m_tv_sex));
        assertEquals("设计师", text(p, R.id.m_tv_profession));
        assertEquals("24", text(p, R.id.m_tv_age));
        assertEquals("今天也要开心", text(p, R.id.m_tv_signature));
        assertEquals("单身贵族", text(p, R.id.m_tv_emotion));
        assertEquals("广东,深圳", text(p, R.id.m_tv_home_town));
        assertEquals("已认证", text(p, R.id.m_tv_sfrz));
        assertEquals("已认证", text(p, R.id.m_tv_zbrz));

        EditNickNameActivity nick = openEditor(p, R.id.m_layout10, EditNickNameActivity.class, "nickName", "小明");
        assertEquals("小明", text(nick, R.id.m_et_nick_name));
        type(nick, R.id.m_et_nick_name, "大明");
        click(nick.findViewById(R.id.m_tv_title_right));
        finishInto(p, nick);
        assertEquals("大明", text(p, R.id.m_tv_nick_name));
        assertEquals("大明", field("nickname"));

        // The sex extra is "0" while the profile shows 男; choosing female must turn the row into
        // 女.
        SetSexActivity sex = openEditor(p, R.id.m_layout12, SetSexActivity.class, "sex", "0");
        click(sex.findViewById(R.id.m_img_female));
        finishInto(p, sex);
        assertEquals("女", text(p, R.id.m_tv_sex));

        EditProfessionActivity work = openEditor(p, R.id.m_layout13, EditProfessionActivity.class, "editWork", "设计师");
        type(work, R.id.m_et_profession, "摄影师");
        click(work.findViewById(R.id.m_tv_title_right));
        finishInto(p, work);
        assertEquals("摄影师", text(p, R.id.m_tv_profession));

        EditAgeActivity age = openEditor(p, R.id.m_layout18, EditAgeActivity.class, "editAge", "24");
        // The age editor's input uses the m_et_profession id.
        type(age, R.id.m_et_profession, "25");
        click(age.findViewById(R.id.m_tv_title_right));
        finishInto(p, age);
        assertEquals("25", text(p, R.id.m_tv_age));

        PersonSignatureActivity sign = openEditor(p, R.id.m_layout14, PersonSignatureActivity.class, "personSignature", "今天也要开心");
        type(sign, R.id.m_et_signature, "明天会更好");
        // The new signature is 5 characters against a limit of 30, so both counters show 25 left.
        assertEquals("25/30", text(sign, R.id.m_tv_rest0));
        assertEquals("还可以输入25字", text(sign, R.id.m_tv_rest1));
        click(sign.findViewById(R.id.m_tv_title_right));
        // The signature editor is not passed back through finishInto; the success toast and the
        // reloaded profile below show the value was saved.
        waitUntil("signature saved", sign::isFinishing);
        waitToast("修改成功");

        // 下一次读取资料得到保存的值
        assertEquals("1", field("usersex"));
        // The reloaded profile must show the new nickname, because the first edit reached the
        // server.
        PersonInfoActivity again = openPersonInfo("大明");
        assertEquals("女", text(again, R.id.m_tv_sex));
        assertEquals("摄影师", text(again, R.id.m_tv_profession));
        assertEquals("25", text(again, R.id.m_tv_age));
        assertEquals("明天会更好", text(again, R.id.m_tv_signature));
    }

    @Test
    public void editorsRefuseEmptyValues() throws Exception {
        // Each row gives the editor class, the extra key for its starting value, the id of its
        // input and the toast expected for an empty value.
        Object[][] editors = {
                {EditNickNameActivity.class, "nickName", R.id.m_et_nick_name, "昵称不能为空"},
                {EditProfessionActivity.class, "editWork", R.id.m_et_profession, "内容不能为空"},
                {EditAgeActivity.class, "editAge", R.id.m_et_profession, "内容不能为空"},
                {PersonSignatureActivity.class, "personSignature", R.id.m_et_signature, "签名不能为空"}};
        for (Object[] e : editors) {
            // Each editor starts from "x" and the field is then cleared, so the empty check runs
            // on an emptied field rather than on a missing extra.
            Intent i = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) e[0]).putExtra((String) e[1], "x");
            Activity a = TestSupport.launch(i);
            type(a, (Integer) e[2], "");
            // Resetting per editor makes waitToast match this editor's toast, not the previous
            // one.
            ShadowToast.reset();
            click(a.findViewById(R.id.m_tv_title_right));
            waitToast((String) e[3]);
            assertFalse(a.isFinishing());
        }
        // Every refused save leaves the server record at its original values.
        assertEquals("小明", field("nickname"));
        assertEquals("设计师", field("useroccupat"));
        assertEquals("24", field("userage"));
        assertEquals("今天也要开心", field("usersignature"));
    }

    /**
     * Depth-first walk of the view tree, adding wheels in the order they are found; pick maps
     * values[i] to the i-th wheel found in that order.
     */
    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** 选择器已弹出：各轮选到给定位置后点“确定”。 */
    private static void pick(int... values) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        View root = d.getWindow().getDecorView();
        List<NumberPicker> w = wheels(root, new ArrayList<>());
        // A value for which no wheel exists throws IndexOutOfBoundsException; wheels without a
        // value keep their current position.
        for (int i = 0; i < values.length; i++) w.get(i).setValue(values[i]);
        // The confirm button is located by its "submit" tag.
        click(root.findViewWithTag("submit"));
    }

    @Test
    public void emotionAndHometownPickersSaveTheChoice() {
        PersonInfoActivity p = openPersonInfo("小明");
        click(p.findViewById(R.id.m_layout19));
        // Wheel position 2 in the emotion picker must save 已婚 on screen and on the server.
        pick(2);
        waitUntil("emotion shown", () -> "已婚".equals(text(p, R.id.m_tv_emotion)));
        assertEquals("已婚", field("userfeelings"));

        // 家乡：assets/hometown 的第一个省份及其第三个城市
        click(p.findViewById(R.id.m_layout20));
        pick(0, 2);
        // The screen shows province and city separated by a space, the server stores them
        // separated by a comma, and a reloaded profile shows the stored comma form.
        waitUntil("hometown shown", () -> "北京 朝阳区".equals(text(p, R.id.m_tv_home_town)));
        assertEquals("北京,朝阳区", field("userhometown"));
        assertEquals("北京,朝阳区", text(openPersonInfo("小明"), R.id.m_tv_home_town));
    }

    @Test
    public void avatarIsCroppedAndUploaded() throws Exception {
        PersonInfoActivity p = openPersonInfo("小明");
        // The old avatar value is kept so the wait below can detect the upload by a change on the
        // server.
        String before = field("headimgsrc");
        click(p.findViewById(R.id.m_layout21));
        java.io.File photo = TestSupport.imageFile("me.jpg");
        TestSupport.pickImageFromAlbum(p, photo);
        waitUntil("avatar uploaded", () -> !before.equals(field("headimgsrc")));
        assertEquals("me.jpg", new String(java.nio.file.Files.readAllBytes(photo.toPath())));   // 相册原图不被裁剪结果覆盖
        // The stored value must be an upload path that names user 100001 followed by digits and
        // .jpg.
        assertTrue(field("headimgsrc"), field("headimgsrc").matches("http://203\\.0\\.113\\.10:8089/liveInterface/upload/head_100001_\\d+\\.jpg"));
    }

    /** 头像对话框：tvCamera 是“拍照”那一行；tvAlbum 是“从相册选择”那一行，打开相册（相机在 Robolectric 里没有媒体库可用）。 */
    @Test
    public void avatarDialogRowsAreWhatTheySay() {
        PersonInfoActivity p = openPersonInfo("小明");
        click(p.findViewById(R.id.m_layout21));
        // The latest dialog is cast to UploadImageDialog to reach its two row fields.
        com.bm.hellozhibo.levin.UploadImageDialog d = (com.bm.hellozhibo.levin.UploadImageDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("拍照", d.tvCamera.getText().toString());
        assertEquals("从相册选择", d.tvAlbum.getText().toString());
        click(d.tvAlbum);
        // The album row must start an ACTION_PICK request for a result.
        assertEquals(android.content.Intent.ACTION_PICK, shadowOf(p).getNextStartedActivityForResult().intent.getAction());
    }
}
