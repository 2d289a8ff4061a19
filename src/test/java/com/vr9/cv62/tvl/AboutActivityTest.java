package com.vr9.cv62.tvl;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The about screen (its rows: SettingActivityTest): the version reveal, the privacy red dot and the update check. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** Points the remote-config stand-in at a copy of its data file with these lines added. */
    static void remoteConfig(String... lines) throws Exception {
        File file = File.createTempFile("remote-config", ".properties");
        file.deleteOnExit();
        String text = new String(Files.readAllBytes(Paths.get("stubs/remote-config.properties")), StandardCharsets.UTF_8);
        Files.write(file.toPath(), (text + "\n" + String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.config", file.getPath());
    }

    @After
    public void defaultConfig() {
        System.clearProperty("stubs.config");
    }

    private static ActivityController<AboutActivity> about() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        TestSupport.idle(500);
        return controller;
    }

    /** Coming back to the about screen from the one it opened. */
    private static void comeBack(ActivityController<AboutActivity> controller) {
        controller.pause().resume();
        TestSupport.idle(200);
    }

    @Test
    public void versionShowsAfterFiveQuickTaps() throws Exception {
        AboutActivity about = about().get();
        TextView version = about.findViewById(R.id.tv_about_version);
        assertEquals("Version 1.0.0 / 1.0.0", version.getText().toString());
        assertEquals(View.INVISIBLE, version.getVisibility());

        quickTaps(about, 4);
        Thread.sleep(500); // the tap counter reads the wall clock
        // a slow tap starts a new run: four more are not yet five in a row
        quickTaps(about, 4);
        assertEquals(View.INVISIBLE, version.getVisibility());
        quickTaps(about, 1);
        assertEquals(View.VISIBLE, version.getVisibility());
    }

    private static void quickTaps(AboutActivity about, int count) {
        for (int i = 0; i < count; i++) {
            about.findViewById(R.id.cl_about).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void privacyRedDotShownUntilThePolicyIsOpened() throws Exception {
        SPUtils.getInstance().remove("PrivacyPolicy");
        ActivityController<AboutActivity> controller = about();
        AboutActivity about = controller.get();
        View redDot = about.findViewById(R.id.iv_red);
        assertEquals(View.VISIBLE, redDot.getVisibility());

        TestSupport.tap(about, R.id.rl_test_google);
        assertEquals(Uri.parse("https://www.example.com/idphoto/privacy.html"), TestSupport.nextStarted(about).getData());
        comeBack(controller);
        assertEquals(View.INVISIBLE, redDot.getVisibility());

        // a new policy address in the remote config brings the dot back
        remoteConfig("PrivacyPolicy=https://www.example.com/idphoto/privacy-2.html");
        comeBack(controller);
        assertEquals(View.VISIBLE, redDot.getVisibility());
    }

    @Test
    public void updateCheckFollowsTheRemoteVersion() throws Exception {
        AboutActivity about = about().get();
        TestSupport.tap(about, R.id.rl_about_update);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted(about));

        remoteConfig("updateVersion=2");
        Thread.sleep(1000); // the row's throttle reads the wall clock
        TestSupport.tap(about, R.id.rl_about_update);
        Intent update = TestSupport.nextStarted(about);
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(Uri.parse("https://www.example.com/idphoto/download.html"), update.getData());
    }
}
