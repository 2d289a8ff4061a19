package com.vr9.cv62.tvl.template;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.common.AppCache;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.PrefsUtil;

import static com.vr9.cv62.tvl.SplashActivityTest.next;
import static com.vr9.cv62.tvl.template.TemplateJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The result screen from the launcher (watermark-free picture after the reward, share), and the watermark branch of the effect screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SaveActivityTest {

    @Before
    public void setUp() throws Exception {
        device();
        PrefsUtil.putBoolean("isPro", false);
    }

    static int[] pixels(Bitmap bmp) {
        int[] out = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(out, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        return out;
    }

    // From the launcher, 一起变老 → photo → AgeChangeActivity → save (watermark on) → SaveActivity shows the saved picture;
    // share → that picture as a content URI; remove the watermark → after the reward ad the picture without it is saved and shown
    @Test
    public void savedPictureIsSharedAndTheWatermarkFreeOneSavedAfterTheReward() throws Exception {
        AgeChangeActivity change = TestSupport.start(AgeChangeActivity.class, AgeCartoonJobsTest.shoot(aiEntry(R.id.cl_home_3, AgeCameraActivity.class)));
        tap(change, R.id.iv_save);
        SaveActivity save = next(change, SaveActivity.class);
        File watermarked = saved();
        byte[] clean = AppCache.waterPhotoBytes;
        assertNotNull(clean);
        assertArrayEquals(pixels(BitmapFactory.decodeFile(watermarked.getPath())), pixels(((BitmapDrawable) save.iv_photo.getDrawable()).getBitmap()));
        assertEquals(View.VISIBLE, save.cl_cancel_water.getVisibility());

        tap(save, R.id.tv_more_share);
        Intent send = TestSupport.nextStarted(save).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = save.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(pixels(BitmapFactory.decodeFile(watermarked.getPath())), pixels(BitmapFactory.decodeStream(in)));
        }

        tap(save, R.id.cl_cancel_water);
        waitUntil(() -> !saved().equals(watermarked) && save.sv_save.scrollEnabled);
        int[] withoutMark = pixels(BitmapFactory.decodeByteArray(clean, 0, clean.length));
        assertArrayEquals(withoutMark, pixels(BitmapFactory.decodeFile(saved().getPath())));
        assertArrayEquals(withoutMark, pixels(((BitmapDrawable) save.iv_photo.getDrawable()).getBitmap()));
        assertEquals(View.INVISIBLE, save.cl_cancel_water.getVisibility());
        assertEquals(View.VISIBLE, save.tv_save.getVisibility());
    }

    // Watermark removal saves the watermark-free copy, not the shown picture. The launcher test cannot tell the two apart: both
    // are captures of the effect screen, which draw nothing in the tests' graphics mode; here they are two plain colours.
    @Test
    public void watermarkRemovalSavesTheCopyWithoutTheWatermark() throws Exception {
        Bitmap watermarked = plain(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(new File(AppUtil.getSaveDir() + "/shard/watermarked.png"))) {
            watermarked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PrefsUtil.putString("mattingSaveFileName", "watermarked.png");
        AppCache.photoBytes = AppUtil.bitmapToBytes(watermarked);
        AppCache.waterPhotoBytes = AppUtil.bitmapToBytes(plain(Color.BLUE));
        PrefsUtil.putBoolean("hasWater", true);
        PrefsUtil.putInt("saveItem", 2);
        SaveActivity save = TestSupport.start(SaveActivity.class, new Intent());
        assertEquals(Color.GRAY, ((BitmapDrawable) save.iv_photo.getDrawable()).getBitmap().getPixel(45, 60));

        tap(save, R.id.cl_cancel_water);
        waitUntil(() -> !PrefsUtil.getString("mattingSaveFileName", "").equals("watermarked.png") && save.sv_save.scrollEnabled);
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(saved().getPath()).getPixel(45, 60));
        assertEquals(Color.BLUE, ((BitmapDrawable) save.iv_photo.getDrawable()).getBitmap().getPixel(45, 60));
    }

    // A watermark-free copy that cannot be written (the album folder is a file): the loading dialog goes, scrolling comes back
    // and the failure is told
    @Test
    public void failedWriteOfTheWatermarkFreeCopyIsReported() throws Exception {
        File shard = new File(AppUtil.getSaveDir(), "shard");
        for (File file : shard.listFiles()) {
            file.delete();
        }
        assertTrue(shard.delete() && shard.createNewFile());
        AppCache.photoBytes = AppUtil.bitmapToBytes(plain(Color.GRAY));
        AppCache.waterPhotoBytes = AppUtil.bitmapToBytes(plain(Color.BLUE));
        PrefsUtil.putBoolean("hasWater", true);
        PrefsUtil.putInt("saveItem", 2);
        SaveActivity save = TestSupport.start(SaveActivity.class, new Intent());

        tap(save, R.id.cl_cancel_water);
        waitUntil(() -> "存入相册失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("存入相册失败", ShadowToast.getTextOfLatestToast());
        assertFalse(IdentifyDialogs.currentLayer.isShow());
        assertTrue(save.sv_save.scrollEnabled);
    }

    static Bitmap plain(int color) {
        Bitmap bmp = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        return bmp;
    }

    /** A hairstyle screen on a photo, its watermark tapped; returns the SaveActivity after saving. */
    static SaveActivity removeWatermarkAndSave(boolean expectDialog) {
        PrefsUtil.putString("customHeadBg", System.getProperty("camera.picture"));
        HeadActivity head = TestSupport.start(HeadActivity.class, new Intent());
        assertEquals(View.VISIBLE, head.tv_water.getVisibility());
        tap(head, R.id.iv_cancel_water);
        View dialog = head.getWindow().getDecorView().findViewById(R.id.tv_not_see);
        assertEquals(expectDialog, dialog != null && dialog.isShown());
        if (expectDialog) {
            tap(head, R.id.tv_not_see);
        }
        tap(head, R.id.iv_save);
        waitUntil(() -> shadowOf(head).peekNextStartedActivity() != null);
        return TestSupport.start(SaveActivity.class, started(head, SaveActivity.class));
    }

    @Test
    public void watermarkIsRemovedAtOnceOnlyForAdFreeUsers() {
        // an ordinary user is offered the reward ad; declining keeps the watermark, the result screen offers removal
        SaveActivity save = removeWatermarkAndSave(true);
        assertTrue(PrefsUtil.getBoolean("hasWater", false));
        assertNotNull(AppCache.waterPhotoBytes);
        assertEquals(View.VISIBLE, save.cl_cancel_water.getVisibility());

        // a paid (ad-free) user loses the watermark with one tap, and the result screen has nothing left to remove
        PrefsUtil.putBoolean("isPro", true);
        save = removeWatermarkAndSave(false);
        assertFalse(PrefsUtil.getBoolean("hasWater", true));
        assertNull(AppCache.waterPhotoBytes);
        assertEquals(View.INVISIBLE, save.cl_cancel_water.getVisibility());
        assertEquals(View.VISIBLE, save.tv_save.getVisibility());
    }
}
