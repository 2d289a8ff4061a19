// Stands in for CainCamera's com.cgfay.uitls.utils.BrightnessUtils (the app's fork of CainCamera is not published).
package com.cgfay.uitls.utils;

import android.app.Activity;
import android.view.WindowManager;

public class BrightnessUtils {

    /**
     * Sets the window's brightness, 0 to 255; a negative value gives the system brightness back.
     */
    public static void setWindowBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
