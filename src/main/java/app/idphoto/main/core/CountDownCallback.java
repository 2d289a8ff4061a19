package app.idphoto.main.core;

import android.view.View;

import com.cgfay.camera.widget.RecordCountDownView;
import com.vr9.cv62.tvl.TestCameraActivity;

/**
 * End of the shutter delay: brings the bottom controls back and takes the photo the way an
 * undelayed tap does.
 */
public class CountDownCallback implements RecordCountDownView.OnCountDownListener {
    public final TestCameraActivity activity;

    public CountDownCallback(TestCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountDownEnd() {
        activity.csl_bottom_gone.setVisibility(View.VISIBLE);
        activity.showLoadingDialog(1);
        activity.countDownTimer = new CaptureCountDownTimer(activity, 7000, 1000);
        activity.countDownTimer.start();
        activity.captureIfPicture();
    }

    @Override
    public void onCountDownCancel() {

    }
}
