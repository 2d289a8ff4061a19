/*
 * Shows a modal waiting dialog with a message and an animated spinner; it cannot be cancelled and
 * has no title bar. create builds it with theme 0 and sets the text. When the dialog is created on
 * a large-screen device, its width is narrowed to 360 dp, but only if that is smaller than the
 * screen width. The spinner animation starts whenever window focus changes.
 */
package app.ui.progress;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.vr9.cv62.tvl.R;

public class ProgressDialog extends Dialog {

    private Context context;
    private TextView waitingText;
    /**
     * Static, so it is shared by every instance and computed once from the configuration of the
     * first context that asks. Later dialogs reuse that answer.
     */
    private static Boolean largeScreen = null;

    public ProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public static ProgressDialog create(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context, 0);
        dialog.setMessage(message);
        return dialog;
    }

    /**
     * 根据手机的分辨率 dp 的单位 转成为 px
     */
    public float dpToPx(float dp) {
        DisplayMetrics metrics = getDisplayMetrics();
        int densityDpi = metrics.densityDpi;
        // Scales by densityDpi over 160. For example, at 480 dpi, 360 dp becomes 360 × 3 = 1080
        // px.
        return dp * (densityDpi / 160F);
    }

    /**
     * 获取屏幕的 DisplayMetrics
     */
    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Called from the constructor: the context is stored here, before onCreate runs the size
     * checks that read it. requestWindowFeature has to come before setContentView, which Android
     * requires.
     */
    private void initView(Context context) {
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.view_progress, null);
        waitingText = rootView.findViewById(R.id.waiting_tv);
        this.context = context;
        setContentView(rootView);
    }

    public void setMessage(String message) {
        waitingText.setText(message);
    }

    public float getScreenWidth() {
        DisplayMetrics metrics = getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 是否是大屏幕设备
     */
    private boolean isLargeScreen() {
        if (largeScreen == null) {
            // Masks out the size bits; a size of large or extra large counts as a large screen.
            largeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }
        return largeScreen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置 dialog 宽度
        if (isLargeScreen()) {
            int dpiWidth = (int) dpToPx(360);
            // On a screen 1000 px wide, a computed width of 1080 px is not applied and the theme's
            // width is kept.
            if (dpiWidth < getScreenWidth()) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.width = dpiWidth;
                getWindow().setAttributes(lp);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The spinner's background must be an AnimationDrawable for this cast to work. It is
        // started on every focus change, whether the dialog gains or loses focus.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

}
