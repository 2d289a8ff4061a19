package com.vr9.cv62.tvl.template;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TestSupport;
import com.vr9.cv62.tvl.fragment.TemplateFragment;
import com.vr9.cv62.tvl.template.bean.TemplateData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ad.callback.TemplateRepository;
import app.common.AdGate;
import app.common.AppUtil;
import app.common.PrefsUtil;

import static com.vr9.cv62.tvl.SplashActivityTest.next;
import static com.vr9.cv62.tvl.SplashActivityTest.openApp;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Template photo and template share from the launcher, and the template import and VIP unlock rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TemplateJobsTest {

    @Before
    public void setUp() throws Exception {
        device();
    }

    /** The templates as the template tab's thread syncs them once the launcher's consent allowed it. */
    static void synced() {
        PrefsUtil.putBoolean("allowInit", true);
        new TemplateFragment().syncTemplates();
    }

    /** The device the jobs run on: the web services, permissions granted, storage mounted, a face photo in the camera. */
    static void device() throws Exception {
        stubserver.StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device: shared storage mounted, the album folders inside it (FileProvider's external-path)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // FileProvider caches its roots statically; each test has its own storage folder
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        File photo = TestSupport.facePhoto(RuntimeEnvironment.getApplication().getCacheDir(), Color.WHITE, 1);
        System.setProperty("camera.picture", photo.getPath());
    }

    /** The picture the last save wrote. */
    public static File saved() {
        return new File(AppUtil.getSaveDir() + "/shard/" + PrefsUtil.getString("mattingSaveFileName", ""));
    }

    static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            TestSupport.idle(100);
        }
    }

    /** A tap as a user makes it: the screens ignore taps within 500-600 ms (wall clock) of the last one. */
    static void tap(android.app.Activity activity, int id) {
        pause();
        TestSupport.tap(activity, id);
    }

    static void pause() {
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static Intent started(android.app.Activity from, Class<?> cls) {
        Intent next = TestSupport.nextStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A first start (its consent allows the template sync) → the template tab → once synced, the first featured template. */
    static TemplateDetailActivity featuredTemplate() throws Exception {
        MainActivity main = openApp(true);
        tap(main, R.id.rl_main_setting);
        waitUntil(() -> main.templateFragment.dataReady);
        tap(main, R.id.iv_template_1);
        return shown(next(main, TemplateDetailActivity.class));
    }

    /** Waits until the detail screen's pages are shown. */
    static TemplateDetailActivity shown(TemplateDetailActivity detail) {
        waitUntil(() -> detail.mRecyclerView.findViewById(R.id.tv_make_up_identical) != null);
        TestSupport.idle(800);
        return detail;
    }

    /** Detail page "make" → album → camera tile → photo taken and confirmed; returns the camera screen. */
    static CameraTActivity make(TemplateDetailActivity detail, int position) {
        pause();
        detail.mRecyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_make_up_identical).performClick();
        return takePhoto(next(detail, AllPhotoActivity.class));
    }

    /** From the launcher (a returning user): the AI tab → the entry (after its reward ad) → the screen it opens. */
    public static <T extends android.app.Activity> T aiEntry(int entry, Class<T> screen) throws Exception {
        MainActivity main = openApp(false);
        TestSupport.tap(main, R.id.rl_dress_up);
        TestSupport.tap(main, entry);
        return next(main, screen);
    }

    /** Album → camera tile → photo taken and confirmed; returns the camera screen. */
    static CameraTActivity takePhoto(AllPhotoActivity album) {
        tap(album, R.id.tv_camera);
        CameraTActivity camera = TestSupport.start(CameraTActivity.class, started(album, CameraTActivity.class));
        tap(camera, R.id.iv_camera_take);
        waitUntil(() -> camera.capturedBitmap != null);
        tap(camera, R.id.iv_camera_take_over);
        return camera;
    }

    // A first start → the template tab → the first featured template → "make" → album → camera → photo → TemplateActivity
    // places it in the template → save → SaveActivity, the composed picture saved: the photo shows in the template's window
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the composed picture is the drawn screen
    public void templatePhotoIsComposedAndSaved() throws Exception {
        TemplateDetailActivity detail = featuredTemplate();
        assertEquals("热门", detail.getIntent().getStringExtra("classes"));
        assertEquals(0, detail.getIntent().getIntExtra("position", -1));
        // the hot list was built once
        assertFalse(PrefsUtil.getBoolean("initPopularData2", true));
        CameraTActivity camera = make(detail, 0);
        if (PrefsUtil.getBoolean("mattingIntoVip", false)) {
            // the featured list is shuffled; a VIP template first asks for its reward ad, which the user watches
            tap(camera, R.id.tv_to_see);
        }
        TemplateActivity template = next(camera, TemplateActivity.class);
        waitUntil(() -> template.puzzleView != null && template.iv_mb.getDrawable() != null);
        TemplateData data = template.templateData;
        assertEquals(LitePal.where("classes = ?", "热门").find(TemplateData.class).get(0).getName(), data.getName());
        assertEquals(1, template.puzzleView.pieces.size());

        tap(template, R.id.iv_save);
        waitUntil(() -> shadowOf(template).peekNextStartedActivity() != null);
        started(template, SaveActivity.class);
        assertEquals(6, PrefsUtil.getInt("saveItem", 0));
        Bitmap composed = BitmapFactory.decodeFile(saved().getPath());
        int w = composed.getWidth(), h = composed.getHeight();
        assertNotEquals(composed.getPixel((int) (data.getX() * w / 2), (int) (data.getY() * h / 2)),
                composed.getPixel((int) ((data.getX() + data.getWidth() / 2) * w), (int) ((data.getY() + data.getHeight() / 2) * h)));
    }

    // A first start → the template tab → the first featured template → share → the preview as a content URI in the chooser
    @Test
    public void templatePreviewIsSharedAsContentUri() throws Exception {
        TemplateDetailActivity detail = featuredTemplate();
        tap(detail, R.id.tv_share);
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);

        Intent chooser = TestSupport.nextStarted(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.vr9.cv62.tvl.fileprovider", uri.getAuthority());
        try (InputStream in = detail.getContentResolver().openInputStream(uri)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void templatesAreImportedFromTheRemoteJsonOncePerVersion() {
        synced();
        List<TemplateData> fresh = LitePal.where("classes = ?", "清新少女").find(TemplateData.class);
        assertEquals(2, fresh.size());
        assertFalse(fresh.get(0).isVip());
        assertTrue(fresh.get(1).isVip());
        assertEquals(0.15f, fresh.get(0).getY(), 1e-6);
        assertEquals("http://media.example/templates/qx_1.png", fresh.get(0).getUrl());
        // remote class names are mapped to the app's tabs
        assertEquals(2, LitePal.where("classes = ?", "杂志大片").find(TemplateData.class).size());
        assertEquals(2, LitePal.where("classes = ?", "复古文艺").find(TemplateData.class).size());
        assertEquals(2, LitePal.where("classes = ?", "暗调").find(TemplateData.class).size());
        assertEquals(0, LitePal.where("classes = ?", "时尚画报").find(TemplateData.class).size());

        // the same MaterialupdateVersion imports nothing again; another one replaces the rows
        new TemplateFragment().syncTemplates();
        assertEquals(16, LitePal.findAll(TemplateData.class).size());
        PrefsUtil.putString("TemplateUpdateVersion", "0");
        new TemplateFragment().syncTemplates();
        assertEquals(16, LitePal.findAll(TemplateData.class).size());
        assertEquals("1", PrefsUtil.getString("TemplateUpdateVersion", ""));
    }

    @Test
    public void vipTemplateNeedsTheRewardAndStaysOpenForFourMinutes() {
        synced();
        CameraTActivity camera = make(shown(TestSupport.start(TemplateDetailActivity.class,
                new Intent().putExtra("classes", "清新少女").putExtra("position", 1))), 1);
        assertTrue(PrefsUtil.getBoolean("mattingIntoVip", false));
        assertNull(TestSupport.nextStarted(camera));
        TemplateData vip = LitePal.where("name = ?", "清新少女2").findFirst(TemplateData.class);
        assertFalse(AdGate.isTemplateAllowed(vip));

        tap(camera, R.id.tv_to_see);
        waitUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
        started(camera, TemplateActivity.class);
        vip = LitePal.where("name = ?", "清新少女2").findFirst(TemplateData.class);
        assertTrue(AdGate.isTemplateAllowed(vip));
        assertFalse(PrefsUtil.getBoolean("mattingIntoVip", true));

        TemplateRepository.updateTemplateTime("清新少女2", System.currentTimeMillis() - 5 * 60 * 1000);
        vip = LitePal.where("name = ?", "清新少女2").findFirst(TemplateData.class);
        assertFalse(AdGate.isTemplateAllowed(vip));
        // a paid user needs no unlock
        PrefsUtil.putBoolean("isPro", true);
        assertTrue(AdGate.isTemplateAllowed(vip));
        PrefsUtil.putBoolean("isPro", false);
    }
}
