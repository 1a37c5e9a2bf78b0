/*
 * A seek bar that draws its progress percentage as white, centred text on the thumb and never
 * reports progress below 1. The text size starts at the thumb size on each draw and is shrunk
 * until the text fits.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import pl.envelobank.aplikacja.R;

public class CustomSeekBar extends AppCompatSeekBar {

    private Paint textPaint;
    private Rect textBounds = new Rect();
    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // never reports a progress below 1
    @Override
    public synchronized int getProgress() {
        int progress = super.getProgress();
        // Because onDraw reads progress through this method, the label never shows "0%"; a raw
        // progress of 0 is drawn as "1%".
        return progress < 1 ? 1 : progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float thumbOffset = getResources().getDimension(R.dimen.thumb_size)/2;
        double progressWidth = (double) getWidth() - getPaddingLeft() - getPaddingRight();
        // The x position is the progress fraction of the padded track width, truncated, plus the
        // left padding. For example, a width of 300 with 20 padding on each side gives a track of
        // 260, and progress 50 of 100 gives 130 + 20 = 150.
        float thumbLeft = (int) ((double) getProgress() / getMax() * progressWidth) + getPaddingLeft();
        String sliderText = getProgress() + "%";
        //text size starts from the thumb size on every draw
        textPaint.setTextSize(thumbOffset*2);
        //making sure that text is short enough to fit into thumb
        while(textPaint.measureText(sliderText, 0, sliderText.length()) > .8f*thumbOffset*2){
            // Each pass cuts the size by 20% until the text is no wider than 80% of the thumb
            // diameter.
            textPaint.setTextSize(textPaint.getTextSize()*.8f);
        }

        // The measured text height centres the glyphs vertically. The baseline is half the view
        // height plus half the text height.
        textPaint.getTextBounds(sliderText, 0, sliderText.length(), textBounds);
        // The two offsets cancel out, so the x passed is thumbLeft itself, where CENTER alignment
        // centres the text.
        canvas.drawText(sliderText,
                thumbLeft - thumbOffset + thumbOffset,
                (getHeight()/2) + textBounds.height()/2, textPaint);
    }
}
