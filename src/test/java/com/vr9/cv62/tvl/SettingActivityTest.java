package com.vr9.cv62.tvl;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.vr9.cv62.tvl.SplashActivityTest.comeBack;
import static com.vr9.cv62.tvl.SplashActivityTest.next;
import static com.vr9.cv62.tvl.SplashActivityTest.openApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** From the launcher: the settings screen (SettingActivity hosting SettingFragment), the about screen, and where their rows lead. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    // From the launcher, the home screen's settings button → SettingActivity, its rows → AboutActivity, its rows
    @Test
    public void settingsAndAboutRowsOpenWhatTheCodeSays() throws Exception {
        MainActivity main = openApp(false);
        TestSupport.tap(main, R.id.tv_start_make);
        SettingActivity activity = next(main, SettingActivity.class);
        // the more-apps row is switched on by the remote config and its banner holds the configured pictures
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rly_moreapp).getVisibility());
        assertTrue(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.banner_more)).getChildAt(0)).getChildCount() > 0);

        TestSupport.tap(activity, R.id.rly_score);
        Intent score = TestSupport.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, score.getAction());
        assertEquals(Uri.parse("market://details?id=com.vr9.cv62.tvl"), score.getData());

        TestSupport.tap(activity, R.id.rly_share);
        Intent chooser = TestSupport.nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // share, feedback, more apps and about share one one-second throttle; rating has none
        TestSupport.tap(activity, R.id.rly_feedback);
        assertNull(TestSupport.nextStarted(activity));
        aSecondLater();
        TestSupport.tap(activity, R.id.rly_feedback);
        assertEquals(Uri.parse("https://www.example.com/idphoto/feedback.html"), TestSupport.nextStarted(activity).getData());

        aSecondLater();
        TestSupport.tap(activity, R.id.rly_moreapp);
        Intent moreApp = TestSupport.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, moreApp.getAction());
        assertEquals(Uri.parse("https://www.example.com/idphoto/more-apps.html"), moreApp.getData());

        aSecondLater();
        TestSupport.tap(activity, R.id.rly_l_about);
        AboutActivity about = next(activity, AboutActivity.class);

        // the about screen: notice; until the user is back, a second row does nothing
        TestSupport.tap(about, R.id.rl_about_notice);
        AboutNoticeActivity notice = next(about, AboutNoticeActivity.class);
        TestSupport.tap(about, R.id.rl_setting_score);
        assertNull(TestSupport.nextStarted(about));
        TestSupport.tap(notice, R.id.iv_back);
        assertTrue(notice.isFinishing());
        comeBack(about);

        // its "score" row is the contact screen
        TestSupport.tap(about, R.id.rl_setting_score);
        ContactUsActivity contact = next(about, ContactUsActivity.class);
        TestSupport.tap(contact, R.id.iv_back);
        assertTrue(contact.isFinishing());
        comeBack(about);

        TestSupport.tap(about, R.id.rl_setting_invited);
        Intent agreement = TestSupport.nextStarted(about);
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals(Uri.parse("https://www.example.com/idphoto/agreement.html"), agreement.getData());

        TestSupport.tap(about, R.id.iv_about_back);
        assertTrue(about.isFinishing());
    }

    /** The rows' throttle reads the wall clock. */
    static void aSecondLater() throws InterruptedException {
        Thread.sleep(1000);
    }
}
