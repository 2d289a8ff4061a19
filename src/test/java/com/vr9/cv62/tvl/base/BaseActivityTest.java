/*
 * Opens the VIP dialog directly on AboutActivity, with a remote config that adds money and
 * original_price to the default properties. It checks that the close button buys nothing and that
 * "open now" runs the given listener exactly once. The @After hook clears stubs.config so the temp
 * file does not reach later tests.
 */
package com.vr9.cv62.tvl.base;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AboutActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The VIP dialog every BaseActivity screen can open. No tap reaches it from the launcher: nothing in the app calls
 * BaseActivity.showProDialog, so the test opens it on a screen directly.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @After
    public void defaultConfig() {
        // Later tests must read the default config, not this test's temp file.
        System.clearProperty("stubs.config");
    }

    @Test
    public void proDialogShowsRemotePricesAndOpenNowBuys() throws Exception {
        File config = File.createTempFile("remote-config", ".properties");
        config.deleteOnExit();
        String text = new String(Files.readAllBytes(Paths.get("stubs/remote-config.properties")), StandardCharsets.UTF_8);
        // Appending keeps every default key and adds the two prices the dialog shows.
        Files.write(config.toPath(), (text + "\nmoney=25\noriginal_price=50\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.config", config.getPath());

        AboutActivity activity = TestSupport.start(AboutActivity.class, new Intent());
        // A one-element array lets the lambda count clicks while staying effectively final.
        int[] bought = {0};
        View.OnClickListener buy = v -> bought[0]++;
        View window = activity.getWindow().getDecorView();

        // closing the dialog buys nothing
        activity.showProDialog(buy);
        TestSupport.tap(activity, R.id.rl_vip_close);
        // tv_price no longer being found means the dialog was dismissed.
        assertNull(window.findViewById(R.id.tv_price));
        assertEquals(0, bought[0]);

        activity.showProDialog(buy);
        TestSupport.idle(500);
        assertEquals("25", ((TextView) window.findViewById(R.id.tv_price)).getText().toString());
        // The original price is shown after a fixed prefix: 50 becomes "·限时抢购-原价¥50".
        assertEquals("·限时抢购-原价¥50", ((TextView) window.findViewById(R.id.tv_origin_price)).getText().toString());
        TestSupport.tap(activity, R.id.tv_open_now);
        assertNull(window.findViewById(R.id.tv_price));
        assertEquals(1, bought[0]);
    }
}
