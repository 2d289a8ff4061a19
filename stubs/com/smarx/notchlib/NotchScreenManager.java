// Stands in for NotchScreenTool's com.smarx.notchlib.NotchScreenManager (not served by any registry): the window's DisplayCutout
// on API 28+ (no cutout, or an older API: no notch).
package com.smarx.notchlib;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

public class NotchScreenManager {
    private static final NotchScreenManager instance = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return instance;
    }

    public void setDisplayInNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    public void getNotchInfo(Activity activity, INotchScreen.NotchScreenCallback callback) {
        View decorView = activity.getWindow().getDecorView();
        // the insets are known once the decor view is attached
        decorView.post(() -> {
            INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
            WindowInsets insets = Build.VERSION.SDK_INT >= 28 ? decorView.getRootWindowInsets() : null;
            DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
            if (cutout != null) {
                info.notchRects = cutout.getBoundingRects();
                info.hasNotch = !info.notchRects.isEmpty();
            }
            callback.onResult(info);
        });
    }
}
