/*
 * Keeps a list of pieces, each a bitmap drawn through its own Matrix, and one handling piece that
 * the button methods and touch gestures change. At its start, a gesture saves the handling piece's
 * matrix and an anchor point; each move rebuilds the matrix from that snapshot, and lifting the
 * last finger calls fillArea. Only one fill animation is held at a time, and any new change ends
 * it first. Pieces may be added before the view has a size, because onSizeChanged covers every
 * piece again.
 */
package com.vr9.cv62.tvl.template.view.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.template.puzzle.layout.base.PuzzleLayoutListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's picture(s) inside the template's photo rectangle, which is this view's whole
 * area. Each piece starts scaled to cover the area; the handling piece is dragged, pinch-zoomed,
 * rotated and flipped, and after each gesture it is animated back to cover the area again.
 */
public class PuzzleView extends View {

    /**
     * Pieces are drawn in list order, so the last one is on top; the touch hit test walks the list
     * from the end.
     */
    public List<PuzzlePiece> pieces = new ArrayList<>();
    public PuzzlePiece handlingPiece;
    public PuzzleLayoutListener puzzleLayout;
    public RectF area = new RectF();
    public boolean touchEnable;
    public int animateDuration;
    public int lineSize;
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only the latest fill animation is held, and that is the one endAnimation can stop.
     */
    public ValueAnimator animator;

    /**
     * The gesture anchor is in view coordinates; downDistance is the finger gap when a pinch
     * starts and is 0 while one finger drags.
     */
    public float downX, downY, downDistance;
    public Matrix downMatrix = new Matrix();

