/*
 * Runs the app as a user would, with Robolectric as host. A stack of activity controllers holds
 * the screens, and its top is the one in front. Each tap from the taps property is applied, and
 * each affected screen is moved through its lifecycle. After every step the visible texts and page
 * URLs are printed and a 1080x1920 picture is saved. The screen tests also use layOut to settle
 * and size a screen.
 */
package com.quatetix.lotterysambadresult;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's start, Robolectric being its host here: launches MainActivity, then for each entry of
 * the system property "taps" presses back ("back") or clicks the visible view with that text.
 * Prints each screen and writes it as target/screens/N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        launch(new Intent(Intent.ACTION_MAIN).setClassName("com.quatetix.lotterysambadresult", MainActivity.class.getName()));
        show(0);
        String taps = System.getProperty("taps", "");
        int step = 0;
        // An empty property gives no taps, whereas splitting it would yield one empty tap. For
        // taps A,back there are two steps, saved as 1.png and 2.png after 0.png.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            Activity activity = stack.peek().get();
            System.out.println("> " + tap);
            if (tap.equals("back")) {
                activity.onBackPressed();
            } else if (!click(activity.getWindow().getDecorView(), tap)) {
                throw new AssertionError("No visible view with the text " + tap);
            }
            // Posted work must run before the checks below, so that a start or finish it causes is
            // seen.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // A finishing screen is popped and destroyed. A screen left behind by a new start is
            // paused and stopped, as a covered activity is.
            if (activity.isFinishing()) stack.pop().pause().stop().destroy();
            else if (started != null) stack.peek().pause().stop();
            // When a screen both finishes and starts another, as About does on back, the new
            // screen is pushed after the pop. If nothing was started and no screen is left, back
            // has closed the last screen.
            if (started != null) launch(started);
            else if (stack.isEmpty()) {
                System.out.println("The app has closed.");
                return;
            } else stack.peek().restart().resume();
            show(++step);
        }
    }

    private void launch(Intent intent) throws Exception {
        // The class is taken from the intent's component, so only explicit intents can be
        // followed.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private boolean click(View view, String text) {
        // Hidden views and all their children are skipped. The search goes depth first in child
        // order. A matching text whose click is not handled returns false, and the search goes on
        // with its siblings.
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Runs what the main thread has queued and lays the screen out as a 1080x1920 device would. */
    static View layOut(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    private void show(int step) throws Exception {
        Activity activity = stack.peek().get();
        View decor = layOut(activity);
        // Assumes that every screen is an AppCompatActivity with an action bar.
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        print(decor);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and each step overwrites any earlier
        // picture with the same number.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + step + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof WebView) System.out.println("  [page] " + ((WebView) view).getUrl());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
