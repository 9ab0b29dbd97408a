package com.SyraLor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.SyraLor.R;
import com.SyraLor.activity.MainActivity;
import com.SyraLor.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a user opens it (not a test; run with mvn -B test -Dtest=StartApp): the
 * backend stand-in, the sample client signed in, MainActivity launched; prints the texts on
 * screen and saves target/start.png. -Dtab=N opens the home screen's tab N (0: My SIP,
 * 1: Actionable, 2: Recommendations).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = TestApp.startBackend();
        TestApp.signIn();
        // setup runs create, start, resume and makes the screen visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.main_pager)).setCurrentItem(Integer.getInteger("tab", 0));
        // Gives the replies time to arrive and fill the screen.
        TestApp.idleFor(3000);
        Activity shown = activity;
        // a screen the app opened on top, such as the maintenance screen, is what the user sees
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Only this app's screens can be built here, so intents for other apps are skipped.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                TestApp.idleFor(1000);
            }
        }
        View screen = shown.getWindow().getDecorView();
        for (String text : TestApp.shownTexts(screen)) {
            System.out.println("screen: " + text);
        }
        // createBitmap throws on a width or height of 0, so the window must have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; the "target" folder must exist, or the stream fails
        // to open.
        File png = new File("target", "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        backend.stop();
    }
}
