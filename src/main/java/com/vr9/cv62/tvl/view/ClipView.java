/*
 * Dims the whole view with translucent black except a centred window, then optionally outlines
 * that window in white. getClipRect derives the window from the current size, padding and ratio,
 * so callers can cut the same region the user sees. Only setmDimenRatio triggers a redraw; the
 * other setters apply on the next draw.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * Dims everything but the clip window: a circle or rectangle that spans the width less the
 * horizontal padding on each side, is mDimenRatio times as high as it is wide, and is centred.
 */
public class ClipView extends View {

    public enum ClipType {
        CIRCLE, RECTANGLE
    }

    public ClipType clipType;
    public int clipBorderWidth;
    public float mHorizontalPadding;
    public float mDimenRatio;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipView(Context context) {
        super(context);
    }

    public void setClipType(ClipType clipType) {
        this.clipType = clipType;
    }

    public void setClipBorderWidth(int clipBorderWidth) {
        this.clipBorderWidth = clipBorderWidth;
    }

    public void setmHorizontalPadding(float mHorizontalPadding) {
        this.mHorizontalPadding = mHorizontalPadding;
    }

    public void setmDimenRatio(float mDimenRatio) {
        this.mDimenRatio = mDimenRatio;
        invalidate();
    }

    public Rect getClipRect() {
        int width = (int) (getWidth() - 2 * mHorizontalPadding);
        // Example: a view 360 wide with padding 30 gives a width of 300; ratio 1.4 gives a height
        // of 420; a view 640 high gives a top of 110, so the window is (30,110,330,530).
        int height = (int) (width * mDimenRatio);
        int left = (int) mHorizontalPadding;
        // If the window is taller than the view, top goes negative and the window runs past both
        // edges.
        int top = (getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF window = new RectF(getClipRect());
        Path path = new Path();
        if (clipType == ClipType.CIRCLE) {
            path.addOval(window, Path.Direction.CW);
        } else {
            path.addRect(window, Path.Direction.CW);
        }
        // Inverse filling paints everything outside the oval or rectangle, leaving the window
        // clear.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawPath(path, paint);
        if (clipBorderWidth > 0) {
            // The fill type is restored so the stroke traces the window's own edge.
            path.setFillType(Path.FillType.WINDING);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(clipBorderWidth);
            paint.setColor(Color.WHITE);
            canvas.drawPath(path, paint);
        }
    }
}
