package com.vr9.cv62.tvl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Drives screens the way a user does: start, tap, let the app's threads and timers run. */
public final class TestSupport {

    /** Lets worker threads post their results, then runs the main looper the given time ahead. */
    public static void idle(long millis) {
        for (long t = 0; t <= millis; t += 100) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(500);
        return activity;
    }

    /** Taps the view with this id in the activity's window (an overlay dialog included). */
    public static void tap(Activity activity, int id) {
        idle(600);
        activity.getWindow().getDecorView().findViewById(id).performClick();
        idle(600);
    }

    /** The clickable view that shows this text (a banner page, a list row, a tab). */
    public static View byText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void tapText(Activity activity, String text) {
        idle(600);
        byText(activity.getWindow().getDecorView(), text).performClick();
        idle(600);
    }

    /** The extras a size screen hands on (SpecificationFragment, HomeFragment, CommonSizeActivity). */
    public static void assertSize(Intent intent, Class<?> screen, int type, String title, int pixelWidth, int pixelHeight,
                                   int printWidth, int printHeight, String background, int printStandard) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", -1));
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(pixelWidth, intent.getIntExtra("pixelWidth", -1));
        assertEquals(pixelHeight, intent.getIntExtra("pixelHeight", -1));
        assertEquals(printWidth, intent.getIntExtra("printWidth", -1));
        assertEquals(printHeight, intent.getIntExtra("printHeight", -1));
        assertEquals(background, intent.getStringExtra("background"));
        assertEquals(printStandard, intent.getIntExtra("printStandard", -1));
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A portrait test photo: a skin-coloured oval (a face) on a plain background, written as JPEG. */
    public static File facePhoto(File dir, int background, int faces) throws Exception {
        int w = 300, h = 400;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(background);
        for (int f = 0; f < faces; f++) {
            int cx = w * (2 * f + 1) / (2 * faces), cy = h / 3, rx = w / (3 * faces), ry = h / 6;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    double dx = (x - cx) / (double) rx, dy = (y - cy) / (double) ry;
                    if (dx * dx + dy * dy <= 1 || (y > cy + ry && Math.abs(x - cx) < rx * 1.6)) {
                        bmp.setPixel(x, y, y > cy + ry ? 0xff333366 : 0xfff0c8a0);
                    }
                }
            }
        }
        File file = new File(dir, "photo-" + faces + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    private TestSupport() {
    }
}
