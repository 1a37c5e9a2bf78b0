/*
 * ListView that, while expanded, measures itself tall enough for all its rows and writes that
 * height into its layout params, so every row is laid out at once rather than scrolled.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

@Deprecated
public class FullLengthListView extends ListView {

    /**
     * True by default; setExpanded doesn't request a new layout, so a change only applies on the
     * next measure pass.
     */
    boolean expanded = true;

    public FullLengthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // A very large AT_MOST bound lets ListView size itself to the total height of its
            // rows; the value still fits the size bits of a MeasureSpec.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 7, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // Storing the measured height keeps later layout passes at the full content height.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
