package com.vr9.cv62.tvl;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (README): runs the app under Robolectric.
 * -Dstart=activity class (default: the manifest's launcher), -Dextras=key=value,... (string extras),
 * -Dtaps=view id names in order ("back" presses back), -Dshots=folder for the PNGs (default target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {
    private static final String PKG = "com.vr9.cv62.tvl";
    private final Deque<Activity> stack = new ArrayDeque<>();
    private int screen;

    @Test
    public void run() throws Exception {
        stubserver.StubServer.start();
        // the device: permissions granted, shared storage mounted with the album folders in it
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        String start = System.getProperty("start", "");
        Intent intent;
        if (start.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG);
            intent.setComponent(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).getComponentInfo().getComponentName());
        } else {
            intent = new Intent().setComponent(new ComponentName(PKG, start.startsWith(".") ? PKG + start : start));
        }
        for (String kv : split(System.getProperty("extras", ""))) {
            int eq = kv.indexOf('=');
            intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        launch(intent);
        for (String tap : split(System.getProperty("taps", ""))) {
            Activity top = stack.peek();
            if (tap.equals("back")) {
                top.onBackPressed();
            } else {
                View view = find(top, tap);
                if (view == null) {
                    System.out.println("!! no visible view " + tap + " on " + top.getClass().getSimpleName());
                    continue;
                }
                System.out.println(">> tap " + tap);
                view.performClick();
            }
            settle();
        }
    }

    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        stack.push(activity);
        settle();
    }

    /** Runs what the main looper has (timers included), follows started activities and finished ones, prints the screen. */
    private void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Activity top = stack.peek();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(PKG)) {
                print(top);
                launch(next);
                return;
            }
            if (next != null) {
                System.out.println(">> intent " + next);
            }
            while (top != null && top.isFinishing() && stack.size() > 1) {
                stack.pop();
                Activity back = stack.peek();
                shadowOf(back).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                top = back;
            }
        }
        print(stack.peek());
    }

    private void print(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : "") + ": " + texts);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            File dir = new File(System.getProperty("shots", "target/screens"));
            dir.mkdirs();
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File out = new File(dir, String.format("%02d-%s.png", ++screen, activity.getClass().getSimpleName()));
            try (FileOutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("   " + out);
        }
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", PKG);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        return visible(activity.getWindow().getDecorView(), id);
    }

    /** The last shown view with this id (an overlay added on top wins over the screen below). */
    private static View visible(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        View found = view.getId() == id ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = visible(((ViewGroup) view).getChildAt(i), id);
                if (v != null) {
                    found = v;
                }
            }
        }
        return found;
    }

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String p : s.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

}