    public PuzzleView(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public static class PuzzlePiece {
        public Bitmap bitmap;
        public Matrix matrix = new Matrix();

        public PuzzlePiece(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public RectF getMappedBounds() {
            // After a rotation this is the axis-aligned box around the turned bitmap; for example,
            // a 100x100 piece turned 45 degrees gives a box about 141 px wide.
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rect);
            return rect;
        }
    }

    public void setPuzzleLayout(PuzzleLayoutListener puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        requestLayout();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        linePaint.setStrokeWidth(lineSize);
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void addPiece(Bitmap bitmap) {
        PuzzlePiece piece = new PuzzlePiece(bitmap);
        pieces.add(piece);
        // If the view has no size yet, the area is empty and the scale comes out as 0;
        // onSizeChanged covers the piece again later.
        cover(piece);
        invalidate();
    }

    public PuzzlePiece getHandlingPiece() {
        return handlingPiece;
    }

    public void selectDefaultPiece() {
        handlingPiece = pieces.isEmpty() ? null : pieces.get(0);
        invalidate();
    }

    public void rotate(float degrees) {
        if (handlingPiece == null) return;
        endAnimation();
        RectF bounds = handlingPiece.getMappedBounds();
        handlingPiece.matrix.postRotate(degrees, bounds.centerX(), bounds.centerY());
        // Turning the piece can expose corners of the area, so it is grown back to cover it.
        fillArea(handlingPiece);
        invalidate();
    }

    // "another": mirror the handling piece left to right
    public void applyAnother() {
        if (handlingPiece == null) return;
        endAnimation();
        RectF bounds = handlingPiece.getMappedBounds();
        handlingPiece.matrix.postScale(-1, 1, bounds.centerX(), bounds.centerY());
        invalidate();
    }

    // "change": flip the handling piece upside down
    public void applyChange() {
        if (handlingPiece == null) return;
        endAnimation();
        RectF bounds = handlingPiece.getMappedBounds();
        handlingPiece.matrix.postScale(1, -1, bounds.centerX(), bounds.centerY());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        area.set(0, 0, w, h);
        if (puzzleLayout != null) {
            puzzleLayout.layout();
        }
        // Every piece is reset to the plain cover fit, which drops any drag, zoom or turn the user
        // made.
        for (PuzzlePiece piece : pieces) {
            cover(piece);
        }
    }

    /**
     * Scales the piece to the smallest size that covers the area and centres it there.
     */
    public void cover(PuzzlePiece piece) {
        // Example: a 600x300 bitmap in a 300x200 area gives max(0.5, 0.667) = 0.667, so it becomes
        // 400x200 and is shifted 50 px left to centre it.
        float scale = Math.max(area.width() / piece.bitmap.getWidth(), area.height() / piece.bitmap.getHeight());
        piece.matrix.setScale(scale, scale);
        piece.matrix.postTranslate(area.centerX() - piece.bitmap.getWidth() * scale / 2, area.centerY() - piece.bitmap.getHeight() * scale / 2);
    }

    /**
     * Animates the piece back over the whole area when a gesture left part of the area uncovered:
     * it is scaled up about its centre if too small, then moved until its edges reach the area's.
     */
    public void fillArea(final PuzzlePiece piece) {
        final RectF bounds = piece.getMappedBounds();
        // The scale never goes below 1, so a piece only grows; for example, 250x250 bounds in a
        // 300x200 area give max(1.2, 0.8) = 1.2.
        final float scale = Math.max(1f, Math.max(area.width() / bounds.width(), area.height() / bounds.height()));
        RectF scaled = new RectF(bounds);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale, scale, bounds.centerX(), bounds.centerY());
        scaleMatrix.mapRect(scaled);
        // The scaled box is at least as wide as the area, so its left and right edges cannot both
        // lie inside the area, and one shift is enough.
        final float dx = scaled.left > area.left ? area.left - scaled.left : scaled.right < area.right ? area.right - scaled.right : 0;
        final float dy = scaled.top > area.top ? area.top - scaled.top : scaled.bottom < area.bottom ? area.bottom - scaled.bottom : 0;
        // A piece that already covers the area returns here without touching animator.
        if (scale == 1f && dx == 0 && dy == 0) return;
        final Matrix start = new Matrix(piece.matrix);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animateDuration);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            // Each frame starts from the saved matrix so the steps do not add up; at f = 1 the
            // result is the scaled box moved by dx and dy.
            piece.matrix.set(start);
            piece.matrix.postScale(1 + (scale - 1) * f, 1 + (scale - 1) * f, bounds.centerX(), bounds.centerY());
            piece.matrix.postTranslate(dx * f, dy * f);
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.clipRect(area);
        for (PuzzlePiece piece : pieces) {
            canvas.drawBitmap(piece.bitmap, piece.matrix, null);
        }
        canvas.restore();
        // A line size of 0 means no border around the selected piece.
        if (handlingPiece != null && lineSize > 0) {
            // The stroke is centred on the rectangle's edge, so an inset of half the width keeps
            // the whole border inside; lineSize 4 gives an inset of 2.
            float half = lineSize / 2f;
            canvas.drawRect(area.left + half, area.top + half, area.right - half, area.bottom - half, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The topmost piece under the finger becomes the handling piece, none on a miss.
                handlingPiece = null;
                for (int i = pieces.size() - 1; i >= 0; i--) {
                    if (pieces.get(i).getMappedBounds().contains(event.getX(), event.getY())) {
                        handlingPiece = pieces.get(i);
                        break;
                    }
                }
                startGesture(event.getX(), event.getY());
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger is ignored, although moves
                // still measure fingers 0 and 1.
                if (event.getPointerCount() == 2) {
                    downDistance = distance(event);
                    startGesture((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (handlingPiece == null) break;
                // Rebuilding from the snapshot makes each move absolute: a finger gap that grows
                // from 100 px to 150 px scales the piece by 1.5, whatever moves came before.
                handlingPiece.matrix.set(downMatrix);
                if (event.getPointerCount() >= 2 && downDistance > 0) {
                    float scale = distance(event) / downDistance;
                    handlingPiece.matrix.postScale(scale, scale, downX, downY);
                } else {
                    handlingPiece.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Back to one finger: dragging goes on from the remaining finger.
                if (event.getPointerCount() == 2) {
                    // The lifting finger is at actionIndex, so the drag restarts from the other of
                    // the two fingers.
                    int other = event.getActionIndex() == 0 ? 1 : 0;
                    downDistance = 0;
                    startGesture(event.getX(other), event.getY(other));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handlingPiece != null) {
                    // The fill runs only when a gesture ends, so the area may stay uncovered while
                    // the piece is being moved.
                    fillArea(handlingPiece);
                }
                break;
        }
        return true;
    }

    public void startGesture(float x, float y) {
        // Ending the fill first lets the snapshot below hold the piece's final, filled matrix.
        endAnimation();
        downX = x;
        downY = y;
        if (handlingPiece != null) {
            downMatrix.set(handlingPiece.matrix);
        }
    }

    // A fill still running is finished at once so that it does not undo the next change.
    public void endAnimation() {
        if (animator != null) {
            animator.end();
        }
    }

    public float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
