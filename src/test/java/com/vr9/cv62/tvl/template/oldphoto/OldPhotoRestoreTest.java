/*
 * Runs the old-photo restore flow under Robolectric against a generated faded image. It checks
 * that the first conversion happens at once, that later ones wait for a reward ad unless the user
 * is VIP, and that the saved file matches the picture shown. setUp writes the image to a temp PNG,
 * puts its path in the "album" and "camera.picture" system properties, and clears
 * AdGate.loadingDialog so that each test can tell whether an ad ran. Expected pictures are rebuilt
 * with convert, then compared pixel for pixel with what an ImageView holds, through shown and
 * assertSamePixels.
 */
package com.vr9.cv62.tvl.template.oldphoto;

import android.Manifest;


import android.content.Intent;


import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vr9.cv62.tvl.AppRunner;
import com.vr9.cv62.tvl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.camera.config.CameraSettings;
import app.camera.mode.CaptureMode;
import app.common.AdGate;
import app.common.AppCache;
import app.common.AppUtil;
import app.common.ImageProcessor;
import app.common.PrefsUtil;
import app.photo.api.PhotoConverter;

import static com.vr9.cv62.tvl.SplashActivityTest.next;
import static com.vr9.cv62.tvl.TestSupport.idle;
import static com.vr9.cv62.tvl.TestSupport.nextStarted;
import static com.vr9.cv62.tvl.TestSupport.start;
import static com.vr9.cv62.tvl.TestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.vr9.cv62.tvl.template.TemplateJobsTest.aiEntry;
import static com.vr9.cv62.tvl.template.TemplateJobsTest.saved;
import static org.robolectric.Shadows.shadowOf;

