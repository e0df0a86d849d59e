/*
 * Robolectric tests that drive the wallet screens (balance and recharge, earnings, exchange,
 * withdrawal password, withdrawal, withdrawal records) against the StubServer backend and check
 * both the screen text and the server's JSON state. setUp starts the server and acts as user
 * 100001; me() and num() read that user's record from the server state. Tests often edit that
 * state before opening a screen, because each screen loads its data when it is set up. The usual
 * pattern is: open an activity, wait for data with waitUntil or row(), click, wait for a toast or
 * finish, then assert on the state arrays (users, orders, withdrawals).
 */
package com.bm.hellozhibo.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.TestSupport;
import com.bm.hellozhibo.model.MySelfInfo;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static com.bm.hellozhibo.TestSupport.text;
import static com.bm.hellozhibo.TestSupport.waitToast;
import static com.bm.hellozhibo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 钱包：余额与充值（计费替身始终未支付）、收益、兑换、提现密码、提现、提现记录。用户 100001：500 H票，1200 H币，已实名。 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Screens read the current user's id from MySelfInfo, so every request in these tests is
        // made as 100001, the user that me() looks up.
        MySelfInfo.getInstance().setId("100001");
    }

    /**
     * Returns the live object inside the server state, not a copy: addProperty on it changes what
     * the next request sees, which is how tests set a password, earnings or sfrzFlag.
     */
    private static JsonObject me() {
        for (com.google.gson.JsonElement u : StubServer.state().getAsJsonArray("users")) {
            if ("100001".equals(u.getAsJsonObject().get("userid").getAsString())) return u.getAsJsonObject();
        }
        // Fails the test at once if the server's users have no 100001, instead of a null error
        // later.
        throw new AssertionError("no user 100001");
    }

    private static long num(String field) {
        // Reads a money field straight from the server, so tests can prove the server's balance
        // changed and not just the label.
        return me().get(field).getAsLong();
    }

    /** 列表第 pos 行（跳过下拉头）里 id 对应的文字视图。 */
    private static TextView row(Activity a, int listId, int pos, int id) {
        ListView lv = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
        // 列表的头和尾（下拉/上拉提示）也是子 View：等数据行到了再取
        waitUntil("row " + pos, () -> lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() > pos
                && lv.getChildCount() > lv.getHeaderViewsCount() + pos - lv.getFirstVisiblePosition());
        // ListView only keeps children for visible rows, so the adapter position is shifted by the
        // header count and the first visible position; e.g. 1 header, pos 1, first visible 0 gives
        // child 2.
        return lv.getChildAt(lv.getHeaderViewsCount() + pos - lv.getFirstVisiblePosition()).findViewById(id);
    }

    private static MyEarningsActivity openEarnings() {
        // setup() runs create, start and resume, which sends the earnings request.
        MyEarningsActivity a = Robolectric.buildActivity(MyEarningsActivity.class).setup().get();
        // The amount label reads "0" until the answer arrives, so any other value means loaded;
        // this helper therefore only fits users whose earnings are not 0.
        waitUntil("earnings loaded", () -> !"0".equals(text(a, R.id.tv_myearnings_amount)));
        return a;
    }

    /** 从我的收益点“提现”（服务器上已有提现密码），返回启动输入提现密码界面的 Intent。 */
    private static Intent takeoutIntent(MyEarningsActivity earnings) {
        // With a password already stored, the click goes to the password-entry screen; the assert
        // below fails if it routed elsewhere.
        earnings.findViewById(R.id.tv_myearnings_takeout).performClick();
        Intent next = TestSupport.nextStarted(earnings);
        assertEquals(TakeoutInputPwdActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static TakeoutInputPwdActivity openTakeout(MyEarningsActivity earnings) throws Exception {
        return TestSupport.launch(takeoutIntent(earnings));
    }

    // ---------------- 余额与充值

    @Test
    public void rechargeByWeChatPlacesOrderButStaysUnpaid() {
        MyBalanceActivity a = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // 500 is user 100001's H票 balance from the seed data; waiting on the exact text also waits
        // for the request.
        waitUntil("balance", () -> text(a, R.id.tv_mybalance).equals("账户余额：500H票"));
        // Row 1 is the second recharge item: 300 H票 for ¥30.
        assertEquals("300 H票", row(a, R.id.pull_lv_mybalance, 1, R.id.tv_takeout_limit_lv_item_amount).getText().toString());
        TextView price = row(a, R.id.pull_lv_mybalance, 1, R.id.tv_takeout_limit_lv_item_money);
        assertEquals("¥30", price.getText().toString());

        // Clicking the price opens the choice dialog for WeChat or Alipay.
        price.performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        choice.findViewById(R.id.ll_dialog_choice_pay_wechat).performClick();

        // The order is placed but payment reports failure, so the balance must not move.
        waitToast("支付失败");
        assertFalse(choice.isShowing());
        // The server records the order as unpaid; nothing on the server marks it paid, so the
        // balance stays 500 both there and on screen.
        JsonObject order = StubServer.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("WX", order.get("flag").getAsString());
        assertEquals("300", order.get("hticket").getAsString());
        assertEquals("unpaid", order.get("state").getAsString());
        assertEquals(500, num("balance"));
        assertEquals("账户余额：500H票", text(a, R.id.tv_mybalance));
    }

    @Test
    public void rechargeByAlipayIsNotPaidEither() {
        MyBalanceActivity a = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // Row 0 is the first recharge item; any item places an order, so which one is picked does
        // not matter here.
        row(a, R.id.pull_lv_mybalance, 0, R.id.tv_takeout_limit_lv_item_money).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_choice_pay_ali).performClick();

        waitToast("支付已取消");
        // The Alipay choice is sent as flag "ZFB", the WeChat one as "WX".
        assertEquals("ZFB", StubServer.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("flag").getAsString());
        assertEquals(500, num("balance"));
        // 再次进入，余额仍未变
        MyBalanceActivity again = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // Waits for a loaded value starting with 5 (not an empty placeholder) before the exact
        // check, proving a fresh load still shows 500.
        waitUntil("balance", () -> text(again, R.id.tv_mybalance).startsWith("账户余额：5"));
        assertEquals("账户余额：500H票", text(again, R.id.tv_mybalance));
    }

    /** 带角的价格（6.5 元）：两种支付都下单并调起支付，不因取整崩溃。 */
    @Test
    public void rechargeWithFractionalPriceReachesBothPayments() {
        // Edited before the screen opens, since the recharge list is read at setup; the server
        // copies recharges into the answer, so the new price "6.5" is shown.
        StubServer.state().getAsJsonArray("recharges").get(0).getAsJsonObject().addProperty("rmb", "6.5");
        MyBalanceActivity a = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        TextView price = row(a, R.id.pull_lv_mybalance, 0, R.id.tv_takeout_limit_lv_item_money);
        assertEquals("¥6.5", price.getText().toString());
        price.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_choice_pay_wechat).performClick();
        waitToast("支付失败");
        // The same view is clicked again; getLatestDialog then returns the new dialog, not the one
        // already dismissed.
        price.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_choice_pay_ali).performClick();
        waitToast("支付已取消");
        // One order per payment attempt, so two attempts leave exactly 2 orders.
        assertEquals(2, StubServer.state().getAsJsonArray("orders").size());
    }

    @Test
    public void rechargeItemGoneFromServerGetsNoOrder() {
        MyBalanceActivity a = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        TextView price = row(a, R.id.pull_lv_mybalance, 0, R.id.tv_takeout_limit_lv_item_money);
        // Removed after the row is on screen: the list still offers the item, but the server finds
        // no recharge with that id and refuses the order.
        StubServer.state().getAsJsonArray("recharges").remove(0);
        price.performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.ll_dialog_choice_pay_wechat).performClick();
        waitToast("订单号获取失败");
        // On a failed order request the choice dialog stays open so the user can retry.
        assertTrue(choice.isShowing());
        assertEquals(0, StubServer.state().getAsJsonArray("orders").size());
    }

    // ---------------- 我的收益

    @Test
    public void earningsRouteTakeoutByIdentityAndPassword() throws Exception {
        MyEarningsActivity a = openEarnings();
        // 1200 is the seed's H币 earnings.
        assertEquals("1200", text(a, R.id.tv_myearnings_amount));
        // 已实名、未设提现密码 → 设置提现密码
        a.findViewById(R.id.tv_myearnings_takeout).performClick();
        assertEquals(SetTakeoutPwdActivity.class.getName(), TestSupport.nextStarted(a).getComponent().getClassName());
        // 已有提现密码 → 输入密码提现，带着收益信息，等结果
        me().addProperty("accountPassword", "123456");
        MyEarningsActivity withPwd = openEarnings();
        withPwd.findViewById(R.id.tv_myearnings_takeout).performClick();
        Intent takeout = takeoutIntent(withPwd);
        // The earnings screen waits for a result from the takeout screen with request code 1.
        assertEquals(1, shadowOf(withPwd).getNextStartedActivityForResult().requestCode);
        // The earnings answer is passed on as the "response" extra; everyDayGetH 1200 is the daily
        // allowance capped by the user's 1200 earnings.
        assertTrue(takeout.getStringExtra("response").contains("\"everyDayGetH\":1200"));
        // 未实名 → 实名认证
        me().addProperty("sfrzFlag", "0");
        MyEarningsActivity noAuth = openEarnings();
        noAuth.findViewById(R.id.tv_myearnings_takeout).performClick();
        assertEquals(IdentityAuthActivity.class.getName(), TestSupport.nextStarted(noAuth).getComponent().getClassName());
        // 兑换与提现记录
        noAuth.findViewById(R.id.tv_myearnings_convert).performClick();
        assertEquals(ConvertActivity.class.getName(), TestSupport.nextStarted(noAuth).getComponent().getClassName());
        // The title-bar subtitle opens the withdrawal records.
        noAuth.findViewById(R.id.tv_m_c_general_subtitle).performClick();
        assertEquals(TakeoutRecordActivity.class.getName(), TestSupport.nextStarted(noAuth).getComponent().getClassName());
    }

    // ---------------- 兑换：H币（收益）换 H票（余额）

    @Test
    public void exchangeSpendsEarningsForTicketsAndReloads() {
        ConvertActivity a = Robolectric.buildActivity(ConvertActivity.class).setup().get();
        // The exchange screen shows earnings (H币), not the H票 balance.
        waitUntil("balance", () -> text(a, R.id.tv_convert_balance).equals("账户余额：1200币"));
        assertEquals("100H币", row(a, R.id.pull_lv_convert, 1, R.id.tv_convert_lv_item_amount).getText().toString());
        TextView ticket = row(a, R.id.pull_lv_convert, 1, R.id.tv_convert_lv_item_ticket);
        // Row 1 exchanges 100 H币 for 105 H票.
        assertEquals("105H票", ticket.getText().toString());

        ticket.performClick();
        waitToast("兑换成功，获得105H票");
        // 1200 - 100 = 1100 H币 left; the screen reloads to show it.
        waitUntil("reloaded", () -> text(a, R.id.tv_convert_balance).equals("账户余额：1100币"));
        assertEquals(1100, num("earnings"));
        // 500 + 105 = 605 H票.
        assertEquals(605, num("balance"));
    }

    @Test
    public void exchangeBeyondEarningsIsRefused() {
        // 50 is below the 100 H币 that row 1 costs.
        me().addProperty("earnings", 50);
        ConvertActivity a = Robolectric.buildActivity(ConvertActivity.class).setup().get();
        row(a, R.id.pull_lv_convert, 1, R.id.tv_convert_lv_item_ticket).performClick();
        waitToast("H币不足");
        // Refusal changes neither the label nor either balance.
        assertEquals("账户余额：50币", text(a, R.id.tv_convert_balance));
        assertEquals(50, num("earnings"));
        assertEquals(500, num("balance"));
    }

    // ---------------- 设置提现密码

    @Test
    public void setTakeoutPasswordSavesItOnServer() {
        SetTakeoutPwdActivity a = Robolectric.buildActivity(SetTakeoutPwdActivity.class).setup().get();
        // The screen shows "设置支付密码" as its title.
        assertEquals("设置支付密码", text(a, R.id.tv_m_c_general_title));
        ((GridPasswordView) a.findViewById(R.id.gpv_takeout_input_newpwd)).setPassword("246810");
        ((GridPasswordView) a.findViewById(R.id.gpv_takeout_input_repeat_pwd)).setPassword("246810");
        // The title-bar subtitle is the submit button.
        a.findViewById(R.id.tv_m_c_general_subtitle).performClick();
        // The screen finishes only after the server accepted the password.
        waitUntil("finished", a::isFinishing);
        // The server keeps the 6-digit password as given.
        assertEquals("246810", me().get("accountPassword").getAsString());
    }

    @Test
    public void setTakeoutPasswordChecksBothFieldsAndMatch() {
        SetTakeoutPwdActivity a = Robolectric.buildActivity(SetTakeoutPwdActivity.class).setup().get();
        GridPasswordView pwd = a.findViewById(R.id.gpv_takeout_input_newpwd);
        GridPasswordView repeat = a.findViewById(R.id.gpv_takeout_input_repeat_pwd);
        View submit = a.findViewById(R.id.tv_m_c_general_subtitle);
        // Each empty or mismatched field is caught on the device, one message per click in field
        // order.
        submit.performClick();
        waitToast("请输入新密码");
        pwd.setPassword("246810");
        submit.performClick();
        waitToast("请输入重复密码");
        repeat.setPassword("246811");
        submit.performClick();
        waitToast("两次密码不一致，重新输入");
        assertFalse(a.isFinishing());
        // No request reached the server: the seed user still has no password.
        assertFalse(me().has("accountPassword"));
    }

    // ---------------- 提现

    @Test
    public void withdrawLowersEarningsAndShowsSuccessBanner() throws Exception {
        me().addProperty("accountPassword", "123456");
        ActivityController<MyEarningsActivity> c = Robolectric.buildActivity(MyEarningsActivity.class).setup();
        MyEarningsActivity earnings = c.get();
        // Waits for exactly "1200" so the later drop to 900 can be told apart.
        waitUntil("earnings loaded", () -> text(earnings, R.id.tv_myearnings_amount).equals("1200"));
        View banner = earnings.findViewById(R.id.tv_myearnings_takeout_success);
        // The success banner is hidden until a withdrawal result comes back.
        assertEquals(View.GONE, banner.getVisibility());
        Intent toTakeout = takeoutIntent(earnings);
        TakeoutInputPwdActivity t = TestSupport.launch(toTakeout);

        EditText hcoin = t.findViewById(R.id.et_takeout_hcoin);
        hcoin.setText("5000");                       // 超过每日可提（此处即全部收益 1200）
        TestSupport.idle();
        // Input above the allowance is cut to everyDayGetH, here 1200 (all earnings).
        assertEquals("1200", hcoin.getText().toString());
        // 1200 H币 at 10 H币 per yuan gives 120.0元.
        assertEquals("120.0元", text(t, R.id.tv_takeout_amount));
        hcoin.setText("0300");                       // 去掉开头的 0
        TestSupport.idle();
        // 0300 becomes 300, i.e. 30.0元.
        assertEquals("30.0元", text(t, R.id.tv_takeout_amount));
        ((GridPasswordView) t.findViewById(R.id.gpv_takeout_input)).setPassword("123456");
        // Submits 300 H币 with the stored password 123456.
        t.findViewById(R.id.tv_takeout_inputpwd_takeout).performClick();

        waitUntil("finished", t::isFinishing);
        // The takeout screen finishes with result code 11, which the earnings screen gets below.
        assertEquals(11, shadowOf(t).getResultCode());
        // 1200 - 300 = 900.
        assertEquals(900, num("earnings"));
        // Index 1: the seed already holds one withdrawal at index 0.
        JsonObject rec = StubServer.state().getAsJsonArray("withdrawals").get(1).getAsJsonObject();
        assertEquals("300", rec.get("gethmoneynum").getAsString());
        // The server divides 300 H币 by its H币-per-yuan rate and strips trailing zeros, giving
        // "30".
        assertEquals("30", rec.get("getmoneynum").getAsString());

        // Pause, result, resume follows Android's order when returning to an activity, so the
        // result is handled before onResume.
        c.pause();
        shadowOf(earnings).receiveResult(toTakeout, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        c.resume();
        // The banner shows as soon as the result arrives.
        assertEquals(View.VISIBLE, banner.getVisibility());
        waitUntil("earnings reloaded", () -> text(earnings, R.id.tv_myearnings_amount).equals("900"));
        // Only after the reload to 900 does the banner hide again.
        waitUntil("banner hidden", () -> banner.getVisibility() == View.GONE);
    }

    @Test
    public void withdrawChecksPasswordFormatAndDailyCap() throws Exception {
        me().addProperty("accountPassword", "123456");
        // Withdrawal password 123456 is set first, so earnings routes to the password-entry
        // screen.
        TakeoutInputPwdActivity t = openTakeout(openEarnings());
        ((EditText) t.findViewById(R.id.et_takeout_hcoin)).setText("100");
        GridPasswordView pwd = t.findViewById(R.id.gpv_takeout_input);
        View takeout = t.findViewById(R.id.tv_takeout_inputpwd_takeout);
        // No password entered: refused on the device.
        takeout.performClick();
        waitToast("请输入密码");
        // 4 digits do not match the 6-digit format.
        pwd.setPassword("1234");
        takeout.performClick();
        waitToast("密码格式不正确");

        // 今天已提满 2000 H币：每日可提为 0
        me().addProperty("earnings", 5000);
        JsonObject done = new JsonObject();
        done.addProperty("userid", "100001");
        done.addProperty("gethmoneynum", "2000");
        done.addProperty("getmoneynum", "200");
        // Same format as the server's timestamps, which count a withdrawal as today's by comparing
        // the first 10 characters; 2000 H币 today leaves no allowance.
        done.addProperty("getmoneytime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        done.addProperty("authbankaddress", "深圳");
        StubServer.state().getAsJsonArray("withdrawals").add(done);
        // A fresh earnings load is needed so the screen gets the new allowance of 0.
        TakeoutInputPwdActivity capped = openTakeout(openEarnings());
        ((EditText) capped.findViewById(R.id.et_takeout_hcoin)).setText("100");
        TestSupport.idle();
        // The input of 100 is cut to the allowance, 0.
        assertEquals("0", ((EditText) capped.findViewById(R.id.et_takeout_hcoin)).getText().toString());
        ((GridPasswordView) capped.findViewById(R.id.gpv_takeout_input)).setPassword("123456");
        capped.findViewById(R.id.tv_takeout_inputpwd_takeout).performClick();
        // With no allowance left the request is refused and the screen stays open.
        waitToast("已经达到每日提现上限");
        assertFalse(capped.isFinishing());
        // Earnings were raised to 5000 so they are not what blocks the withdrawal; they stay
        // untouched.
        assertEquals(5000, num("earnings"));
    }

    @Test
    public void withdrawWithWrongPasswordIsRefused() throws Exception {
        me().addProperty("accountPassword", "123456");
        TakeoutInputPwdActivity t = openTakeout(openEarnings());
        ((EditText) t.findViewById(R.id.et_takeout_hcoin)).setText("100");
        ((GridPasswordView) t.findViewById(R.id.gpv_takeout_input)).setPassword("654321");
        // 654321 is not the stored 123456.
        t.findViewById(R.id.tv_takeout_inputpwd_takeout).performClick();
        waitToast("提现申请失败");
        assertFalse(t.isFinishing());
        assertEquals(1200, num("earnings"));
        // Still only the seed's record: nothing was written.
        assertEquals(1, StubServer.state().getAsJsonArray("withdrawals").size());
    }

    // ---------------- 提现记录

    @Test
    public void takeoutRecordsListTheUsersWithdrawals() throws Exception {
        JsonObject w = new JsonObject();
        w.addProperty("userid", "100001");
        w.addProperty("gethmoneynum", "300");
        w.addProperty("getmoneynum", "30");
        // A fixed date, so this record does not count towards today's allowance.
        w.addProperty("getmoneytime", "2016-10-01 09:00:00");
        w.addProperty("authbankaddress", "深圳");
        StubServer.state().getAsJsonArray("withdrawals").add(w);
        MyEarningsActivity earnings = openEarnings();
        earnings.findViewById(R.id.tv_m_c_general_subtitle).performClick();
        // Launches the intent the earnings screen started, as a real navigation would.
        TakeoutRecordActivity a = TestSupport.launch(TestSupport.nextStarted(earnings));
        assertEquals("提现记录", text(a, R.id.tv_m_c_general_title));
        assertEquals("提现300币", row(a, R.id.pull_lv_takeout_record, 0, R.id.tv_takeout_record_title).getText().toString());
        assertEquals("2016-10-01 09:00:00", row(a, R.id.pull_lv_takeout_record, 0, R.id.tv_takeout_record_time).getText().toString());
        assertEquals("¥30", row(a, R.id.pull_lv_takeout_record, 0, R.id.tv_takeout_record_amount).getText().toString());
        assertEquals("深圳", row(a, R.id.pull_lv_takeout_record, 0, R.id.tv_takeout_record_bankname).getText().toString());
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.pull_lv_takeout_record)).getRefreshableView();
        // Exactly one row: the server lists only records whose userid is the caller's.
        assertEquals(1, lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
    }

    @Test
    public void takeoutRecordsListAllTwelveWithdrawals() throws Exception {
        // 12 records, more than the server's default page of 10; the records screen asks without a
        // page, so all come back.
        for (int i = 1; i <= 12; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("userid", "100001");
            w.addProperty("gethmoneynum", String.valueOf(100 * i));
            w.addProperty("getmoneynum", String.valueOf(10 * i));
            // Day i, so record 1 (100 H币) is the oldest.
            w.addProperty("getmoneytime", String.format("2016-10-%02d 09:00:00", i));
            w.addProperty("authbankaddress", "深圳");
            StubServer.state().getAsJsonArray("withdrawals").add(w);
        }
        MyEarningsActivity earnings = openEarnings();
        earnings.findViewById(R.id.tv_m_c_general_subtitle).performClick();
        TakeoutRecordActivity a = TestSupport.launch(TestSupport.nextStarted(earnings));
        // Waits for the first data row before counting.
        row(a, R.id.pull_lv_takeout_record, 0, R.id.tv_takeout_record_title);
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.pull_lv_takeout_record)).getRefreshableView();
        // All 12 arrive in one answer.
        assertEquals(12, lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        // The server sorts newest first, so the oldest record is the last row, at header count +
        // 11.
        View oldest = TestSupport.listRow(lv, lv.getHeaderViewsCount() + 11);
        assertEquals("提现100币", ((TextView) oldest.findViewById(R.id.tv_takeout_record_title)).getText().toString());
        assertEquals("2016-10-01 09:00:00", ((TextView) oldest.findViewById(R.id.tv_takeout_record_time)).getText().toString());
    }
}
