/*
 * An ImageView that is measured as usual and then forced square, with its width used for both
 * sides.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height always equals its measured width.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height that the parent's spec produced is discarded; a view measured 300 px wide
        // becomes 300×300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
