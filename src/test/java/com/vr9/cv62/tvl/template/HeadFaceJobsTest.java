/*
 * Robolectric tests for the hairstyle try-on and face-merge flows, plus the token refresh in
 * AllPhotoActivity. setUp prepares the device the way the other job tests do and imports four play
 * lists from BFYConfig parameters under type keys "1" to "4". The two launcher tests go AI tab →
 * AllPhotoActivity → camera through takePhoto, take the next screen with next, and save from it.
 * The token test skips the launcher and starts AllPhotoActivity after album() writes the
 * face-change prefs.
 */
package com.vr9.cv62.tvl.template;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import app.ad.callback.PlayDataImporter;
import app.common.AppCache;
import app.common.AppUtil;
import app.common.PrefsUtil;

import static com.vr9.cv62.tvl.template.TemplateJobsTest.*;
import static com.vr9.cv62.tvl.SplashActivityTest.next;
import static org.junit.Assert.*;

/** Hairstyle try-on and face merge from the launcher, and the Baidu token rule they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HeadFaceJobsTest {

    @Before
    public void setUp() throws Exception {
        device();
        // MainActivity's start-up imports the play lists
        PlayDataImporter.importPlayData(BFYConfig.getOtherParamsForKey("capClasses", ""), "1");
        PlayDataImporter.importPlayData(BFYConfig.getOtherParamsForKey("headClasses", ""), "2");
        PlayDataImporter.importPlayDataV2(BFYConfig.getOtherParamsForKey("playHistoryClasses", ""), "3");
        PlayDataImporter.importPlayDataV2(BFYConfig.getOtherParamsForKey("playCosplayClasses", ""), "4");
    }

    /** The prefs MainActivity.openAlbumForFace sets before opening the album. */
    static AllPhotoActivity album() {
        PrefsUtil.putBoolean("chooseBg", false);
        PrefsUtil.putBoolean("aiFace", false);
        // Of the five mode flags, only changeFace is true, with changeFacePos set to 1.
        PrefsUtil.putBoolean("changeFace", true);
        PrefsUtil.putBoolean("changeHead", false);
        PrefsUtil.putBoolean("chooseTemplate", false);
        PrefsUtil.putInt("changeFacePos", 1);
        return TestSupport.start(AllPhotoActivity.class, new Intent());
    }

    // From the launcher, the AI tab's 轻颜发廊 → album → camera tile → photo → HeadActivity → a hairstyle on the photo → save → SaveActivity
    @Test
    public void hairstyleIsPlacedOnThePhotoAndSaved() throws Exception {
        CameraTActivity camera = takePhoto(aiEntry(R.id.cl_home_1, AllPhotoActivity.class));
        HeadActivity head = next(camera, HeadActivity.class);
        // The taken photo's path is stored under customHeadBg, and that file must exist.
        assertTrue(new File(PrefsUtil.getString("customHeadBg", "")).exists());
        // Waits until the ViewPager has inflated a page holding a style tile.
        waitUntil(() -> head.viewPager.findViewById(R.id.iv_background_color) != null);

        // performClick bypasses tap(), so the wall-clock pause between taps is done by hand here.
        pause();
        head.viewPager.findViewById(R.id.iv_background_color).performClick();
        TestSupport.idle(500);
        // One style tapped puts exactly one image view on the photo and opens the edit panel.
        assertEquals(1, head.imageViews.size());
        assertEquals(View.VISIBLE, head.cl_edit.getVisibility());

        tap(head, R.id.iv_save);
        waitUntil(() -> org.robolectric.Shadows.shadowOf(head).peekNextStartedActivity() != null);
        started(head, SaveActivity.class);
        // The hairstyle save records 1 in saveItem, and the face save below records 2.
        assertEquals(1, PrefsUtil.getInt("saveItem", 0));
        assertTrue(saved().exists());
    }

    // From the launcher, the AI tab's 古代的你 → album → camera tile → photo → merged with the first template → FaceActivity → save → SaveActivity
    @Test
    public void faceIsMergedWithTheTemplateShownAndSaved() throws Exception {
        CameraTActivity camera = takePhoto(aiEntry(R.id.cl_home_6, AllPhotoActivity.class));
        FaceActivity face = next(camera, FaceActivity.class);

        Bitmap shown = ((BitmapDrawable) face.iv_bg.getDrawable()).getBitmap();
        Bitmap photo = BitmapFactory.decodeByteArray(AppCache.photoBytes, 0, AppCache.photoBytes.length);
        // the stand-in blends the photo half-and-half over the first 古代的你 template (a plain picture)
        int x = shown.getWidth() / 2, y = shown.getHeight() / 3;
        // Samples the same relative point in the shown picture and in the photo; a difference
        // shows the screen does not display the photo alone.
        assertNotEquals(photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 3), shown.getPixel(x, y));
        assertEquals("古代的你1", face.playNames.get(0));

        tap(face, R.id.iv_save);
        waitUntil(() -> org.robolectric.Shadows.shadowOf(face).peekNextStartedActivity() != null);
        started(face, SaveActivity.class);
        assertEquals(2, PrefsUtil.getInt("saveItem", 0));
    }

    @Test
    public void staleBaiduTokenFailsOnceAndIsReplaced() {
        // Stores a token value that the services do not accept, before the album screen starts.
        PrefsUtil.putString("baiduToken", "expired-token");
        AllPhotoActivity album = album();
        String photo = System.getProperty("camera.picture");
        // a picked photo (the grid's tap)
        album.uploadAndMerge(photo);
        // Waits until the stored token differs from the stale one, which means a new token was
        // fetched and saved.
        waitUntil(() -> !PrefsUtil.getString("baiduToken", "").equals("expired-token"));
        TestSupport.idle(500);
        TextView tip = album.getWindow().getDecorView().findViewById(R.id.tv_cut_tips);
        assertEquals("请选择背景清晰的人像照片", tip.getText().toString());
        // The failed merge opens no further screen; the user only sees the tip text.
        assertNull(TestSupport.nextStarted(album));
        assertFalse(PrefsUtil.getString("baiduToken", "").isEmpty());
    }
}
