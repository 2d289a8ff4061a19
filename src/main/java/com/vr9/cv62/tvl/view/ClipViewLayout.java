/*
 * Lets the user pan and pinch-zoom a bitmap under a clip overlay, then cut out the overlaid
 * region. The constructor reads the padding, clip shape and border width from styled attributes.
 * It then stacks a full-size ImageView under a ClipView. setImageSrc waits until the image view
 * has been laid out before calling initSrcPic, because the starting scale and centering use the
 * view's width and height. onTouchEvent changes the shared matrix relative to savedMatrix, calls
 * checkBorder to pull the image back toward the clip area, and pushes the result to the image
 * view; getClipBitmap then crops a capture of the image view to the ClipView's clip rectangle.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vr9.cv62.tvl.R;

import app.common.AppUtil;

public class ClipViewLayout extends RelativeLayout
{

    public ClipView clipView;
    public ImageView imageView;


    public float horizontalPadding;
    public float verticalPadding;
    /**
     * The current image transform. Each drag or pinch step first restores savedMatrix, the
     * transform at the start of the gesture, so every move applies the total offset since the
     * gesture began instead of adding up per-event changes.
     */
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * DRAG after the first finger lands; ZOOM once a second finger lands more than 10 pixels away;
     * NONE after a second pointer lifts, which stops later moves from changing the matrix.
     */
    public int mode = NONE;
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public float oldDist = 1f;
    public final float[] matrixValues = new float[9];

    public float maxScale = 10;
    /**
     * The lowest scale at which the bitmap's shorter side still spans the clip rectangle. It is
     * set only by initSrcPic, so it stays zero until an image has been initialized.
     */
    public float minScale ;

    /**
     * Field initializers run before the constructor body, so initAttributes passes 1.4 to the
     * ClipView. This class never reads the field again, so later ratio changes go through
     * setmDimenRatio.
     */
    public float dimenRatio = 1.4F;


    public ClipViewLayout(Context context)
    {
        this(context, null);
    }
    public ClipViewLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    public ClipViewLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);

    }

    /**
     * Distance between the first two pointers.
     * @param event
     * @return
     */
    public final float spacing(MotionEvent event)
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Bounds of the drawable after applying the given matrix.
     */
    public final RectF getDisplayRect(Matrix matrix)
    {
        RectF rectF = new RectF();

        Drawable d = imageView.getDrawable();
        if (null != d)
        {
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    /**
     * Shifts the image back so that it keeps covering the clip area.
     */
    public final void checkBorder()
    {

        // Padding here is the clip area's inset from the view edges, so the bounds checked are the
        // clip area, not the whole view.
        RectF rect = getDisplayRect(matrix);

        int imageWidth = imageView.getWidth();
        int imageHeight = imageView.getHeight();
        float deltaX = 0, deltaY = 0;

        // A horizontal shift applies only when the image is at least as wide as the clip area. For
        // example, with view width 1080, padding 80 and the image spanning 100..1100, the width is
        // 1000 ≥ 920 and left 100 > 80, so deltaX is -20 and the left edge moves onto 80.
        if (rect.width() >= imageWidth - 2 * horizontalPadding)
        {
            if (rect.left > horizontalPadding)
            {
                deltaX = -rect.left + horizontalPadding;
            }
            if (rect.right < imageWidth - horizontalPadding)
            {
                deltaX = imageWidth - horizontalPadding - rect.right;
            }
        }
        // When the image is shorter than the clip area, a gap on either side is corrected using
        // the bottom edge alone.
        if (rect.height() >= imageHeight - 2 * verticalPadding)
        {
            if (rect.top > verticalPadding)
            {
                deltaY = -rect.top + verticalPadding;
            }
            if (rect.bottom < imageHeight - verticalPadding)
            {
                deltaY = imageHeight - verticalPadding - rect.bottom ;
                deltaY = deltaY - 200;
            }
        } else
        {
            if (rect.bottom < imageHeight - verticalPadding || rect.top > verticalPadding)
            {
                deltaY = imageHeight - verticalPadding - rect.bottom;
                deltaY = deltaY - 200;
            }
        }
        matrix.postTranslate(deltaX,
                deltaY);
    }

    /**
     * Reads the attributes and adds the image and clip views.
     * @param context
     * @param attrs
     */
    public void initAttributes(Context context, AttributeSet attrs)
    {
        // Styleable values are read by index: 0 is border width (default 0), 1 is clip type
        // (default 1) and 2 is horizontal padding (default 80dp in pixels).
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ClipViewLayout);

        horizontalPadding = t.getDimensionPixelSize(2,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));

        int clipType = t.getInt(1, 1);

        int clipBorderWidth = t.getDimensionPixelSize(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        t.recycle();
        clipView = new ClipView(context);
        // Any clip type other than 1 selects a rectangle.
        ClipView.ClipType type=(clipType==1)? ClipView.ClipType.CIRCLE: ClipView.ClipType.RECTANGLE;
        clipView.setClipType(type);
        clipView.setClipBorderWidth(clipBorderWidth);
        clipView.setmHorizontalPadding(horizontalPadding);

        clipView.setmDimenRatio(dimenRatio);

        imageView = new ImageView(context);

        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The image view is added first so the clip overlay draws above it. Both views fill the
        // layout, so clip-rect coordinates also hold inside the image view.
        this.addView(imageView, lp);

        this.addView(clipView, lp);
    }
    /**
     * Scales and centers the source bitmap.
     * @param bitmap
     */
    public void initSrcPic(Bitmap bitmap)
    {
        if(bitmap==null){
            return;
        }
        float initScale = 0.0F;

        // Square or landscape bitmaps fit the view width. For example, a 2000x1000 bitmap in a
        // 1080-wide view gives 0.54; with a 920-high clip rect, minScale is 0.92, which replaces
        // it.
        if(bitmap.getWidth()>=bitmap.getHeight()){
            initScale = (float)imageView.getWidth()/bitmap.getWidth();
            minScale = (float)clipView.getClipRect().height()/bitmap.getHeight();

            Log.e("2010", "minScale: "+minScale);
            Log.e("2010", "scale: "+initScale);
            if(initScale < minScale)
            {
                initScale = minScale;
            }
        }else{
            // Portrait bitmaps fit the view height, and minScale comes from the clip width.
            initScale = (float)imageView.getHeight()/bitmap.getHeight();
            Rect rect = clipView.getClipRect();
            minScale = (float)rect.width() /bitmap.getWidth();

            Log.e("2010", "===minScale===: "+minScale);
            Log.e("2010", "===scale===: "+initScale);

            int rh = rect.height();
            int ih = imageView.getHeight();
            if(initScale < minScale)
            {
                initScale = minScale;
            }else{
                // A portrait image that already covers the clip width is shown up to 1.2 times
                // smaller than full height, but never below the minimum scale.
                initScale = Math.max(initScale / 1.2F, minScale);
            }
        }

        Log.e("2010", "initSrcPic: "+initScale);

        imageView.setImageBitmap(bitmap);

        matrix.postScale(initScale, initScale);

        // Subtracting half the scaled bitmap size from the view center puts the two centers
        // together. For example, 2000x1000 at 0.92 in a 1080x1920 view gives dw 920 and dh 460, so
        // the translation is (-380, 500).
        int x = imageView.getWidth() / 2;
        int y = imageView.getHeight() / 2;

        int dw = (int)(bitmap.getWidth() * initScale / 2.0f);
        int dh = (int)(bitmap.getHeight() * initScale / 2.0f);

        // center the scaled image
        matrix.postTranslate(x - dw, y - dh);
        // The image matrix is honoured only with the MATRIX scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(matrix);
    }

    /**
     * Midpoint of the first two pointers.
     * @param point
     * @param event
     */
    public final void midPoint(PointF point, MotionEvent event)
    {
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        point.set(x, y);
    }

    /**
     * Cuts the clip area out of the displayed image.
     * @return the clipped bitmap, or null on failure
     */
    public Bitmap getClipBitmap()
    {
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();
        // If the capture or createBitmap throws, for example when the rect falls outside the
        // capture, the trace is printed and null is returned.
        Rect rect = clipView.getClipRect();
        Bitmap bitmap = null;
        try
        {
            bitmap = Bitmap.createBitmap(AppUtil.captureView(imageView), rect.left, rect.top, rect.width(), rect.height());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        imageView.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Every scale applied in this class is uniform, so the X scale entry equals the overall zoom.
     */
    public final float getScale()
    {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Masking removes the pointer index, so multi-touch actions match the base action codes.
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                mode = DRAG;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // ignore pinches whose fingers start too close together
                if (oldDist > 10f)
                {
                    savedMatrix.set(matrix);
                    midPoint(midPoint, event);
                    mode = ZOOM;
                }

                break;

            case MotionEvent.ACTION_UP:
                break;

            case MotionEvent.ACTION_POINTER_UP:

                // Lifting either finger of a pinch ends the gesture; moves of the remaining finger
                // change nothing until the next ACTION_DOWN.
                mode = NONE;
                break;

            case MotionEvent.ACTION_MOVE:

                if (mode == DRAG)
                {
                    matrix.set(savedMatrix);

                    float moveX = event.getX() - startPoint.x;
                    float moveY = event.getY() - startPoint.y;

                    // The clip rect's top serves as the vertical padding, because only the
                    // ClipView knows the clip area's vertical inset.
                    verticalPadding=clipView.getClipRect().top;
                    matrix.postTranslate(moveX, moveY);
                    checkBorder();
                } else if (mode == ZOOM)
                {
                    float newDist = spacing(event);
                    if (newDist > 10f)
                    {
                        // For example, fingers that started 200 pixels apart and are now 100 apart
                        // give 0.5, which is a shrink.
                        float scale = newDist / oldDist;
                        if (scale < 1.0)
                        {
                            // A shrink starts only while the current scale is above minScale, but
                            // the border check runs either way.
                            if (getScale() > minScale)
                            {
                                matrix.set(savedMatrix);

                                verticalPadding=clipView.getClipRect().top;
                                // after shrinking, grow back in small steps until the minimum scale is reached
                                while (true)
                                {
                                    matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                    if (!(getScale() < minScale))
                                    {
                                        break;
                                    }
                                    scale = 1.01F;
                                }
                            }
                            checkBorder();
                        } else if (getScale() <= maxScale)
                        {
                            matrix.set(savedMatrix);

                            verticalPadding=clipView.getClipRect().top;
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                    }
                }

                // Runs on every move, even when the mode left the matrix unchanged.
                imageView.setImageMatrix(matrix);
                break;
        }
        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    /**
     * Sets the source bitmap once the image view has been laid out.
     * @param imgSrc
     */
    public void setImageSrc(final Bitmap imgSrc)
    {
        // The listener removes itself after its first callback, so each call runs initSrcPic once,
        // with laid-out view and clip sizes.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {

            @Override
            public void onGlobalLayout()
            {
                initSrcPic(imgSrc);
                imageView.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
            }
        });
    }


    /**
     * Forwards only to the ClipView; the dimenRatio field keeps its old value.
     */
    public void setmDimenRatio(float mDimenRatio)
    {
        if(clipView!=null)
        {
            clipView.setmDimenRatio(mDimenRatio);
        }
    }

}
