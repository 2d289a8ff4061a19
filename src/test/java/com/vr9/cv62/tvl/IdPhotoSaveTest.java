/*
 * Drives the ID-photo export and save screens under Robolectric, from PhotoEditActivity through
 * DownloadActivity, DownloadSaveActivity, DownloadImageActivity and ImageDetailActivity, and
 * checks the files, LitePal rows, intents and result codes each step leaves behind. setUp puts a
 * synthetic transparent cut-out into AppCache.photoBytes before every test. Each test then either
 * walks from the launcher through IdPhotoCaptureTest.editFromSizeList, or starts PhotoEditActivity
 * directly through editIntent and openDownload. ShadowPayUtil.pending is reset in setUp, and tests
 * inspect it after a save tap to see whether a pay request was made. tearDown clears the
 * stubs.config and camera.picture system properties so switches written by config do not reach the
 * next test.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.bean.HistoryImageInfo;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.bean.IDPhoto;
import com.vr9.cv62.tvl.bean.ImagePhoto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.AppCache;
import app.common.AppUtil;
import app.common.PrefsUtil;

import static com.vr9.cv62.tvl.SplashActivityTest.comeBack;
import static com.vr9.cv62.tvl.SplashActivityTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Background and export, saving (free with the reward ad), saving on another background, detail pages, each from
 * the launcher; and the rules they rest on (paid tiers, giving up, print sheets, free saving, the portrait branch).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPayUtil.class)
public class IdPhotoSaveTest {

    /**
     * Reference cut-out, compared byte for byte with what the app writes. Tests that walk from the
     * launcher replace it with the bytes the capture flow actually produced.
     */
    private byte[] cutOut;

    @Before
    public void setUp() throws Exception {
        cutOut = cutOut();
        AppCache.photoBytes = cutOut;
        // The resize and print-sheet caches are static, so they are nulled here to keep bytes from
        // an earlier test out of this one.
        AppCache.changeSizeBytes = AppCache.whitePrintBytes = AppCache.redPrintBytes = AppCache.bluePrintBytes = null;
        // Null means no save tap has reached the pay service yet;
        // paidTiersWaitForThePayServiceThenSave and savingIsFreeWhenAdsAreOffOrInReview assert on
        // it after tapping save.
        ShadowPayUtil.pending = null;
        // Export and save write to external storage, so both permissions are granted up front;
        // exportWorksAgainAfterThePermissionWasRefused takes the write permission away again
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // config() points this property at a temporary properties file; clearing it returns later
        // tests to the default switches.
        System.clearProperty("stubs.config");
        System.clearProperty("camera.picture");
    }

    // From the launcher (size tab "二寸", camera, crop) → 标准红 → export → a HistoryInfo row and the raw cut-out's IDPhoto row → DownloadActivity
    @Test
    public void editExportsThePhotoAndOpensDownload() throws Exception {
        PhotoEditActivity edit = IdPhotoCaptureTest.editFromSizeList();
        // editFromSizeList leaves the cropped cut-out in AppCache.photoBytes, so those bytes
        // become the reference for the IDPhoto file check at the end.
        cutOut = AppCache.photoBytes;
        RecyclerView colours = edit.findViewById(R.id.rc_background);
        // The third row of the colour list; the assertions below show that it selects 标准红.
        click(colours.getChildAt(2));
        TestSupport.tap(edit, R.id.iv_edit_export);

        Intent next = TestSupport.nextStarted(edit);
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        HistoryInfo info = (HistoryInfo) next.getSerializableExtra("historyBean");
        assertEquals("标准红", info.getBackgroundColor());
        assertEquals(next.getStringExtra("time"), info.getCurrentTime());
        assertEquals(413, info.getPixelWidth());
        assertEquals(4, info.getPrintStandard());
        assertNotNull(BitmapFactory.decodeFile(info.getFilePath()));
        // The raw cut-out's IDPhoto row is linked to the HistoryInfo only through the shared
        // currentTime value. Exactly one such row must exist, and its file must hold the
        // unmodified cut-out.
        List<IDPhoto> raw = LitePal.where("currentTime=?", info.getCurrentTime()).find(IDPhoto.class);
        assertEquals(1, raw.size());
        assertArrayEquals(cutOut, Files.readAllBytes(new File(raw.get(0).getFilePath()).toPath()));
    }

    // From the launcher to DownloadActivity → save, free after the reward ad → the single photo and the print sheet saved,
    // the record bought → DownloadSaveActivity
    @Test
    public void freeSaveWatchesTheAdThenSavesFilesAndRecord() throws Exception {
        DownloadActivity download = downloadFromLauncher();
        TestSupport.tap(download, R.id.ll_save_certificate);
        // One second of looper time lets the reward ad run and the files be written before the
        // database is read.
        TestSupport.idle(1000);

        HistoryInfo saved = LitePal.findAll(HistoryInfo.class).get(0);
        // isSingleBuy 1 marks the record as bought; givingUpKeepsTheRecordUnbought checks the 0
        // case.
        assertEquals(1, saved.isSingleBuy());
        Bitmap single = BitmapFactory.decodeFile(saved.getSingleFilePath());
        assertEquals(413, single.getWidth());
        assertEquals(579, single.getHeight());
        Bitmap sheet = BitmapFactory.decodeFile(saved.getUnlimitedFilePath());
        // The print sheet is landscape at 1795 x 1205 pixels, unlike the portrait 413 x 579 single
        // photo.
        assertEquals(1795, sheet.getWidth());
        assertEquals(1205, sheet.getHeight());
        Intent next = TestSupport.nextStarted(download);
        assertEquals(DownloadSaveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(579, next.getIntExtra("pixelHeight", 0));
        // foregroundBytes hands the cut-out to DownloadSaveActivity. The result code 1001 marks a
        // completed save, where giving up leaves 1005.
        assertArrayEquals(cutOut, AppCache.foregroundBytes);
        assertEquals(1001, shadowOf(download).getResultCode());
        assertTrue(download.isFinishing());
    }

    // From the launcher through the free save → DownloadSaveActivity offers the 19 other backgrounds → one, after its reward
    // ad, saves the cut-out on it; without a network there is no ad, so nothing is saved
    @Test
    public void savedPhotoIsSavedAgainOnAnotherBackground() throws Exception {
        DownloadActivity download = downloadFromLauncher();
        TestSupport.tap(download, R.id.ll_save_certificate);
        DownloadSaveActivity save = next(download, DownloadSaveActivity.class);
        // Once DownloadSaveActivity has been created, foregroundBytes is null again.
        assertNull(AppCache.foregroundBytes);
        RecyclerView list = save.findViewById(R.id.image_recyclerview);
        assertEquals(19, list.getAdapter().getItemCount());
        // The files already in the save directory are noted here, so the one new file can be found
        // by set difference after the tap.
        List<File> before = Arrays.asList(new File(AppUtil.getSaveDir()).listFiles(File::isFile));

        click(list.getChildAt(0).findViewById(R.id.rtl_image));
        TestSupport.idle(1000);

        // the chosen colour (标准蓝) itself is left out, so the first background offered is white
        assertEquals(R.mipmap.bg_white, shadowOf(save.iv_color.getBackground()).getCreatedFromResId());
        List<File> saved = new ArrayList<>(Arrays.asList(new File(AppUtil.getSaveDir()).listFiles(File::isFile)));
        saved.removeAll(before);
        assertEquals(1, saved.size());
        Bitmap photo = BitmapFactory.decodeFile(saved.get(0).getPath());
        assertEquals(413, photo.getWidth());
        assertEquals(579, photo.getHeight());
        assertEquals("下载成功", ((TextView) list.getChildAt(0).findViewById(R.id.tv_down)).getText().toString());

        // With no active network the second row's tap ends in the no-network toast instead of an
        // ad. The file count therefore stays exactly one above the starting count.
        shadowOf((ConnectivityManager) save.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(list.getChildAt(1).findViewById(R.id.rtl_image));
        TestSupport.idle(1000);
        assertEquals("网络未连接，请连接网络！", ShadowToast.getTextOfLatestToast());
        assertEquals(before.size() + 1, new File(AppUtil.getSaveDir()).listFiles(File::isFile).length);
    }

    // From the launcher to DownloadActivity → the print sheet → ImageDetailActivity: the photo and the cached sheet; back,
    // the mid tier's list → its first photo → the five standard backgrounds (the chosen blue first), the resized photo, the white sheet
    @Test
    public void detailShowsThePhotoAndTheCachedPrintSheets() throws Exception {
        DownloadActivity download = downloadFromLauncher();
        TestSupport.tap(download, R.id.iv_vip_print);
        // The print button opens the detail as type 2 with two pages, the photo and the sheet. The
        // counter reads 2/2, so the detail opens on the sheet page, whose bytes come from the
        // cache.
        ImageDetailActivity detail = next(download, ImageDetailActivity.class);
        assertEquals(2, detail.getIntent().getIntExtra("type", -1));
        assertEquals(2, detail.imageList.size());
        assertEquals("2/2", ((TextView) detail.findViewById(R.id.tv_page_num)).getText().toString());
        assertNotNull(detail.imageList.get(1).getBytes());
        TestSupport.tap(detail, R.id.iv_edit_back);
        assertTrue(detail.isFinishing());
        // the download screen comes to the front again
        comeBack(download);

        // Picking the mid tier fills rc_photo. Tapping its first entry's background opens the
        // detail as type 1.
        TestSupport.tap(download, R.id.csl_price_two);
        click(download.rc_photo.getChildAt(0).findViewById(R.id.csl_photo_background));
        detail = next(download, ImageDetailActivity.class);
        assertEquals(1, detail.getIntent().getIntExtra("type", -1));
        // Seven pages: the five standard backgrounds at indexes 0 to 4, then two sheet pages of
        // type 2 at indexes 5 and 6.
        assertEquals(7, detail.imageList.size());
        assertEquals(R.mipmap.bg_blue, detail.imageList.get(0).getBackground());
        for (int i = 5; i < 7; i++) {
            assertEquals(2, detail.imageList.get(i).getType());
            assertNotNull("sheet page " + i, detail.imageList.get(i).getBytes());
        }
    }

    // The paid high tier's detail (type 3): twenty backgrounds, then the chosen-colour sheet and the two other standard colours
    @Test
    public void highTierDetailShowsTheFullPalette() {
        DownloadActivity download = openDownload(2);
        TestSupport.tap(download, R.id.iv_vip_print);
        // No tap is used here. The intent the print button started is reused with type 3 and
        // position 0 put over its extras.
        Intent toDetail = TestSupport.nextStarted(download).putExtra("type", 3).putExtra("position", 0);
        ImageDetailActivity detail = TestSupport.start(ImageDetailActivity.class, toDetail);
        // 23 pages: 20 backgrounds at indexes 0 to 19, then three sheet pages at indexes 20 to 22.
        assertEquals(23, detail.imageList.size());
        assertEquals(R.mipmap.bg_blue, detail.imageList.get(0).getBackground());
        for (int i = 20; i < 23; i++) {
            assertEquals(2, detail.imageList.get(i).getType());
            assertNotNull("sheet page " + i, detail.imageList.get(i).getBytes());
        }
    }

    // The portrait (type 8) branch of export and saving: export → its own record kinds → DownloadImageActivity → free save
    @Test
    public void portraitFreeSaveSavesThePhotoAndRecord() {
        // Type 8 takes the portrait branch with 295 x 413 pixels and the title 一寸; the "白底" extra
        // comes out as 标准白 in the record.
        PhotoEditActivity edit = TestSupport.start(PhotoEditActivity.class, editIntent(8, 8, "白底"));
        TestSupport.tap(edit, R.id.iv_edit_export);
        Intent next = TestSupport.nextStarted(edit);
        assertEquals(DownloadImageActivity.class.getName(), next.getComponent().getClassName());
        HistoryImageInfo image = (HistoryImageInfo) next.getSerializableExtra("historyBean");
        assertEquals("标准白", image.getBackgroundColor());
        assertNotNull(BitmapFactory.decodeFile(image.getFilePath()));
        // The portrait branch writes an ImagePhoto row for the raw cut-out where the standard
        // branch writes an IDPhoto row.
        assertEquals(1, LitePal.where("currentTime=?", image.getCurrentTime()).find(ImagePhoto.class).size());
        DownloadImageActivity download = TestSupport.start(DownloadImageActivity.class, next);
        TestSupport.tap(download, R.id.ll_save_certificate);
        TestSupport.idle(1000);

        HistoryImageInfo saved = LitePal.findAll(HistoryImageInfo.class).get(0);
        assertEquals(1, saved.isSingleBuy());
        Bitmap photo = BitmapFactory.decodeFile(saved.getSingleFilePath());
        // The saved single photo keeps the 295 x 413 size passed in by editIntent.
        assertEquals(295, photo.getWidth());
        assertEquals(413, photo.getHeight());
        assertEquals(DownloadSaveActivity.class.getName(), TestSupport.nextStarted(download).getComponent().getClassName());
        assertArrayEquals(cutOut, AppCache.foregroundBytes);
    }

    @Test
    public void paidTiersWaitForThePayServiceThenSave() throws Exception {
        DownloadActivity download = openDownload(4);
        // The mid tier is paid, so the save tap leaves a callback in ShadowPayUtil.pending instead
        // of saving.
        TestSupport.tap(download, R.id.csl_price_two);
        TestSupport.tap(download, R.id.ll_save_certificate);
        assertNotNull(ShadowPayUtil.pending);
        // Switching to the low tier also changes the save button's label, to the 2.8 price checked
        // here.
        TestSupport.tap(download, R.id.csl_price_three);
        assertEquals("付款2.8元保存电子照", ((TextView) download.findViewById(R.id.tv_save_certificate)).getText().toString());
        TestSupport.tap(download, R.id.ll_save_certificate);

        // the pay service never answers: nothing is saved or recorded
        assertTrue(LitePal.findAll(HistoryInfo.class).isEmpty());
        assertNull(TestSupport.nextStarted(download));
        assertFalse(download.isFinishing());

        // once the order is paid (only a test can do that) the low tier saves
        ShadowPayUtil.pending.onSuccess();
        // Half a second of looper time lets the save and the database write finish after the
        // callback.
        TestSupport.idle(500);
        HistoryInfo saved = LitePal.findAll(HistoryInfo.class).get(0);
        assertEquals(1, saved.isSingleBuy());
        assertNotNull(BitmapFactory.decodeFile(saved.getSingleFilePath()));
        assertEquals(DownloadSaveActivity.class.getName(), TestSupport.nextStarted(download).getComponent().getClassName());
    }

    // Export without the storage permission: refusing the app's explanation leaves the button working once it is granted
    @Test
    public void exportWorksAgainAfterThePermissionWasRefused() {
        // Only the write permission is denied; the read permission granted in setUp stays, so
        // export fails on the write check alone.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoEditActivity edit = TestSupport.start(PhotoEditActivity.class, editIntent(3, 4, "蓝底"));
        TestSupport.tap(edit, R.id.iv_edit_export);
        // tvRefuse refuses the explanation dialog that the export tap raised; no screen may start
        // after it.
        TestSupport.tap(edit, R.id.tvRefuse);
        assertNull(TestSupport.nextStarted(edit));

        // Granting and tapping again shows that the refusal did not leave the export button
        // disabled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.tap(edit, R.id.iv_edit_export);
        assertEquals(DownloadActivity.class.getName(), TestSupport.nextStarted(edit).getComponent().getClassName());
    }

    // The raw cut-out's file is gone (storage cleaned): the download screen still opens and draws its sheets
    @Test
    public void downloadOpensWithoutTheRawPhotoFile() {
        AppCache.photoBytes = cutOut;
        PhotoEditActivity edit = TestSupport.start(PhotoEditActivity.class, editIntent(3, 4, "蓝底"));
        TestSupport.tap(edit, R.id.iv_edit_export);
        // Every IDPhoto file is deleted after export but before DownloadActivity starts. After
        // three seconds of drawing, the activity must still not be finishing.
        for (IDPhoto raw : LitePal.findAll(IDPhoto.class)) {
            assertTrue(new File(raw.getFilePath()).delete());
        }
        DownloadActivity download = TestSupport.start(DownloadActivity.class, TestSupport.nextStarted(edit));
        TestSupport.idle(3000);
        assertFalse(download.isFinishing());
    }

    @Test
    public void givingUpKeepsTheRecordUnbought() {
        DownloadActivity download = openDownload(4);
        // tv_back_to_main raises a dialog. Closing it with iv_data_error_close gives up, which
        // leaves the record with isSingleBuy 0, sets result 1005 and finishes the screen.
        TestSupport.tap(download, R.id.tv_back_to_main);
        TestSupport.tap(download, R.id.iv_data_error_close);

        assertEquals(0, LitePal.findAll(HistoryInfo.class).get(0).isSingleBuy());
        assertEquals(1005, shadowOf(download).getResultCode());
        assertTrue(download.isFinishing());
    }

    @Test
    public void printSheetsHoldOneTwoFourOrEightPhotos() {
        // Parallel arrays: index s pairs a print standard with the coloured and the white sheet
        // layout that must be the only visible ones. For example, standard 4 goes with
        // ll_unlimited_center_four and ll_white_four.
        int[] standards = {1, 2, 4, 8};
        int[] layouts = {R.id.iv_wucun, R.id.ll_unlimited_center, R.id.ll_unlimited_center_four, R.id.ll_unlimited_center_eight};
        int[] whiteLayouts = {R.id.iv_white_wucun, R.id.ll_white_two, R.id.ll_white_four, R.id.ll_white_eight};
        for (int s = 0; s < standards.length; s++) {
            DownloadActivity download = openDownload(standards[s]);
            for (int l = 0; l < layouts.length; l++) {
                // Only the layout at the same index as the standard is VISIBLE; every other layout
                // in both arrays must be GONE.
                int expected = l == s ? View.VISIBLE : View.GONE;
                assertEquals("standard " + standards[s], expected, download.findViewById(layouts[l]).getVisibility());
                assertEquals("white, standard " + standards[s], expected, download.findViewById(whiteLayouts[l]).getVisibility());
            }
            if (standards[s] == 4) {
                // on the four-photo sheet the photos lie on their side
                Bitmap rotated = ((BitmapDrawable) ((ImageView) download.findViewById(R.id.iv_four_one)).getDrawable()).getBitmap();
                // The first photo on the four-photo sheet is wider than it is tall, so it has been
                // turned on its side.
                assertTrue(rotated.getWidth() > rotated.getHeight());
            }
        }
    }

    @Test
    public void savingIsFreeWhenAdsAreOffOrInReview() throws Exception {
        // Each switch line gets its own temporary properties file. Both switches must hide the VIP
        // save panel and let the save go straight to DownloadSaveActivity without a pay request.
        for (String switches : new String[]{"showAdState=false", "reviewState=true"}) {
            config(switches);
            DownloadActivity download = openDownload(4);
            assertEquals(switches, View.GONE, download.findViewById(R.id.csl_vip_save).getVisibility());
            TestSupport.tap(download, R.id.ll_save_certificate);
            assertNull(ShadowPayUtil.pending);
            Intent next = TestSupport.nextStarted(download);
            assertEquals(switches, DownloadSaveActivity.class.getName(), next.getComponent().getClassName());
        }
        // with ads on, the free tier carries the ad badge, except for a VIP
        System.clearProperty("stubs.config");
        assertEquals(View.VISIBLE, openDownload(4).findViewById(R.id.iv_ad).getVisibility());
        // The isPro preference hides the ad badge for a VIP.
        PrefsUtil.put("isPro", true);
        assertEquals(View.GONE, openDownload(4).findViewById(R.id.iv_ad).getVisibility());
    }

    /** From the launcher to the download screen (size tab "二寸", camera, crop, export), once its sheets are drawn; keeps the cut-out. */
    private DownloadActivity downloadFromLauncher() throws Exception {
        PhotoEditActivity edit = IdPhotoCaptureTest.editFromSizeList();
        cutOut = AppCache.photoBytes;
        TestSupport.tap(edit, R.id.iv_edit_export);
        DownloadActivity download = next(edit, DownloadActivity.class);
        // Three seconds of looper time lets the download screen finish drawing its sheets before
        // the caller inspects it.
        TestSupport.idle(3000);
        return download;
    }

    /** Exports a cut-out from PhotoEditActivity and opens DownloadActivity as the app does, once its sheets are drawn. */
    private DownloadActivity openDownload(int printStandard) {
        // Re-seeded on every call, so tests that open several download screens in one run start
        // each one from the same cut-out.
        AppCache.photoBytes = cutOut;
        PhotoEditActivity edit = TestSupport.start(PhotoEditActivity.class, editIntent(3, printStandard, "蓝底"));
        TestSupport.tap(edit, R.id.iv_edit_export);
        // Starts DownloadActivity from the very intent the export started, so it gets the same
        // extras as in the app.
        DownloadActivity download = TestSupport.start(DownloadActivity.class, TestSupport.nextStarted(edit));
        TestSupport.idle(3000);
        return download;
    }

    private static Intent editIntent(int type, int printStandard, String background) {
        // Type 8 selects the portrait branch with title 一寸 and 295 x 413 pixels. Any other type
        // gets 国家公务员 at 413 x 531. The print size is 35 x 45 for both.
        return new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .putExtra("type", type).putExtra("title", type == 8 ? "一寸" : "国家公务员")
                .putExtra("pixelWidth", type == 8 ? 295 : 413).putExtra("pixelHeight", type == 8 ? 413 : 531)
                .putExtra("printWidth", 35).putExtra("printHeight", 45)
                .putExtra("background", background).putExtra("printStandard", printStandard);
    }

    private static void click(View view) {
        // Idling 600 ms before the click lets the RecyclerView lay out its rows, and idling after
        // lets the click handler's posted work run.
        TestSupport.idle(600);
        view.performClick();
        TestSupport.idle(600);
    }

    private static void config(String line) throws Exception {
        // A new temporary file on every call, holding just the one switch line.
        File file = File.createTempFile("config", ".properties");
        try (FileWriter out = new FileWriter(file)) {
            out.write(line + "\n");
        }
        System.setProperty("stubs.config", file.getPath());
    }

    /** A cut-out as the segmentation returns it: a figure on a transparent background, as PNG. */
    public static byte[] cutOut() {
        // A 295 x 413 transparent bitmap with an opaque block at x 80 to 214 and y 120 to 412. The
        // block uses one colour above row 240 and another below it.
        Bitmap bmp = Bitmap.createBitmap(295, 413, Bitmap.Config.ARGB_8888);
        for (int y = 120; y < 413; y++) {
            for (int x = 80; x < 215; x++) {
                bmp.setPixel(x, y, y < 240 ? 0xfff0c8a0 : 0xff333366);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG keeps the alpha channel, so the transparent background survives; the quality
        // argument has no effect on a lossless PNG.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
