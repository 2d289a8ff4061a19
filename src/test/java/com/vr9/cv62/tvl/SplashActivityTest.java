package com.vr9.cv62.tvl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.WeakHashMap;

import app.common.PrefsUtil;

import static com.vr9.cv62.tvl.TestSupport.idle;
import static com.vr9.cv62.tvl.TestSupport.nextStarted;
import static com.vr9.cv62.tvl.TestSupport.start;
import static com.vr9.cv62.tvl.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The launcher's intent, as the phone's home screen sends it (the manifest names the activity). */
    private static Intent launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return intent.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
    }

    /**
     * The user opens the app from the launcher and taps "start": a first start accepts the consent, a later one (the
     * consent given at an earlier start) skips it. The user has allowed the permissions the app asks for.
     */
    public static MainActivity openApp(boolean firstStart) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        if (!firstStart) {
            PrefsUtil.putString("app_version", AppUtils.getAppVersionName());
        }
        SplashActivity splash = start(SplashActivity.class, launcher());
        if (firstStart) {
            tap(splash, R.id.tvKnow);
        }
        FirstActivity first = next(splash, FirstActivity.class);
        tap(first, R.id.tv_start);
        return next(first, MainActivity.class);
    }

    /** Waits (at most 20 s) until the screen starts the given one of the app, then starts it as the system does. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = nextStarted(from);
        for (int i = 0; i < 200 && intent == null; i++) {
            idle(100);
            intent = nextStarted(from);
        }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        SCREENS.put(controller.get(), controller);
        idle(500);
        return controller.get();
    }

    private static final Map<Activity, ActivityController<?>> SCREENS = new WeakHashMap<>();

    /** The screen (started by next) comes to the front again, as when the user returns from the one it opened. */
    public static void comeBack(Activity screen) {
        SCREENS.get(screen).pause().resume();
        idle(200);
    }

    private static String content(SplashActivity splash) {
        return ((TextView) splash.findViewById(R.id.tvContent)).getText().toString();
    }

    // The first start asks for consent; accepting saves the version and the sync flags, then the splash moves on
    @Test
    public void firstStartAsksConsentAndAcceptingSavesAndMovesOn() {
        SplashActivity splash = start(SplashActivity.class, launcher());
        assertTrue(content(splash).contains("《隐私政策》"));
        assertNull(nextStarted(splash));

        tap(splash, R.id.tvKnow);

        assertEquals(AppUtils.getAppVersionName(), PrefsUtil.getString("app_version", ""));
        assertTrue(PrefsUtil.getBoolean("allowInit", false));
        assertTrue(PrefsUtil.getBoolean("initPopularData2", false));
        assertEquals(FirstActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // Refusing opens the agreement dialog; refusing again closes the app without consent, agreeing there moves on
    @Test
    public void refusingShowsTheAgreementDialogThenClosesOrMovesOn() {
        SplashActivity splash = start(SplashActivity.class, launcher());
        tap(splash, R.id.tvRefuse);
        assertTrue(content(splash).startsWith("需同意"));
        assertFalse(splash.isFinishing());
        tap(splash, R.id.tvRefuse);
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(splash));
        assertEquals("", PrefsUtil.getString("app_version", ""));

        splash = start(SplashActivity.class, launcher());
        tap(splash, R.id.tvRefuse);
        tap(splash, R.id.tvKnow);
        assertEquals(AppUtils.getAppVersionName(), PrefsUtil.getString("app_version", ""));
        assertEquals(FirstActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    // A later start skips consent; splash ad -> FirstActivity -> MainActivity
    @Test
    public void laterStartSkipsConsentAndGoesThroughFirstToMain() {
        PrefsUtil.putString("app_version", AppUtils.getAppVersionName());
        SplashActivity splash = start(SplashActivity.class, launcher());
        assertNull(splash.findViewById(R.id.tvContent));
        Intent first = nextStarted(splash);
        assertEquals(FirstActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        FirstActivity firstActivity = start(FirstActivity.class, first);
        tap(firstActivity, R.id.tv_start);
        next(firstActivity, MainActivity.class);
        assertTrue(firstActivity.isFinishing());
    }
}
