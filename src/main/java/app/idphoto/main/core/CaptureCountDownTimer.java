package app.idphoto.main.core;

import android.os.CountDownTimer;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TestCameraActivity;

import app.common.AppUtil;

/**
 * Time limit for a capture and its face check: when it runs out, the loading dialog closes, the
 * preview restarts and the user is asked to try again. The face check cancels it.
 */
public class CaptureCountDownTimer extends CountDownTimer {
    public final TestCameraActivity activity;

    public CaptureCountDownTimer(TestCameraActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.dismissLoadingDialog();
        activity.previewController.onResume();
        AppUtil.showToast(activity, activity.getResources().getString(R.string.try_again));
    }
}
