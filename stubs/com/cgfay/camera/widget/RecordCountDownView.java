// Stands in for CainCamera's com.cgfay.camera.widget.RecordCountDownView (the app's fork of CainCamera is not
// published): counts down the set seconds as text, one a second, then hides and tells the listener.
package com.cgfay.camera.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * start shows the view and posts a tick that writes the remaining count and reposts itself a
 * second later; at zero it hides and calls onCountDownEnd, while cancel acts only mid-count.
 */
public class RecordCountDownView extends AppCompatTextView {
    private final Handler handler = new Handler();
    private OnCountDownListener listener;
    private int countDown;
    private int remaining;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining > 0) {
                setText(String.valueOf(remaining--));
                handler.postDelayed(this, 1000);
            } else {
                counting = false;
                setVisibility(GONE);
                listener.onCountDownEnd();
            }
        }
    };

    public RecordCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDown(int second) {
        countDown = second;
    }

    public void addOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        remaining = countDown;
        counting = true;
        setVisibility(VISIBLE);
        handler.post(tick);
    }

    public void cancel() {
        if (counting) {
            counting = false;
            handler.removeCallbacks(tick);
            setVisibility(GONE);
            listener.onCountDownCancel();
        }
    }

    public interface OnCountDownListener {
        void onCountDownEnd();

        void onCountDownCancel();
    }
}
