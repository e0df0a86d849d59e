/*
 * Checks the launch flow against StubServer's ad data. With ads present, the splash opens
 * AddActivity carrying the first served ad, and that ad's countdown then leads to
 * LoginHomeActivity. With the ads array emptied, the splash goes straight to LoginHomeActivity.
 * setUp calls TestSupport.server() before each test, so one test's edits to the server state are
 * not seen by the next.
 */
package com.bm.hellozhibo;

import android.content.Intent;
import android.widget.TextView;

import com.bm.hellozhibo.huangsw.activity.AddActivity;
import com.bm.hellozhibo.huangsw.afinal.bean.AddBean;
import com.bm.hellozhibo.views.LoginHomeActivity;
import com.bm.hellozhibo.views.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 启动：闪屏 → 服务器下发的广告（倒计时）→ 登录入口；无广告时直接去登录。 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void splashShowsServedAdThenLogin() throws Exception {
        // Confirms Robolectric built the app's own Application class, so its start-up code ran
        // before the splash.
        assertTrue(RuntimeEnvironment.getApplication() instanceof QavsdkApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toAd = TestSupport.nextStarted(splash);
        assertEquals(AddActivity.class.getName(), toAd.getComponent().getClassName());
        AddBean.ResultMapBean ad = (AddBean.ResultMapBean) toAd.getSerializableExtra("resultMapBean");
        // The expected image comes from element 0 of the server's "ads" array, so the splash must
        // pass on the first ad.
        String servedImg = StubServer.state().getAsJsonArray("ads").get(0).getAsJsonObject().get("adimg").getAsString();
        assertEquals(servedImg, ad.getAdimg());

        AddActivity add = TestSupport.launch(toAd);
        TextView countdown = add.findViewById(R.id.tv_add_cutdown_time);
        // 倒计时由真实时间的 Timer 驱动：显示的秒数在 0..adtimecount 之间
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("跳过 (\\d+) 秒").matcher(countdown.getText());
        assertTrue(countdown.getText().toString(), m.matches());
        int left = Integer.parseInt(m.group(1));
        // Any value up to adtimecount is accepted, because real time passes before the text is
        // read and the number may already have dropped.
        assertTrue(left >= 0 && left <= ad.getAdtimecount());
        Intent next = TestSupport.nextStarted(add);
        assertEquals(LoginHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noAdGoesStraightToLogin() {
        // asList() is a view backed by the JsonArray, so clearing it empties the server's live ads
        // list.
        StubServer.state().getAsJsonArray("ads").asList().clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = TestSupport.nextStarted(splash);
        assertEquals(LoginHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
