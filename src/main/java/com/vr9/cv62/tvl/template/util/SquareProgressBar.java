/*
 * Draws a rectangular progress outline along the view's border, clockwise from the top-left
 * corner. setProgress stores a percentage and requests a redraw. onDraw passes the view's
 * perimeter to computeLocation, which finds the side the line has reached and the end point on
 * that side. It then strokes every finished side plus the partial one into a single reused Path.
 */
package com.vr9.cv62.tvl.template.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

public class SquareProgressBar extends View {
    public int progress = 0;
    public int strokeWidth;
    public Paint paint = null;
    public Path path = null;

    public enum Side {
        LEFT,RIGHT,TOP,BOTTOM;
    }
    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    /**
     * distance is a coordinate on the given side: x for TOP and BOTTOM, y for RIGHT and LEFT.
     */
    public class Location{
        public Side side;
        public float distance;
    }

    // Maps the progress along the border (clockwise from the top-left corner) to a side and a position on it
    public final Location computeLocation(float f){
        // Subtracting each side's length in turn finds the side the line ends on. Example: 200x100
        // view, perimeter 600, progress 75 gives 450. After the top, 250 is left; after the right,
        // 150 is left. That fits on the bottom, so the end point is x = 200 - 150 = 50.
        float distance = f * progress / 100f;
        Location location = new Location();

        if (distance > getMeasuredWidth()) {
            distance = distance - getMeasuredWidth();
            if (distance > getMeasuredHeight()) {
                distance = distance - getMeasuredHeight();
                if (distance >getMeasuredWidth()){
                    distance = distance -getMeasuredWidth();
                    location.side = Side.LEFT;
                    // The left side is walked upward, so the remainder becomes a y measured from
                    // the top. At progress 100 this gives 0, which closes the outline at the
                    // top-left corner.
                    distance = getMeasuredHeight() - distance;
                }else {
                    location.side = Side.BOTTOM;
                    distance = getMeasuredWidth() - distance;
                }
            }else{
                location.side = Side.RIGHT;
            }
        }else {
            location.side = Side.TOP;
        }

        location.distance = distance;

        return location;
    }

    public final void initPaint(Context context) {

        paint = new Paint();
        // The stroke width is kept in pixels because onDraw insets the lines by half of it.
        strokeWidth = SizeUtils.dp2px(4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF83E23E);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        path = new Path();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float totalDistance =
                getMeasuredWidth()*2+getMeasuredHeight()*2;

        Location location = computeLocation(totalDistance);
        // The path is reused across draws, so it must be reset, or earlier segments would pile up.
        path.reset();

        if (location.side==Side.TOP) {
            // Lines are inset by half the stroke width so the whole stroke stays inside the view's
            // bounds. At progress 0 this draws a zero-length line.
            path.moveTo(0,strokeWidth/2);
            path.lineTo(location.distance,strokeWidth/2);
            canvas.drawPath(path, paint);
        }

        if (location.side == Side.RIGHT){
            path.moveTo(0,strokeWidth/2);
            path.lineTo(getMeasuredWidth(),strokeWidth/2);
            path.moveTo(getMeasuredWidth()-strokeWidth/2,0);
            path.lineTo(getMeasuredWidth()-strokeWidth/2,location.distance);
            canvas.drawPath(path, paint);
        }

        if (location.side == Side.BOTTOM) {
            path.moveTo(0,strokeWidth/2);
            path.lineTo(getMeasuredWidth(),strokeWidth/2);
            path.moveTo(getMeasuredWidth()-strokeWidth/2,0);
            path.lineTo(getMeasuredWidth()-strokeWidth/2,getMeasuredHeight());
            path.moveTo(getMeasuredWidth(),getMeasuredHeight()-strokeWidth/2);
            path.lineTo(location.distance,getMeasuredHeight()-strokeWidth/2);
            canvas.drawPath(path, paint);
        }

        if (location.side == Side.LEFT) {
            path.moveTo(0,strokeWidth/2);
            path.lineTo(getMeasuredWidth(),strokeWidth/2);
            path.moveTo(getMeasuredWidth()-strokeWidth/2,0);
            path.lineTo(getMeasuredWidth()-strokeWidth/2,getMeasuredHeight());
            path.moveTo(getMeasuredWidth(),getMeasuredHeight()-strokeWidth/2);
            path.lineTo(0,getMeasuredHeight()-strokeWidth/2);
            path.moveTo(strokeWidth/2,getMeasuredHeight());
            path.lineTo(strokeWidth/2,location.distance);
            Log.i("lcf"," mLocation.location = " + location.distance);
            canvas.drawPath(path, paint);
        }

    }

    /**
     * postInvalidate lets progress be set from any thread, and the outline is recomputed on the
     * next onDraw.
     */
    public void setProgress(int i) {
        this.progress = i;
        postInvalidate();
    }

}
