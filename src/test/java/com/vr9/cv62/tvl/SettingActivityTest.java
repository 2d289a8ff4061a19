package com.vr9.cv62.tvl;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J20: the settings screen (SettingActivity hosting SettingFragment) and where its rows lead. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void rowsOpenWhatTheCodeSays() throws Exception {
        SettingActivity activity = TestSupport.start(SettingActivity.class, new Intent());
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
        assertEquals(AboutActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
    }

    /** The rows' throttle reads the wall clock. */
    static void aSecondLater() throws InterruptedException {
        Thread.sleep(1000);
    }
}
