/*
 * Computes the indicator view's width and height from the config and the parent's measure specs,
 * writes them back into the config and returns them as a pair. The content size comes from item
 * count, radius, stroke and spacing, is turned for vertical layouts, doubled across the axis for
 * the drop animation, and then grows by the view paddings before the spec modes are applied.
 */
package indicator.draw;

import android.util.Pair;
import android.view.View;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;

import config.IndicatorConfig;

/**
 * Measure helper class for indicator sizes calculations.
 */

public class MeasureHelper {

    public Pair measure(IndicatorConfig indicatorConfig, int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        int count = indicatorConfig.getCount();
        int radius = indicatorConfig.getRadius();
        int stroke = indicatorConfig.getStroke();
        int padding = indicatorConfig.getPadding();
        int paddingLeft = indicatorConfig.getPaddingLeft();
        int paddingTop = indicatorConfig.getPaddingTop();
        int paddingRight = indicatorConfig.getPaddingRight();
        int paddingBottom = indicatorConfig.getPaddingBottom();
        int diameter = radius * 2;

        Orientation orientation = indicatorConfig.getOrientation();

        int measureWidth = 0;
        int measureHeight = 0;

        if (count != 0) {
            // Example: 3 items, radius 6, stroke 1, padding 8 give width 36 + 6 + 16 = 58 and
            // height 12 + 1 = 13; with no items both stay 0 and only the paddings below count.
            measureWidth = (diameter * count) + (stroke * 2 * count) + (padding * (count - 1));
            measureHeight = diameter + stroke;

            if (orientation != Orientation.HORIZONTAL) {
                // swap sizes
                int size = measureWidth;
                measureWidth = measureHeight;
                measureHeight = size;
            }
        }

        // check for drop animation (take 2 items, between those items drop occur, so draw area will be 2 times bigger)
        AnimationType type = indicatorConfig.getAnimationType();
        // DROP doubles the dimension across the row, e.g. height 13 becomes 26 for a horizontal
        // row.
        if (type == AnimationType.DROP) {
            if (orientation == Orientation.HORIZONTAL) {
                measureHeight *= 2;
            } else {
                measureWidth *= 2;
            }
        }

        measureWidth += (paddingLeft + paddingRight);
        measureHeight += (paddingTop + paddingBottom);
        Orientation directionWidth = Orientation.HORIZONTAL;

        // EXACTLY keeps the parent's size, AT_MOST takes the smaller of needed and allowed, and
        // UNSPECIFIED uses the needed size as is.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                break;

            case View.MeasureSpec.AT_MOST:
                width = Math.min(measureWidth, width);
                break;

            default:
                width = measureWidth;
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                break;

            case View.MeasureSpec.AT_MOST:
                height = Math.min(measureHeight, height);
                break;

            default:
                height = measureHeight;
                break;
        }

        if (width < 0) {
            width = 0;
        }
        if (height < 0) {
            height = 0;
        }

        // Side effect: the final size is stored in the config as well as returned.
        indicatorConfig.setWidth(width);
        indicatorConfig.setHeight(height);

        return new Pair<>(width, height);
    }
}
