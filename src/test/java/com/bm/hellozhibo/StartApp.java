/*
 * Drives the app from the splash screen through at most eight screens in Robolectric, then saves
 * the final window as an image. On each hop it runs the main looper briefly and prints the
 * activity's class name with the text TestSupport.collectText finds. It then polls for up to 8 s
 * of real time for a newly started activity and opens it with TestSupport.launch. The walk stops
 * early as soon as a screen starts nothing.
 */
package com.bm.hellozhibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bm.hellozhibo.views.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * README 的启动命令（mvn test -Dtest=StartApp）：启动 stubs/server，在 Robolectric 中运行启动界面，
 * 跟随它打开的界面，打印每个界面的 activity 与可见文字，并把最后一屏存为 target/last-screen.png。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.server();
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cap of eight hops ends the walk even if screens keep starting one another.
        for (int hop = 0; hop < 8; hop++) {
            TestSupport.idle();
            StringBuilder text = new StringBuilder();
            TestSupport.collectText(a.getWindow().getDecorView(), text);
            System.out.println("== " + a.getClass().getName() + "\n   " + text);
            long end = System.currentTimeMillis() + 8000;
            // The loop polls in real time because network callbacks arrive from other threads;
            // peek leaves the intent queued, so getNextStartedActivity below still returns it.
            while (shadowOf(a).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next == null) break;
            a = TestSupport.launch(next);
        }
        View root = a.getWindow().getDecorView();
        // Math.max(1, …) keeps both sizes positive, because createBitmap rejects a zero width or
        // height, such as that of a window that was never laid out.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/last-screen.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/last-screen.png");
    }
}
