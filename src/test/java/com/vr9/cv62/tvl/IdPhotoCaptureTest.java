package com.vr9.cv62.tvl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.base.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.function.BooleanSupplier;

import app.camera.config.CameraSettings;
import app.camera.mode.CaptureMode;
import app.common.AppCache;
import app.common.PrefsUtil;

import static com.vr9.cv62.tvl.SplashActivityTest.next;
import static com.vr9.cv62.tvl.SplashActivityTest.openApp;
import static com.vr9.cv62.tvl.TestSupport.byText;
import static com.vr9.cv62.tvl.TestSupport.facePhoto;
import static com.vr9.cv62.tvl.TestSupport.idle;
import static com.vr9.cv62.tvl.TestSupport.nextStarted;
import static com.vr9.cv62.tvl.TestSupport.start;
import static com.vr9.cv62.tvl.TestSupport.tap;
import static com.vr9.cv62.tvl.TestSupport.tapText;
import static com.vr9.cv62.tvl.TestSupport.assertSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ID photo jobs from the launcher, as the app joins them: camera (CameraActivity for the standard sizes, TestCameraActivity for
 * the portrait type 8) or gallery → Baidu face check → crop screen → Face++ cut-out → PhotoEditActivity; the face-count
 * branches and the daily identification limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IdPhotoCaptureTest {
    private static final int BLUE = 0xff3366cc;
    private static final int SKIN = 0xfff0c8a0; // facePhoto's face

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void server() {
        stubserver.StubServer.start();
    }

    @Before
    public void setUp() {
        // frames follow the clock, so the crop screens' endless guide animations cannot hold the looper
        ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraSettings.getInstance().captureMode = CaptureMode.PICTURE;
        AppCache.originalPhoto = null;
        AppCache.photoBytes = null;
        BaseActivity.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        System.clearProperty("camera.picture");
        System.clearProperty("album");
    }

    /** The extras a size screen hands on (SpecificationFragment, HomeFragment, CommonSizeActivity). */
    private static Intent size(Class<?> screen, int type, String title, int pixelWidth, int pixelHeight, int printWidth,
                               int printHeight, String background, int printStandard) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type).putExtra("title", title)
                .putExtra("pixelWidth", pixelWidth).putExtra("pixelHeight", pixelHeight).putExtra("printWidth", printWidth)
                .putExtra("printHeight", printHeight).putExtra("background", background).putExtra("printStandard", printStandard);
    }

    /** Lets the app's threads, the stand-in server and the timers run until the condition holds (at most 20 s). */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 200);
            idle(100);
        }
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.getWindow().getDecorView().findViewById(id);
        return view != null && view.isShown();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    private static Bitmap decode(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Opaque pixels of the cut-out within 40 of the colour. */
    private static int opaque(Bitmap cut, int color) {
        int n = 0;
        for (int y = 0; y < cut.getHeight(); y++) {
            for (int x = 0; x < cut.getWidth(); x++) {
                int c = cut.getPixel(x, y), dr = (c >> 16 & 255) - (color >> 16 & 255), dg = (c >> 8 & 255) - (color >> 8 & 255), db = (c & 255) - (color & 255);
                n += c >>> 24 >= 128 && dr * dr + dg * dg + db * db < 40 * 40 ? 1 : 0;
            }
        }
        return n;
    }

    /** The cut-out the crop screen hands on: the picture inside the crop frame, the face kept, the photo's background gone. */
    private static void assertCutOut(byte[] bytes, Rect frame) {
        Bitmap cut = decode(bytes);
        assertEquals(frame.width(), cut.getWidth());
        assertEquals(frame.height(), cut.getHeight());
        assertTrue(opaque(cut, SKIN) > 0);
        assertEquals(0, opaque(cut, BLUE));
    }

    /** From the launcher: the size tab, the camera of the size list's "二寸" row, a photo with one face → CropActivity. */
    static CropActivity cropFromSizeList() throws Exception {
        stubserver.StubServer.start();
        ShadowChoreographer.setPaused(true);
        CameraSettings.getInstance().captureMode = CaptureMode.PICTURE;
        System.setProperty("camera.picture", facePhoto(RuntimeEnvironment.getApplication().getCacheDir(), BLUE, 1).getPath());
        MainActivity main = openApp(false);
        tap(main, R.id.rl_main_rhythm);
        idle(600);
        byText(main.getWindow().getDecorView(), "二寸").findViewById(R.id.iv_item_camera).performClick();
        CameraActivity camera = next(main, CameraActivity.class);
        tap(camera, R.id.iv_camera_take);
        return next(camera, CropActivity.class);
    }

    /** ... then "make": the cut-out → PhotoEditActivity. */
    static PhotoEditActivity editFromSizeList() throws Exception {
        CropActivity crop = cropFromSizeList();
        tap(crop, R.id.iv_result_make);
        return next(crop, PhotoEditActivity.class);
    }

    // Home banner "职业考试" → CameraActivity with its size (its album button opens the gallery with the size) → one face → CropActivity (same size)
    @Test
    public void examBannerCameraPhotoOpensCrop() throws Exception {
        System.setProperty("camera.picture", facePhoto(tmp.getRoot(), BLUE, 1).getPath());
        MainActivity main = openApp(false);
        tapText(main, "职业考试");
        CameraActivity camera = next(main, CameraActivity.class);
        assertSize(camera.getIntent(), CameraActivity.class, 3, "国家公务员", 413, 531, 35, 45, "近期免冠照", 8);
        tap(camera, R.id.tv_camera_album);
        assertSize(nextStarted(camera), ImageSelectActivity.class, 3, "国家公务员", 413, 531, 35, 45, "近期免冠照", 8);
        tap(camera, R.id.iv_camera_take);
        CropActivity crop = next(camera, CropActivity.class);
        assertSize(crop.getIntent(), CropActivity.class, 3, "国家公务员", 413, 531, 35, 45, "近期免冠照", 8);
        assertNotNull(decode(AppCache.originalPhoto));
    }

    // Home banner "个人形象照" → the portrait (type 8) camera → one face → PostCropActivity → cut-out → PhotoEditActivity
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop frame is cut from the drawn screen
    public void portraitBannerPhotoGoesThroughPostCropToPhotoEdit() throws Exception {
        System.setProperty("camera.picture", facePhoto(tmp.getRoot(), BLUE, 1).getPath());
        MainActivity main = openApp(false);
        tapText(main, "个人形象照");
        TestCameraActivity camera = next(main, TestCameraActivity.class);
        assertSize(camera.getIntent(), TestCameraActivity.class, 8, "一寸", 295, 413, 25, 35, "无要求", 8);
        tap(camera, R.id.iv_camera_take);
        PostCropActivity postCrop = next(camera, PostCropActivity.class);
        assertSize(postCrop.getIntent(), PostCropActivity.class, 8, "一寸", 295, 413, 25, 35, "无要求", 8);

        tap(postCrop, R.id.iv_result_make);
        PhotoEditActivity edit = next(postCrop, PhotoEditActivity.class);
        assertSize(edit.getIntent(), PhotoEditActivity.class, 8, "一寸", 295, 413, 25, 35, "无要求", 8);
        assertCutOut(AppCache.photoBytes, postCrop.iv_dialog_result_photo.clipView.getClipRect());
    }

    // Size tab → "形象照" → "一寸" → the size dialog's "upload" → ImageSelectActivity lists the phone's pictures → pick → confirm → one face → CropActivity
    @Test
    public void galleryPhotoFromTheSizeDialogIsCheckedAndOpensCrop() throws Exception {
        System.setProperty("album", facePhoto(tmp.getRoot(), BLUE, 1).getPath());
        Robolectric.setupContentProvider(AppRunner.Album.class, MediaStore.AUTHORITY);
        MainActivity main = openApp(false);
        tap(main, R.id.rl_main_rhythm);
        ((RecyclerView) main.findViewById(R.id.rc_type_certificate)).scrollToPosition(8);
        tapText(main, "形象照");
        tapText(main, "一寸");
        main.specificationFragment.lastClickTime = 0; // the user waits past the list's 1 s double-tap guard
        tap(main, R.id.tv_upload_photo);
        ImageSelectActivity select = next(main, ImageSelectActivity.class);
        assertSize(select.getIntent(), ImageSelectActivity.class, 8, "一寸", 295, 413, 25, 35, "无要求", 8);
        RecyclerView grid = select.rc_all_photo;
        waitFor(() -> grid.getChildCount() == 1);

        int photos = AppCache.photoCount;
        grid.getChildAt(0).performClick();
        tap(select, R.id.iv_confirm);
        CropActivity crop = next(select, CropActivity.class);
        assertSize(crop.getIntent(), CropActivity.class, 8, "一寸", 295, 413, 25, 35, "无要求", 8);
        assertNotNull(decode(AppCache.originalPhoto));
        assertEquals(photos + 1, AppCache.photoCount);
    }

    // A phone with no pictures: the album's title opens no folder list
    @Test
    public void galleryWithoutPicturesOpensNoFolderList() {
        System.setProperty("album", "");
        Robolectric.setupContentProvider(AppRunner.Album.class, MediaStore.AUTHORITY);
        ImageSelectActivity select = start(ImageSelectActivity.class, size(ImageSelectActivity.class, 8, "一寸", 295, 413, 25, 35, "无要求", 8));
        tap(select, R.id.tv_get_title);
        assertNull(select.folderPopup);
    }

    // Size tab → "二寸" camera → CropActivity (the size list's size) → make → the service's cut-out of the crop frame → PhotoEditActivity
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop frame is cut from the drawn screen
    public void cameraPhotoIsCutOutInTheCropFrameAndHandedToPhotoEdit() throws Exception {
        CropActivity crop = cropFromSizeList();
        assertSize(crop.getIntent(), CropActivity.class, 0, "二寸", 413, 579, 35, 49, "无要求", 4);
        tap(crop, R.id.iv_result_make);
        PhotoEditActivity edit = next(crop, PhotoEditActivity.class);
        assertSize(edit.getIntent(), PhotoEditActivity.class, 0, "二寸", 413, 579, 35, 49, "无要求", 4);
        assertCutOut(AppCache.photoBytes, crop.iv_dialog_result_photo.clipView.getClipRect());
    }

    // Face check of a gallery photo: no face → the failure dialog (photo-choice wording), no crop screen, one failure counted
    @Test
    public void galleryPhotoWithoutAFaceShowsTheFailureDialog() throws Exception {
        System.setProperty("album", facePhoto(tmp.getRoot(), BLUE, 0).getPath());
        Robolectric.setupContentProvider(AppRunner.Album.class, MediaStore.AUTHORITY);
        ImageSelectActivity select = start(ImageSelectActivity.class, size(ImageSelectActivity.class, 0, "一寸", 295, 413, 25, 35, "无要求", 8));
        waitFor(() -> select.rc_all_photo.getChildCount() == 1);
        select.rc_all_photo.getChildAt(0).performClick();
        tap(select, R.id.iv_confirm);
        waitFor(() -> shown(select, R.id.tv_restart));
        assertEquals("重新选择", text(select, R.id.tv_restart));
        assertNull(nextStarted(select));
        assertNull(AppCache.originalPhoto);
        assertEquals(1, PrefsUtil.getInt("today_identification_times", 0));
    }

    // Daily limit: a user who is not VIP gets three failed identifications a day (the third shows the no-face dialog), the
    // fourth shutter press is refused without taking a picture; a VIP user is not limited
    @Test
    public void fourthIdentificationOfTheDayIsBlockedUnlessVip() throws Exception {
        System.setProperty("camera.picture", facePhoto(tmp.getRoot(), BLUE, 0).getPath());
        CameraActivity camera = start(CameraActivity.class, size(CameraActivity.class, 0, "一寸", 295, 413, 25, 35, "无要求", 8));
        for (int attempt = 1; attempt <= 3; attempt++) {
            tap(camera, R.id.iv_camera_take);
            int closeId = attempt < 3 ? R.id.tv_restart : R.id.btn_get_pro;
            waitFor(() -> shown(camera, closeId));
            tap(camera, closeId);
        }

        Object timer = camera.countDownTimer;
        tap(camera, R.id.iv_camera_take);
        assertTrue(shown(camera, R.id.tv_update_tip));
        assertEquals("今日识别次数已用完，明天再来吧~", text(camera, R.id.tv_update_tip));
        assertSame(timer, camera.countDownTimer);
        tap(camera, R.id.btn_get_pro);

        PrefsUtil.put("isPro", true);
        tap(camera, R.id.iv_camera_take);
        waitFor(() -> shown(camera, R.id.tv_restart));
        assertTrue(camera.countDownTimer != timer);
        assertNull(nextStarted(camera));
    }
}
