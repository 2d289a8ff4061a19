package com.vr9.cv62.tvl;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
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
 * -Dstart=activity class (default: the manifest's launcher), -Dextras=key=value,... (string extras; i:key=value an int),
 * -Dcache.photoBytes=file (AppCache.photoBytes, as CropActivity hands it to PhotoEditActivity),
 * -Dtaps=view id names (or shown texts) in order ("back" presses back, "open:.Activity" opens a screen, "swipe:list_id" swipes
 * the list's first row open and taps its menu), -Dshots=folder for the PNGs (default target/screens),
 * -Dalbum=picture files the phone's MediaStore lists. The permissions the manifest asks for are granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {
    private static final String PKG = "com.vr9.cv62.tvl";
    private final Deque<Activity> stack = new ArrayDeque<>();
    private int screen;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        stubserver.StubServer.start();
        // frames come as the clock moves, so an endless view animation (e.g. a pulsing guide) cannot hold the looper at one instant
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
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
            if (kv.startsWith("i:")) {
                intent.putExtra(kv.substring(2, eq), Integer.parseInt(kv.substring(eq + 1)));
            } else {
                intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
        if (!System.getProperty("cache.photoBytes", "").isEmpty()) {
            app.common.AppCache.photoBytes = java.nio.file.Files.readAllBytes(new File(System.getProperty("cache.photoBytes")).toPath());
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(PKG, PackageManager.GET_PERMISSIONS).requestedPermissions);
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        // as on a phone: external storage is mounted, and the public folders (DCIM...) lie in its root (FileProvider's external-path)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        launch(intent);
        for (String tap : split(System.getProperty("taps", ""))) {
            Activity top = stack.peek();
            if (tap.equals("back")) {
                System.out.println(">> back");
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (tap.startsWith("open:")) {
                // the user opens another screen of the app (e.g. history from the home screen)
                launch(new Intent().setComponent(new ComponentName(PKG, PKG + tap.substring(5))));
                continue;
            } else if (tap.startsWith("swipe:")) {
                // the user swipes the list's first row open and taps the first button of its menu
                com.yanzhenjie.recyclerview.SwipeRecyclerView list = (com.yanzhenjie.recyclerview.SwipeRecyclerView) find(top, tap.substring(6));
                System.out.println(">> swipe " + tap.substring(6));
                list.smoothOpenRightMenu(0);
                settle();
                ((ViewGroup) list.getChildAt(0).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
            } else {
                View view = find(top, tap);
                if (view == null) {
                    System.out.println("!! no visible view " + tap + " on " + top.getClass().getSimpleName());
                    continue;
                }
                System.out.println(">> tap " + tap);
                // as a touch: a view without a click listener passes it to the nearest parent with one
                while (!view.performClick() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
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
            // the system's permission prompt: the user allows
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                System.out.println(">> allow " + String.join(",", request.requestedPermissions));
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                continue;
            }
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
                // the screen below comes to the front again
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(back);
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
        View view = visible(activity.getWindow().getDecorView(), id);
        if (id == 0) { // a tap that names no id names a shown text (e.g. a banner page or a list row)
            view = TestSupport.byText(activity.getWindow().getDecorView(), idName);
        }
        return view;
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

    /** The phone's MediaStore: lists the -Dalbum files as pictures of the album "Camera". */
    public static class Album extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (String file : split(System.getProperty("album", ""))) {
                cursor.addRow(new Object[]{new File(file).getAbsolutePath(), "Camera"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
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
