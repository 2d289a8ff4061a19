/*
 * Shows a first hint on the activity's idContentView, then after 1100 ms shows doneHint unchanged.
 * It resets tickCount to 0 and posts dotsRunnable on the activity's handler after 400 ms,
 * restarting the dot animation from zero. The destroyed flag and a null idContentView are checked
 * before each step, since the activity may close during the wait. new Handler() needs a Looper on
 * the calling thread.
 */
package app.ui.delay;

import android.os.Handler;

import com.vr9.cv62.tvl.template.FaceActivity;

public class FaceHintTask implements Runnable {
    public final FaceActivity activity;
    public final String hint;
    public final String doneHint;

    public FaceHintTask(FaceActivity activity, String hint, String doneHint) {
        this.activity = activity;
        this.hint = hint;
        this.doneHint = doneHint;
    }

    @Override
    public void run() {
        if (activity.destroyed) return;
        if (activity.idContentView == null) return;
        activity.idContentView.setText(hint);
        // 稍后切换为第二条提示，并重新开始计数动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.destroyed)
                    return;
                if (activity.idContentView==null)
                    return;
                activity.idContentView.setText(doneHint);
                activity.tickCount = 0;
                activity.handler.postDelayed(activity.dotsRunnable,400);
            }
        },1100);
    }
}
