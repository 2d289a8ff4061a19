/*
 * A seek bar that draws the label "BPM·" plus the progress raised by 30, with the label following
 * the thumb along the track. On every draw it also reports a thumb offset to an
 * OnIndicatorChangeListener. init sets up a white text paint using an asset font, insets both ends
 * of the bar, and installs an internal change listener that forwards touch start and stop to the
 * indicator listener. The overloaded setOnSeekBarChangeListener only stores that listener, so none
 * of these callbacks fire until it is set.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.vr9.cv62.tvl.R;

public class IndicatorSeekBar extends AppCompatSeekBar {
    public Paint textPaint;
    public Rect textBounds = new Rect();
    public int thumbHeight = dpToPx(50);

    public int thumbWidth = dpToPx(50);

    public OnIndicatorChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context,null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final void init(Context context) {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(spToPx(13));

        Typeface font = Typeface.createFromAsset(context.getAssets(), "bebas.ttf");
        textPaint.setTypeface(font);

        // Each end is inset by half the thumb width plus 20 pixels.
        setPadding(thumbWidth / 2+20, 0, thumbWidth / 2+20, 0);

        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public final int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String rawText = "BPM\u00b7";
        // The shown value is the progress plus 30, so progress 0 reads BPM·30.
        String text = rawText +(getProgress() + 30);

        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        float progressRatio = (float) getProgress() / (float) getMax();
        Log.e("2002", "progressRatio: "+progressRatio);
        // The label starts centered in a thumb-wide box, and subtracting thumbWidth times the
        // ratio keeps it over the thumb as it moves. For example, with width 1000, thumb 150, text
        // 90 and ratio 0.5, baseX is 30 - 75 = -45, so xPos is 455.
        float baseX = (thumbWidth - textBounds.width()) / 2;

        baseX = baseX -thumbWidth*progressRatio;

        float xPos = (getWidth() * progressRatio) + baseX;

        // pull the text slightly towards the center
        if(progressRatio <=0.5)
        {
            // The nudge shrinks linearly toward the middle: ratio 0 adds 15 pixels, ratio 0.5 adds
            // none, and ratio 1 subtracts 15.
            xPos = xPos + (0.5f-progressRatio)*30;
        }else
        {
            xPos = xPos - (progressRatio-0.5f)*30;
        }

        // Placing the baseline half the text height below the middle centers the glyphs
        // vertically.
        float yPos = getHeight() / 2f + textBounds.height() / 2f;

        canvas.drawText(text, xPos, yPos, textPaint);


        if(listener!=null)
        {
             // The offset sent to the listener leaves out the text-centering and nudge terms, and
             // (thumbHeight-thumbWidth)/2 is zero while both are 50dp.
             xPos = (getWidth() * progressRatio)
                     -(thumbHeight-thumbWidth)/2 -thumbWidth*progressRatio;
             listener.onIndicatorMoved(this,getProgress(),xPos);
        }
    }

    /**
     * The platform listener installed in init stays in place and forwards to this one; setting a
     * platform OnSeekBarChangeListener later would replace it and stop that forwarding.
     */
    public void setOnSeekBarChangeListener(OnIndicatorChangeListener listener ){
        this.listener=listener;
    }


    public interface OnIndicatorChangeListener{
        void onStartTrackingTouch(SeekBar seekBar);
        void onStopTrackingTouch(SeekBar seekBar);

        void onIndicatorMoved(SeekBar seekBar,int progress,float offset);

    }
}
