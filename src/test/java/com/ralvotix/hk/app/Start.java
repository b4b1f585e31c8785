/*
 * Launches HomeTabActivity under Robolectric with native graphics on a 360 by 640 dp screen, after
 * backend() has started the backend once for the class. start() waits for the first screen to fill
 * and then idles the main looper for about two seconds so that late results can land. It then
 * prints every text on screen and draws the decor view into target/start.png.
 */
package com.ralvotix.hk.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralvotix.hk.app.ui.home.activity.HomeTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): the launcher activity under Robolectric against the backend stand-in.
 * Prints the texts on the screen and writes target/start.png. Not a test: run it with
 * mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Test
    public void start() throws Exception {
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // More than 12 texts on screen is taken as the sign that the first news has arrived.
        TestSupport.waitFor("the first news", () -> TestSupport.texts(root).size() > 12);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        System.out.println("---- on the screen ----");
        for (String text : TestSupport.texts(root)) {
            System.out.println(text);
        }
        // The bitmap takes the decor view's laid-out size; PNG is lossless, so the quality of 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screenshot: " + png.getAbsolutePath());
    }
}