/** Old photo restore: (from the launcher) album or camera → convert → OldPhotoActivity → SaveTwoActivity; one free conversion, then a reward ad. */
@RunWith(RobolectricTestRunner.class)
public class OldPhotoRestoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Absolute path of the temp PNG; each test gets a new tmp folder, so setUp replaces this
     * before every test.
     */
    private static String albumFile;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a faded brown print: every pixel within a narrow band of brightness
        Bitmap bmp = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 60; x++) {
                // Since % binds before +, v runs from 110 to 149: the top half cycles along x and
                // the bottom half along y, so (0,0) gives 110 and (39,0) gives 149, the darkest
                // and brightest pixels asserted later.
                int v = 110 + (y < 40 ? x : y) % 40;
                // Red is v+20 and blue v-20, a brownish tint; for example v=110 gives (130,110,90)
                // and v=149 gives (169,149,129), all inside 0..255.
                bmp.setPixel(x, y, 0xff000000 | (v + 20) << 16 | v << 8 | (v - 20));
            }
        }
        File file = tmp.newFile("old.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so decoding the file gives back exactly these pixels.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        albumFile = file.getAbsolutePath();
        System.setProperty("album", albumFile);
        // Registers AppRunner.Album under the MediaStore authority, so media-store queries in the
        // test reach it.
        Robolectric.setupContentProvider(AppRunner.Album.class, MediaStore.AUTHORITY);
        // Cleared so that the later assertNotNull and assertNull checks show whether an ad was
        // requested during this test.
        AdGate.loadingDialog = null;
        CameraSettings.getInstance().captureMode = CaptureMode.PICTURE;
        // The Camera1Controller stub's takePicture hands this file's bytes to its preview
        // listener, so a camera shot yields the same picture as the album.
        System.setProperty("camera.picture", albumFile);
    }

    @After
    public void tearDown() {
        // With the property gone, the camera stub captures nothing for any later test in the same
        // JVM that does not set it again.
        System.clearProperty("camera.picture");
    }

    // From the launcher, the AI tab's 老照片修复 → (its reward ad) → album → the old photo → restored at once (the one free
    // conversion) → OldPhotoActivity → save → SaveTwoActivity
    @Test
    public void albumPhotoIsRestoredShownAndSaved() throws Exception {
        AllPhotoTwoActivity album = aiEntry(R.id.cl_home_5, AllPhotoTwoActivity.class);
        // The ad opened by the entry itself; the identity check at the end proves that the free
        // conversion shows no further ad.
        Object entryAd = AdGate.loadingDialog;
        album.rc_all_photo.getChildAt(0).performClick();
        OldPhotoActivity old = next(album, OldPhotoActivity.class);
        assertTrue(old.getIntent().getBooleanExtra("doing", false));
        // The flag under this key marks the free conversion as spent; the second test sets it up
        // front to start locked.
        assertTrue(PrefsUtil.getBoolean("AllPhotoTwoActivity", false));

        // The expected result goes through the same converter, so this checks that the screen
        // shows the converter's output unaltered.
        Bitmap restored = convert(BitmapFactory.decodeFile(albumFile));
        assertSamePixels(restored, shown(old.iv_bg));
        // the faded print's darkest and brightest points now reach black and white
        assertEquals(0xff000000, restored.getPixel(0, 0));
        assertEquals(0xffffffff, restored.getPixel(39, 0));
        // The frame keeps the source's 60 by 80 width-to-height ratio.
        assertEquals("60:80", ((ConstraintLayout.LayoutParams) old.flRoot.getLayoutParams()).dimensionRatio);
        assertEquals(View.GONE, old.cl_ad.getVisibility());
        // no reward ad after the entry's
        assertSame(entryAd, AdGate.loadingDialog);

        tap(old, R.id.iv_save);
        SaveTwoActivity result = next(old, SaveTwoActivity.class);
        File saved = saved();
        // The bytes on disk equal AppCache.photoBytes, and the decoded file has the size of
        // flRoot, the frame the picture is shown in.
        assertArrayEquals(AppCache.photoBytes, Files.readAllBytes(saved.toPath()));
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(old.flRoot.getWidth(), file.getWidth());
        assertEquals(old.flRoot.getHeight(), file.getHeight());
        assertSamePixels(file, shown(result.iv_photo));
        assertEquals(View.VISIBLE, result.cl_cancel_water.getVisibility());
    }

    @Test
    public void secondConversionNeedsTheRewardAdUnlessVip() throws Exception {
        // Starts with the free conversion already used, so the album pick yields a locked intent.
        PrefsUtil.putBoolean("AllPhotoTwoActivity", true);
        Intent locked = pickFromAlbum(3500);
        assertFalse(locked.getBooleanExtra("doing", true));
        assertEquals(albumFile, locked.getStringExtra("oldPhoto"));

        OldPhotoActivity old = start(OldPhotoActivity.class, locked);
        assertEquals(View.VISIBLE, old.cl_ad.getVisibility());
        assertEquals(View.GONE, old.iv_save.getVisibility());
        // The reward ad stub posts its callbacks on the main looper, so idle lets the ad show and
        // close as watched before the picture is checked.
        tap(old, R.id.cl_ad);
        idle(1000);
        assertNotNull(AdGate.loadingDialog);
        assertSamePixels(convert(BitmapFactory.decodeFile(albumFile)), shown(old.iv_bg));
        assertEquals(View.VISIBLE, old.iv_save.getVisibility());

        // a VIP converts again at once, and unlocks a locked picture without an ad
        PrefsUtil.putBoolean("isPro", true);
        AdGate.loadingDialog = null;
        // With isPro set, the pick converts at once even though the free conversion is spent.
        assertTrue(pickFromAlbum(1000).getBooleanExtra("doing", false));
        // Reuses the locked intent (doing=false) to show that a VIP's cl_ad tap unlocks the
        // picture without setting an ad dialog.
        OldPhotoActivity vip = start(OldPhotoActivity.class, locked);
        tap(vip, R.id.cl_ad);
        idle(1000);
        assertNull(AdGate.loadingDialog);
        assertSamePixels(convert(BitmapFactory.decodeFile(albumFile)), shown(vip.iv_bg));
    }

    @Test
    public void cameraPhotoSharesTheOneFreeConversion() throws Exception {
        // Robolectric gives each test fresh preferences, so this first shot gets the free
        // conversion.
        AgeCameraTwoActivity camera = takePhoto(1000);
        Intent open = nextStarted(camera);
        assertTrue(open.getBooleanExtra("doing", false));
        assertSamePixels(convert(camera.capturedBitmap), shown(start(OldPhotoActivity.class, open).iv_bg));

        // The first shot spent the free conversion, so this shot is locked too: album and camera
        // share one allowance.
        camera = takePhoto(3500);
        Intent locked = nextStarted(camera);
        assertFalse(locked.getBooleanExtra("doing", true));
    }

    private static Intent pickFromAlbum(long wait) {
        AllPhotoTwoActivity album = start(AllPhotoTwoActivity.class, new Intent());
        album.rc_all_photo.getChildAt(0).performClick();
        // Lets the work posted after the click run before the next started intent is read.
        idle(wait);
        return nextStarted(album);
    }

    private static AgeCameraTwoActivity takePhoto(long wait) throws InterruptedException {
        AgeCameraTwoActivity camera = start(AgeCameraTwoActivity.class, new Intent());
        tap(camera, R.id.iv_camera_take);
        Thread.sleep(600); // the screen drops taps closer than 600 ms on the wall clock
        tap(camera, R.id.iv_camera_take_over);
        idle(wait);
        return camera;
    }

    private static Bitmap convert(Bitmap picture) {
        // Goes from Bitmap to bytes to Base64, through PhotoConverter, and decodes the result back
        // to a Bitmap.
        return AppUtil.decodeBitmap(PhotoConverter.convertPhoto(ImageProcessor.toBase64(AppUtil.bitmapToBytes(picture))));
    }

    private static Bitmap shown(ImageView view) {
        // Throws ClassCastException if the view holds a drawable that is not a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void assertSamePixels(Bitmap expected, Bitmap actual) {
        // Sizes are checked first, so a smaller actual bitmap fails cleanly instead of throwing in
        // getPixels; after that every ARGB value must match exactly.
        int w = expected.getWidth(), h = expected.getHeight();
        assertEquals(w, actual.getWidth());
        assertEquals(h, actual.getHeight());
        int[] a = new int[w * h], b = new int[w * h];
        expected.getPixels(a, 0, w, 0, 0, w, h);
        actual.getPixels(b, 0, w, 0, 0, w, h);
        assertArrayEquals(a, b);
    }
}
