/*
 * Tests the size side of the ID-photo flow under Robolectric. It covers ChooseSizeActivity's
 * lists, read from assets/certificate.json or from the cached jsonData preference, and the result
 * it returns. It also checks how CropActivity and PostCropActivity turn a size into a frame ratio
 * and into the extras passed on to PhotoEditActivity. The stub server starts once for the class,
 * and every test begins with a synthetic face photo in AppCache.originalPhoto and no cut-out. The
 * helpers size, text and tapRow build the screens' intents and read or tap laid-out RecyclerView
 * rows.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.Scanner;

import app.common.AppCache;
import app.common.PrefsUtil;

import static com.vr9.cv62.tvl.TestSupport.facePhoto;
import static com.vr9.cv62.tvl.TestSupport.idle;
import static com.vr9.cv62.tvl.TestSupport.nextStarted;
import static com.vr9.cv62.tvl.TestSupport.start;
import static com.vr9.cv62.tvl.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The size choice (ChooseSizeActivity) and the rules the ID photo jobs rest on: the size lists, the crop's size choice and its frame's ratio. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IdPhotoSizeTest {
    /**
     * Gives each test a fresh directory for the face photo file, which JUnit removes afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void server() {
        stubserver.StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // frames follow the clock, so the crop screens' endless guide animations cannot hold the looper
        ShadowChoreographer.setPaused(true);
        // facePhoto writes an image file into the temporary folder, and its bytes become the photo
        // the crop screens work on.
        AppCache.originalPhoto = Files.readAllBytes(facePhoto(tmp.getRoot(), 0xff3366cc, 1).toPath());
        // A null cut-out means any cut-out seen later was produced by the crop itself.
        AppCache.photoBytes = null;
    }

    private static Intent size(Class<?> screen, int type, String title, int pixelWidth, int pixelHeight) {
        // Carries only type, title and pixel size; the print size, background and printStandard
        // extras are left unset.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type).putExtra("title", title)
                .putExtra("pixelWidth", pixelWidth).putExtra("pixelHeight", pixelHeight);
    }

    private static String text(RecyclerView list, int row, int id) {
        // Reads a laid-out child view, so the row must be on screen; row is a child index, not an
        // adapter position.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void tapRow(RecyclerView list, int row) {
        // The same idle-before and idle-after pattern as the click helper in IdPhotoSaveTest, so
        // rows are laid out and posted click work runs.
        idle(600);
        list.getChildAt(row).performClick();
        idle(600);
    }

    // Size lists: the groups and sizes of assets/certificate.json, read once and then from the cached copy (pref jsonData)
    @Test
    public void sizeListsShowCertificateJsonThenItsCachedCopy() throws Exception {
        JSONArray groups;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("certificate.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one string.
            groups = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        ChooseSizeActivity choose = start(ChooseSizeActivity.class, new Intent());
        assertEquals(groups.length(), choose.rc_type_certificate.getChildCount());
        for (int g = 0; g < groups.length(); g++) {
            assertEquals(groups.getJSONObject(g).getString("title"), text(choose.rc_type_certificate, g, R.id.tv_item_type));
        }
        // The size list shows the first group's items by default.
        JSONArray sizes = groups.getJSONObject(0).getJSONArray("items");
        assertEquals(sizes.length(), choose.rc_common_size.getChildCount());
        for (int i = 0; i < sizes.length(); i++) {
            JSONObject s = sizes.getJSONObject(i);
            assertEquals(s.getString("itemTitle"), text(choose.rc_common_size, i, R.id.tv_item_type_title));
            // The content line combines print and pixel sizes. For example, a 35 x 45 mm, 413 x
            // 531 px size reads "35 x 45 mm / 413 x 531 px".
            assertEquals(s.getInt("printWidth") + " x " + s.getInt("printHeight") + " mm / " + s.getInt("pixelWidth") + " x "
                    + s.getInt("pixelHeight") + " px", text(choose.rc_common_size, i, R.id.tv_item_type_content));
        }

        // A one-group, one-size list stored under jsonData. The second screen shows it instead of
        // the asset, so the preference wins once it is set.
        PrefsUtil.put("jsonData", "[{\"certificateType\":1,\"title\":\"缓存\",\"items\":[{\"itemTitle\":\"小二寸\",\"pixelWidth\":413,"
                + "\"pixelHeight\":531,\"printWidth\":35,\"printHeight\":45}]}]");
        ChooseSizeActivity cached = start(ChooseSizeActivity.class, new Intent());
        assertEquals(1, cached.rc_type_certificate.getChildCount());
        assertEquals("缓存", text(cached.rc_type_certificate, 0, R.id.tv_item_type));
        assertEquals("小二寸", text(cached.rc_common_size, 0, R.id.tv_item_type_title));
    }

    // A group, then a size → result 1002 with that size's extras, and the screen closes. No tap reaches this screen from the
    // launcher: CropActivity and PostCropActivity open it for the size list's position -1, which CertificateSelectAdapter never
    // reports (it reports the tapped row's position), so the test starts it as those screens would.
    @Test
    public void chooseSizeReturnsTheTappedSize() {
        ChooseSizeActivity choose = start(ChooseSizeActivity.class, new Intent());
        // The fourth group's first size is 国家公务员 at 413 x 531 px and 35 x 45 mm, with
        // printStandard 4.
        tapRow(choose.rc_type_certificate, 3);
        tapRow(choose.rc_common_size, 0);
        assertTrue(choose.isFinishing());
        // 1002 is the result code ChooseSizeActivity returns with the chosen size's extras.
        assertEquals(1002, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals("国家公务员", result.getStringExtra("title"));
        assertEquals(413, result.getIntExtra("pixelWidth", 0));
        assertEquals(531, result.getIntExtra("pixelHeight", 0));
        assertEquals(35, result.getIntExtra("printWidth", 0));
        assertEquals(45, result.getIntExtra("printHeight", 0));
        assertEquals("近期免冠照", result.getStringExtra("background"));
        assertEquals(4, result.getIntExtra("printStandard", 0));
    }

    // Crop (its job: IdPhotoCaptureTest): without a size the make button only asks for one; a size chip sets the frame and the sizes the cut-out goes on with
    @Test
    public void cropNeedsASizeThenCutsOutWithIt() {
        CropActivity crop = start(CropActivity.class, size(CropActivity.class, 1, null, 0, 0));
        // With no size the make button shows the toast and starts nothing.
        tap(crop, R.id.iv_result_make);
        assertEquals("请先选择合适的裁剪尺寸", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(crop));

        tapRow(crop.rc_crop, 0);
        // The first chip is 358 x 441 px, so the frame ratio becomes 441 / 358, about 1.232.
        assertEquals(441 / 358f, crop.iv_dialog_result_photo.clipView.mDimenRatio, 0);
        tap(crop, R.id.iv_result_make);
        Intent edit = null;
        // Polls up to 100 times with 100 ms of looper time between polls, because
        // PhotoEditActivity is started only after the cut-out has run.
        for (int i = 0; i < 100 && (edit = nextStarted(crop)) == null; i++) {
            idle(100);
        }
        assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("type", -1));
        assertEquals("身份证", edit.getStringExtra("title"));
        assertEquals(358, edit.getIntExtra("pixelWidth", 0));
        assertEquals(441, edit.getIntExtra("pixelHeight", 0));
        assertEquals(26, edit.getIntExtra("printWidth", 0));
        assertEquals(32, edit.getIntExtra("printHeight", 0));
        assertEquals("白底", edit.getStringExtra("background"));
        assertEquals(8, edit.getIntExtra("printStandard", 0));
    }

    // Crop frame: height / width of the size in pixels (the face outline too), 1.4 when the size has none
    @Test
    public void cropFrameRatioIsPixelHeightOverWidthOrOnePointFour() {
        CropActivity crop = start(CropActivity.class, size(CropActivity.class, 3, "国家公务员", 413, 531));
        // 531 / 413 is about 1.286. The face outline's dimensionRatio is "1:" followed by that
        // float, and the clip rectangle's height is its width times the ratio, truncated to an
        // int.
        assertEquals(531 / 413f, crop.iv_dialog_result_photo.clipView.mDimenRatio, 0);
        assertEquals("1:" + 531 / 413f, ((ConstraintLayout.LayoutParams) crop.iv_crop_model.getLayoutParams()).dimensionRatio);
        assertEquals((int) (crop.iv_dialog_result_photo.clipView.getClipRect().width() * (531 / 413f)),
                crop.iv_dialog_result_photo.clipView.getClipRect().height());

        CropActivity noSize = start(CropActivity.class, size(CropActivity.class, 0, "一寸", 0, 0));
        // Zero pixel sizes fall back to 1.4, and the outline's ratio string becomes "1:1.4".
        assertEquals(1.4f, noSize.iv_dialog_result_photo.clipView.mDimenRatio, 0);
        assertEquals("1:1.4", ((ConstraintLayout.LayoutParams) noSize.iv_crop_model.getLayoutParams()).dimensionRatio);

        PostCropActivity portrait = start(PostCropActivity.class, size(PostCropActivity.class, 8, "二寸", 413, 579));
        // PostCropActivity applies the same rule for the portrait type 8: 579 / 413 with a size,
        // 1.4 without one.
        assertEquals(579 / 413f, portrait.iv_dialog_result_photo.clipView.mDimenRatio, 0);
        PostCropActivity portraitNoSize = start(PostCropActivity.class, size(PostCropActivity.class, 8, "一寸", 0, 0));
        assertEquals(1.4f, portraitNoSize.iv_dialog_result_photo.clipView.mDimenRatio, 0);
    }
}
