/*
 * Shows a first hint on the host's hint view, then after 1100 ms replaces it with doneHint, with
 * no added suffix, and asks the host to restart its dots. Both steps return early if the screen is
 * destroyed or the hint view is null. The second check guards against the screen closing during
 * the wait. new Handler() needs a Looper on the calling thread.
 */
package app.ui.delay;

import android.os.Handler;

public class AllPhotoHintTask implements Runnable {
    public final HintHost activity;
    public final String hint;
    public final String doneHint;

    public AllPhotoHintTask(HintHost activity, String hint, String doneHint) {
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
                activity.getHintView().setText(doneHint);
                activity.restartDots();
            }
        },1100);
    }
}
