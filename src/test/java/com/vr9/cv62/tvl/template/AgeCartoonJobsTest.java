/*
 * Robolectric tests for the age-change and cartoon-face flows. They reach AgeCameraActivity either
 * from the launcher's AI tab through aiEntry, or directly after writing the three mode prefs in
 * camera(). shoot then takes and confirms a photo, and the tests check the next screen along with
 * what landed in AppCache and PrefsUtil. setUp clears isPro, so each test starts as a non-paying
 * user, and only the last test switches it on. differ compares a single pixel of two images as a
 * cheap sign that the service changed the photo.
 */
package com.vr9.cv62.tvl.template;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import app.common.AppCache;
import app.common.AppUtil;
import app.common.PrefsUtil;

import static com.vr9.cv62.tvl.template.TemplateJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Age change and cartoon face from the launcher, and the one-free-call-per-mode rule they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AgeCartoonJobsTest {

    @Before
    public void setUp() throws Exception {
        // Starts the stub web services, grants camera and storage permissions, mounts storage and
        // puts a face picture path into the camera.picture property.
        device();
        PrefsUtil.putBoolean("isPro", false);
    }

    /** The prefs MainActivity.onAiItemSelected sets for 一起变老 / 回到小时候 / 漫画脸, then the camera screen. */
    static AgeCameraActivity camera(boolean age, boolean old) {
        PrefsUtil.putBoolean("isAgeChange", age);
        // isMFFace is always the opposite of isAgeChange, so exactly one of the two modes is
        // selected.
        PrefsUtil.putBoolean("isMFFace", !age);
        PrefsUtil.putBoolean("intoAgeIsOld", old);
        return TestSupport.start(AgeCameraActivity.class, new Intent());
    }

    static Intent shoot(AgeCameraActivity camera) {
        tap(camera, R.id.iv_camera_take);
        // Capture is asynchronous; waitUntil polls at most 100 times with 100 ms idles and does
        // not fail on timeout, so a stuck capture shows up only in later assertions.
        waitUntil(() -> camera.capturedBitmap != null);
        tap(camera, R.id.iv_camera_take_over);
        // The confirm tap leads to the service call before the next screen starts, hence a second
        // wait for a started activity.
        waitUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
        return TestSupport.nextStarted(camera);
    }

    static boolean differ(byte[] a, byte[] b) {
        Bitmap x = BitmapFactory.decodeByteArray(a, 0, a.length), y = BitmapFactory.decodeByteArray(b, 0, b.length);
        // Samples the horizontal centre, a third of the way down; on a 300 by 400 bitmap that is
        // pixel (150, 133). Two images that differ elsewhere can still match at this one point.
        return x.getPixel(x.getWidth() / 2, x.getHeight() / 3) != y.getPixel(y.getWidth() / 2, y.getHeight() / 3);
    }

    // From the launcher, the AI tab's 一起变老 → camera → photo → the service ages it → AgeChangeActivity → save → SaveActivity
    @Test
    public void agedPhotoIsShownAndSaved() throws Exception {
        Intent next = shoot(aiEntry(R.id.cl_home_3, AgeCameraActivity.class));
        assertEquals(AgeChangeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(differ(AppCache.photoBytes, AppCache.resultImageBytes));
        AgeChangeActivity change = TestSupport.start(AgeChangeActivity.class, next);
        // assertSame checks that the ImageView shows the very ageBitmap1 object, not just an equal
        // picture.
        assertSame(change.ageBitmap1, ((android.graphics.drawable.BitmapDrawable) change.iv_bg.getDrawable()).getBitmap());
        // The free call needs no reward, so the ad overlay stays hidden.
        assertEquals(View.INVISIBLE, change.cl_ad.getVisibility());

        tap(change, R.id.iv_save);
        waitUntil(() -> shadowOf(change).peekNextStartedActivity() != null);
        started(change, SaveActivity.class);
        // The age-change save records 18 in saveItem, while the cartoon flow records 19, so this
        // value tells which screen saved.
        assertEquals(18, PrefsUtil.getInt("saveItem", 0));
        assertTrue(saved().exists());
    }

    // From the launcher, the AI tab's 漫画脸 → camera → photo → the service draws it → CartoonFaceActivity → save → SaveActivity
    @Test
    public void cartoonFaceIsShownAndSaved() throws Exception {
        Intent next = shoot(aiEntry(R.id.cl_home_2, AgeCameraActivity.class));
        assertEquals(CartoonFaceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(differ(AppCache.photoBytes, AppCache.resultImageBytes));
        CartoonFaceActivity cartoon = TestSupport.start(CartoonFaceActivity.class, next);
        assertNotNull(cartoon.resultBitmap);
        assertEquals(View.VISIBLE, cartoon.iv_save.getVisibility());

        tap(cartoon, R.id.iv_save);
        waitUntil(() -> shadowOf(cartoon).peekNextStartedActivity() != null);
        started(cartoon, SaveActivity.class);
        assertEquals(19, PrefsUtil.getInt("saveItem", 0));
    }

    @Test
    public void oneFreeCallPerModeThenTheResultWaitsBehindTheRewardAd() {
        // 回到小时候 was used once: no call, the result screen opens blurred behind the ad overlay
        PrefsUtil.putBoolean("asz1a1z6c", true);
        // With that flag already set, the 回到小时候 shoot makes no call, so no result bytes appear.
        Intent next = shoot(camera(true, false));
        assertNull(AppCache.resultImageBytes);
        AgeChangeActivity change = TestSupport.start(AgeChangeActivity.class, next);
        assertEquals(View.VISIBLE, change.cl_ad.getVisibility());
        assertEquals(View.INVISIBLE, change.iv_save.getVisibility());
        tap(change, R.id.cl_ad);
        // Tapping the overlay runs the reward flow; only after it does ageBitmap1 get filled, and
        // then the overlay hides and save shows.
        waitUntil(() -> change.ageBitmap1 != null);
        assertEquals(View.INVISIBLE, change.cl_ad.getVisibility());
        assertEquals(View.VISIBLE, change.iv_save.getVisibility());

        // the other modes keep their own free call: 一起变老 and 漫画脸 still call the service
        assertNotNull(shootAndResult(true, true));
        assertTrue(PrefsUtil.getBoolean("aswf1a3f", false));
        assertNotNull(shootAndResult(false, false));
        assertTrue(PrefsUtil.getBoolean("dsgxv", false));
        // A second cartoon shoot, after its flag was set by the first, yields no result.
        assertNull(shootAndResult(false, false));

        // a paid user always gets the call, here from the album picker
        PrefsUtil.putBoolean("isPro", true);
        PrefsUtil.putBoolean("isAgeChange", true);
        PrefsUtil.putBoolean("isMFFace", false);
        // Cleared so the non-null check at the end can only come from this album call.
        AppCache.resultImageBytes = null;
        AgePhotoActivity album = TestSupport.start(AgePhotoActivity.class, new Intent());
        // Calls processAgePhoto directly with the camera picture path instead of picking a tile in
        // the album grid.
        album.processAgePhoto(System.getProperty("camera.picture"));
        waitUntil(() -> shadowOf(album).peekNextStartedActivity() != null);
        started(album, AgeChangeActivity.class);
        assertNotNull(AppCache.resultImageBytes);
    }

    /**
     * Returns whatever AppCache.resultImageBytes holds after the shoot; nothing here clears it
     * beforehand.
     */
    static byte[] shootAndResult(boolean age, boolean old) {
        shoot(camera(age, old));
        return AppCache.resultImageBytes;
    }
}
