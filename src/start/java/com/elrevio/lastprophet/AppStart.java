/*
 * Drives the real launch sequence inside a JVM so that the home screen can be inspected without a
 * device. The splash activity is built from the launcher intent, and the main looper is pumped
 * until the splash starts another activity. That intent is then used to build MainActivity. Its
 * window is walked for chapter-name views, which are printed with the toolbar title, and then
 * drawn into an ARGB bitmap. NATIVE graphics mode is what lets draw() produce real pixels.
 */
package com.elrevio.lastprophet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its Android host: the manifest's launcher activity, its
 * database task, then the activity it opens, whose screen is printed and saved as
 * target/main-screen.png. Run by `mvn -q -Pstart test`; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start, resume and visible.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        // Polls at most 600 times at 50 ms each, about 30 seconds, and stops as soon as the splash
        // has started an activity.
        for (int i = 0; i < 600 && next == null; i++) {
            Thread.sleep(50);
            // Runs whatever has been posted to the main looper before the check.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Built from the intent the splash started, so MainActivity receives its extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A further idle lets posted work finish before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = main.getWindow().getDecorView();
        System.out.println("Toolbar: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        print(screen);
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target must already exist or the
        // stream cannot open.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }

    private static void print(View view) {
        // Walks depth-first in child order, so names print in layout-tree order; a chapterName
        // view is printed and not descended into.
        if (view.getId() == R.id.chapterName) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
