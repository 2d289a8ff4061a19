/*
 * Robolectric tests that drive the main screen through taps and check where each path leads. They
 * cover the ad request for non-VIP users, tab switching, the banner and size list launching camera
 * screens with size extras, the AI entries, child results returning to the home tab, back-twice
 * exit, and remote config feeding the update dot and the LitePal play lists. Tests share three
 * kinds of state across one JVM: the static ad counter, the stored preferences, and the
 * stubs.config system property, which is cleared after every test. TestSupport helpers idle the
 * main looper before and after each tap, so worker threads and timers get to post their results.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.template.AgeCameraActivity;
import com.vr9.cv62.tvl.template.AllPhotoActivity;
import com.vr9.cv62.tvl.template.bean.PlayBean;
import com.vr9.cv62.tvl.template.oldphoto.AllPhotoTwoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.common.PrefsUtil;

import static com.vr9.cv62.tvl.TestSupport.assertSize;
import static com.vr9.cv62.tvl.TestSupport.byText;
import static com.vr9.cv62.tvl.TestSupport.idle;
import static com.vr9.cv62.tvl.TestSupport.nextStarted;
import static com.vr9.cv62.tvl.TestSupport.start;
import static com.vr9.cv62.tvl.TestSupport.tap;
import static com.vr9.cv62.tvl.TestSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric only applies shadows to instrumented classes, so the ad library's package must be
 * listed for CountingAds to replace its static call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.CountingAds.class, instrumentedPackages = "com.bfy.adlibrary")
public class MainActivityTest {

    /** Counts the full-screen ads the app asks for. */
    @Implements(BFYAdMethod.class)
    public static class CountingAds {
        /**
         * Static and never reset by the runner; a test that reads it sets it to 0 first.
         */
        static int fullScreen;

        /**
         * Replaces the real ad call, so no ad loads and the callback is never invoked.
         */
        @Implementation
        protected static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
            fullScreen++;
        }
    }

    @After
    public void defaultConfig() {
        // The remote-config test points this property at a temp file; clearing it keeps that file
        // from feeding later tests in the same JVM.
        System.clearProperty("stubs.config");
    }

    private static void grant(String... permissions) {
        // Granted on the application shadow, so the screens' permission checks pass without
        // showing a request; call this before starting the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Clicks the camera icon inside a size row rather than the row itself; byText climbs from the
     * row's text to its first clickable ancestor, which holds iv_item_camera.
     */
    private static void tapCamera(Activity activity, String row) {
        idle(600);
        byText(activity.getWindow().getDecorView(), row).findViewById(R.id.iv_item_camera).performClick();
        idle(600);
    }

    // From the launcher, the main screen asks for the full-screen ad only for a user who has not paid
    @Test
    public void fullScreenAdOnlyForNonVip() throws Exception {
        // Reset because the counter is static and would otherwise carry counts over from earlier
        // tests.
        CountingAds.fullScreen = 0;
        // A later start (consent already stored) by a user without isPro requests exactly one
        // full-screen ad.
        SplashActivityTest.openApp(false);
        assertEquals(1, CountingAds.fullScreen);

        PrefsUtil.putBoolean("isPro", true);
        SplashActivityTest.openApp(false);
        // Still 1: the second launch as a VIP adds no request.
        assertEquals(1, CountingAds.fullScreen);
    }

    @Test
    public void tabsSwitch() {
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(main.homeFragment.isVisible());

        // The ids do not follow the fragments: rl_main_rhythm shows the size specifications and
        // hides the top bar, rl_main_setting the templates, rl_dress_up the AI tab, rl_main_beats
        // home again.
        tap(main, R.id.rl_main_rhythm);
        assertTrue(main.specificationFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());
        assertEquals(View.GONE, main.rl_main_top.getVisibility());
        tap(main, R.id.rl_main_setting);
        assertTrue(main.templateFragment.isVisible());
        assertFalse(main.specificationFragment.isVisible());
        tap(main, R.id.rl_dress_up);
        assertTrue(main.aiFragment.isVisible());
        assertFalse(main.templateFragment.isVisible());
        tap(main, R.id.rl_main_beats);
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.aiFragment.isVisible());
        // Returning to home brings the top bar back and re-checks the home radio button.
        assertEquals(View.VISIBLE, main.rl_main_top.getVisibility());
        assertTrue(main.rbt_main_home.isChecked());
    }

    // Home banner without the camera permission: asks for it first (request 103 ends on the banner's screen)
    @Test
    public void homeBannerPagesOpenTheirCameraWithTheirSize() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        // The banner page is found by its visible text; with no camera permission it starts
        // nothing and shows a dialog first.
        tapText(main, "职业考试");
        assertNull(nextStarted(main));
        tap(main, R.id.tvKnow);
        // Confirming the dialog (tvKnow) is what issues the permission request, with request code
        // 103.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(103, request.requestCode);
        grant(Manifest.permission.CAMERA);
        // Result 0 is PackageManager.PERMISSION_GRANTED; delivering it resumes the banner's
        // launch.
        main.onRequestPermissionsResult(103, request.requestedPermissions, new int[]{0});
        // Same size as the size list below (413x531 px, 35x45 mm) but printStandard 8, where the
        // list path gives 4.
        assertSize(nextStarted(main), CameraActivity.class, 3, "国家公务员", 413, 531, 35, 45, "近期免冠照", 8);
    }

    // Size list (assets/certificate.json; its camera icon: IdPhotoCaptureTest): size dialog "take"; the image type goes
    // to TestCameraActivity (its "upload": IdPhotoCaptureTest)
    @Test
    public void sizeListOpensTheCameraWithTheChosenSize() {
        // All three permissions up front, so no permission dialog interrupts the taps.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rl_main_rhythm);
        tapText(main, "职业资格");
        // Zeroing lastClickTime before a tap lets it through the fragment's click throttle even
        // though the previous tap came moments earlier.
        main.specificationFragment.lastClickTime = 0;
        tapText(main, "国家公务员");
        // Choosing a size opens the size dialog, which prints the mm size as "35x45mm".
        assertEquals("35x45mm", ((TextView) main.findViewById(R.id.tv_print_size)).getText().toString());
        main.specificationFragment.lastClickTime = 0;
        // The dialog's take button (tv_take_soon) starts CameraActivity with the chosen size's
        // extras.
        tap(main, R.id.tv_take_soon);
        assertSize(nextStarted(main), CameraActivity.class, 3, "国家公务员", 413, 531, 35, 45, "近期免冠照", 4);

        ((RecyclerView) main.findViewById(R.id.rc_type_certificate)).scrollToPosition(8);
        tapText(main, "形象照");
        main.specificationFragment.lastClickTime = 0;
        tapCamera(main, "一寸");
        // Rows of this image type open TestCameraActivity instead of CameraActivity, with type 8.
        assertSize(nextStarted(main), TestCameraActivity.class, 8, "一寸", 295, 413, 25, 35, "无要求", 8);
    }

    // Template tab without consent: nothing syncs, so the featured button opens nothing (with it: TemplateJobsTest)
    @Test
    public void templateTabOpensNothingWithoutTheConsentedSync() {
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rl_main_setting);
        // Gives any background sync time to finish; without stored consent nothing has synced, so
        // the featured button finds nothing to open.
        idle(1500);
        tap(main, R.id.iv_template_1);
        assertNull(nextStarted(main));
    }

    // AI tab: the entries that share another's screen (their jobs' tests take the others) open it with their own mode saved
    @Test
    public void aiEntriesOpenTheirScreens() {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rl_dress_up);
        // Each row: the tapped view id, the screen it must start, and a preference flag that must
        // be true afterwards (null skips that check).
        Object[][] entries = {
                {R.id.cl_home_4, AgeCameraActivity.class, "isAgeChange"},
                {R.id.cl_home_7, AllPhotoActivity.class, "changeFace"},
        };
        for (Object[] entry : entries) {
            // Reset before each entry so the AI fragment's throttle does not drop the second tap.
            main.aiFragment.lastClickTime = 0;
            tap(main, (Integer) entry[0]);
            Intent next = nextStarted(main);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            if (entry[2] != null) {
                assertTrue((String) entry[2], PrefsUtil.getBoolean((String) entry[2], false));
            }
        }
        // After both taps, the face-change position is stored as 6 and intoAgeIsOld as false.
        assertEquals(6, PrefsUtil.getInt("changeFacePos", -1));
        assertFalse(PrefsUtil.getBoolean("intoAgeIsOld", true));
    }

    // A child screen's result 1004 ("home") brings back the home tab; other results leave the tab
    @Test
    public void result1004ReturnsToTheHomeTab() {
        grant(Manifest.permission.CAMERA);
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rl_main_rhythm);
        tapCamera(main, "一寸");
        // Two camera launches from different rows, so each result can be delivered to its own
        // request.
        Intent first = nextStarted(main);
        main.specificationFragment.lastClickTime = 0;
        tapCamera(main, "二寸");
        Intent second = nextStarted(main);

        // Result 1003 is handled without leaving the specification tab.
        shadowOf(main).receiveResult(first, 1003, null);
        idle(300);
        assertTrue(main.specificationFragment.isVisible());
        // Result 1004 switches back to home and sets currentTab to 0.
        shadowOf(main).receiveResult(second, 1004, null);
        idle(300);
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.specificationFragment.isVisible());
        assertEquals(0, main.currentTab);
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The first press sends both down and up; only a toast appears and the screen stays.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(100);
        assertEquals(main.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press's key-down alone finishes the activity, so exit acts on key-down; it
        // must come soon after the toast.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    // Remote config: a newer version shows the update dot instead of the privacy dot; play lists are imported once per version
    @Test
    public void remoteConfigDrivesTheUpdateDotAndThePlayLists() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        // With the default config, App.isLaunched is false, the privacy dot shows and the update
        // dot is gone.
        assertFalse(App.isLaunched);
        assertEquals(View.VISIBLE, main.iv_red.getVisibility());
        assertEquals(View.GONE, main.iv_new_update.getVisibility());

        File config = File.createTempFile("remote-config", ".properties");
        config.deleteOnExit();
        // updateVersion is one above the installed code (for example 5 becomes 6). Two lists
        // follow, each with a classes name, a version and items; isVip is given as a string and
        // scale as a number.
        Files.write(config.toPath(), ("updateVersion=" + (Integer.parseInt(BFYConfig.getAppVersionCode()) + 1) + "\n"
                + "capClasses={\"classes\":\"testCaps\",\"version\":\"2\",\"item\":[{\"name\":\"a\",\"url\":\"http://h/a.png\",\"isVip\":\"true\",\"scale\":1.5},"
                + "{\"name\":\"b\",\"url\":\"http://h/b.png\",\"isVip\":\"false\",\"scale\":1}]}\n"
                + "playCosplayClasses={\"classes\":\"testCos\",\"version\":\"2\",\"item\":[{\"name\":\"c\",\"url\":\"http://h/c.png\",\"smallurl\":\"http://h/c_s.png\",\"isVip\":\"false\"}]}\n")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.config", config.getPath());
        main = start(MainActivity.class, new Intent());
        assertTrue(App.isLaunched);
        // A newer version hides the privacy dot as INVISIBLE (not GONE) and shows the update dot.
        assertEquals(View.INVISIBLE, main.iv_red.getVisibility());
        assertEquals(View.VISIBLE, main.iv_new_update.getVisibility());

        List<PlayBean> caps = LitePal.where("classes = ?", "testCaps").find(PlayBean.class);
        assertEquals(2, caps.size());
        // The string "true" is stored as a boolean, and the scale is kept as 1.5f.
        assertTrue(caps.get(0).isVip);
        assertEquals(1.5f, caps.get(0).scale, 0f);
        List<PlayBean> cos = LitePal.where("classes = ?", "testCos").find(PlayBean.class);
        assertEquals(1, cos.size());
        // The JSON key smallurl lands in the smallUrl field.
        assertEquals("http://h/c_s.png", cos.get(0).smallUrl);
        start(MainActivity.class, new Intent());
        // A restart with version 2 unchanged adds no rows: still 2, not 4.
        assertEquals(2, LitePal.where("classes = ?", "testCaps").find(PlayBean.class).size());

        // a new version replaces the class's rows
        Files.write(config.toPath(), ("capClasses={\"classes\":\"testCaps\",\"version\":\"3\",\"item\":[{\"name\":\"d\",\"url\":\"http://h/d.png\",\"isVip\":\"false\",\"scale\":1}]}\n")
                .getBytes(StandardCharsets.UTF_8));
        // Version 3 replaces every testCaps row with the single item "d".
        start(MainActivity.class, new Intent());
        caps = LitePal.where("classes = ?", "testCaps").find(PlayBean.class);
        assertEquals(1, caps.size());
        assertEquals("d", caps.get(0).name);

        // a list that fails to parse is imported once it is mended under the same version
        String list = "capClasses={\"classes\":\"testCaps\",\"version\":\"4\",\"item\":[{\"name\":\"e\",\"url\":\"http://h/e.png\",\"isVip\":\"false\",\"scale\":%s}]}\n";
        // A non-numeric scale makes version 4 fail to import.
        Files.write(config.toPath(), String.format(list, "\"big\"").getBytes(StandardCharsets.UTF_8));
        start(MainActivity.class, new Intent());
        Files.write(config.toPath(), String.format(list, "1").getBytes(StandardCharsets.UTF_8));
        // The mended list under the same version 4 is then imported, so a failed import does not
        // mark its version as done.
        start(MainActivity.class, new Intent());
        caps = LitePal.where("classes = ?", "testCaps").find(PlayBean.class);
        assertEquals(1, caps.size());
        assertEquals("e", caps.get(0).name);
    }
}
