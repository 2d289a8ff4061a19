/*
 * Shows a first hint on the activity's tipTextView, then after 1200 ms shows doneHint plus "...".
 * It resets tickCount to 0 and posts dotsRunnable on the activity's handler after 400 ms, so the
 * dot animation restarts. Activity.isDestroyed and a null tipTextView are checked before each
 * step, because the activity may close during the delay. new Handler() needs a Looper on the
 * calling thread.
 */
package app.ui.delay;

import android.os.Handler;

import com.vr9.cv62.tvl.template.CameraTActivity;

public class CameraTHintTask implements Runnable {
    public final CameraTActivity activity;
    public final String hint;
    public final String doneHint;

    public CameraTHintTask(CameraTActivity activity, String hint, String doneHint) {
        this.activity = activity;
        this.hint = hint;
        this.doneHint = doneHint;
    }

    @Override
    public void run() {
        if (activity.isDestroyed()) return;
        if (activity.tipTextView == null) return;
        activity.tipTextView.setText(hint);
        // 稍后切换为第二条提示，并重新开始计数动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isDestroyed())
                    return;
                if (activity.tipTextView==null)
                    return;
                activity.tipTextView.setText(doneHint+"...");
                activity.tickCount = 0;
                activity.handler.postDelayed(activity.dotsRunnable,400);
            }
        },1200);
    }
}
