/*
 * Shows a first hint on the host's hint view, then after 1200 ms replaces it with doneHint plus
 * "..." and has the host restart its dot animation. Each step stops if the screen is destroyed or
 * the hint view is null. The checks are repeated in the delayed step because the screen can close
 * during the wait. new Handler() uses the running thread's Looper, so run this on a thread that
 * has one.
 */
package app.ui.delay;

import android.os.Handler;

public class AgeCameraHintTask implements Runnable {
    public final HintHost activity;
    public final String hint;
    public final String doneHint;

    public AgeCameraHintTask(HintHost activity, String hint, String doneHint) {
        this.activity = activity;
        this.hint = hint;
        this.doneHint = doneHint;
    }

    @Override
    public void run() {
        if (activity.isScreenDestroyed()) return;
        if (activity.getHintView() == null) return;
        activity.getHintView().setText(hint);
        // 稍后切换为第二条提示，并重新开始计数动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isScreenDestroyed())
                    return;
                if (activity.getHintView()==null)
                    return;
                activity.getHintView().setText(doneHint+"...");
                activity.restartDots();
            }
        },1200);
    }
}
