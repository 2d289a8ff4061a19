/*
 * Shows a first hint on the activity's loadingText, then after 1100 ms shows doneHint with no
 * suffix. Each step first returns if the activity is destroyed or loadingText is null. It also
 * resets dotCount to 0 and posts dotAnimRunnable on the activity's handler after 400 ms, so the
 * dot animation restarts from zero. new Handler() needs a Looper on the calling thread.
 */
package app.ui.delay;

import android.os.Handler;

import com.vr9.cv62.tvl.template.AgePhotoActivity;

public class AgePhotoHintTask implements Runnable {
    public final AgePhotoActivity activity;
    public final String hint;
    public final String doneHint;

    public AgePhotoHintTask(AgePhotoActivity activity, String hint, String doneHint) {
        this.activity = activity;
        this.hint = hint;
        this.doneHint = doneHint;
    }

    @Override
    public void run() {
        if (activity.destroyed) return;
        if (activity.loadingText == null) return;
        activity.loadingText.setText(hint);
        // 稍后切换为第二条提示，并重新开始计数动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.destroyed)
                    return;
                if (activity.loadingText==null)
                    return;
                activity.loadingText.setText(doneHint);
                activity.dotCount = 0;
                activity.handler.postDelayed(activity.dotAnimRunnable,400);
            }
        },1100);
    }
}
