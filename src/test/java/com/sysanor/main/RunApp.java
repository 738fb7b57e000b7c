package com.sysanor.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.sysanor.main.ui.welcome.ActivityFirstLaunch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric as Android would — App, then the launcher activity, its looper
 * run forward — against the backend stand-in, and shows each screen it reaches: its text on the
 * console and its picture in target/screen-N.png. Not a test; run it with
 * `mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Phone phone = Phone.start();
        show(phone, 1);
        phone.run(2100);
        show(phone, 2);
        if (phone.top() instanceof ActivityFirstLaunch) {
            // On a first install the guide shows; a tap on its last page opens the tabs.
            View pager = phone.view(R.id.viewPager);
            ((ViewPager) pager).setCurrentItem(2);
            pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
            phone.run(1000);
            show(phone, 3);
        }
    }

    private static void show(Phone phone, int n) throws Exception {
        View root = phone.top().getWindow().getDecorView();
        System.out.println("== screen " + n + ": " + phone.top().getClass().getSimpleName());
        System.out.print(phone.screenText());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
