/*
 * An image view that draws its drawable clipped to rounded corners. onDraw turns the drawable into
 * a bitmap with toBitmap and wraps it in a BitmapShader. It scales the shader so the bitmap covers
 * the whole view, then paints one rounded rectangle the size of the view. super.onDraw is never
 * called, so the rounded rectangle replaces the normal image drawing.
 */
package com.vr9.cv62.tvl.template.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 完美圆角
 */

public class RoundImageView2 extends AppCompatImageView {

    /**
     * 图片渲染器
     */
    public BitmapShader shader;
    public int cornerRadius = 32;
    public Matrix matrix = new Matrix();
    public Paint paint = new Paint();

    public RoundImageView2(Context context) {
        this(context, null);
    }

    public RoundImageView2(Context context, AttributeSet attrs) {
        // The constructors chain to the three-argument one, so each instance gets anti-aliasing
        // and the radius in pixels.
        this(context, attrs, 0);
    }

    public RoundImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        // This replaces the field's default of 32 with 2dp converted to pixels.
        cornerRadius = SizeUtils.dp2px(2.0F);
    }

    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Drawables with no intrinsic size report a value of 0 or less, so the view's own size is
        // used for the bitmap instead.
        int width = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) return;
        Bitmap bitmap = toBitmap(getDrawable());
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1f;
        //计算缩放比例
        if (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            float sx = (getWidth() * 1.0f) / (bitmap.getWidth() * 1.0f);
            float sy = (getHeight() * 1.0f) / (bitmap.getHeight() * 1.0f);
            //取大值，保证最小边能够充满view
            scale = Math.max(sx, sy);
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }
}
