package app.ui.delay;

import android.widget.TextView;

/**
 * A screen whose loading dialog AgeCameraHintTask and AllPhotoHintTask drive.
 */
public interface HintHost {
    /** The screen's own destroyed flag. */
    boolean isScreenDestroyed();

    TextView getHintView();

    /**
     * Sets the dot count back to zero and runs the dot animation again after 400 ms.
     */
    void restartDots();
}
