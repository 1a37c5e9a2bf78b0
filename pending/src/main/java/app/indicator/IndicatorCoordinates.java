/*
 * Computes pixel positions for a row or column of round items from an IndicatorConfig's count,
 * radius, stroke, padding, orientation and animation type. getX and getY place an item along the
 * orientation axis through calculateItemOffset and across it through getItemSize, then add the
 * left or top padding; getCoordinate returns just the coordinate along the layout axis.
 * getPositionAndProgress turns a scroll position and offset into a target index and a progress in
 * 0..1, and it writes the selected position back into the config, so later calls see the changed
 * selection.
 */
package app.indicator;

import android.util.Pair;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;

import drawing.IndicatorConfig;

public abstract class IndicatorCoordinates {
    // Returns the center offset of the item at the given position along the main axis
    private static int calculateItemOffset(IndicatorConfig indicatorConfig, int position)
    {
        int default_count = indicatorConfig.getCount();
        int default_radius = indicatorConfig.getRadius();
        int default_stroke = indicatorConfig.getStroke();
        int default_padding = indicatorConfig.getPadding();
        int offset = 0;
        // Each step moves by one item's full width, 2*(stroke/2 + radius), plus padding; with
        // radius 6, stroke 2 and padding 8 the centers fall at 7, 29 and 51. Stroke is halved with
        // integer division, so a stroke of 3 adds only 1 on each side.
        for (int j = 0; j < default_count;)
        {
            int halfStroke = default_stroke / 2;
            int center = offset + (halfStroke + default_radius);
            if (position == j)
            {
                return center;
            } else
            {
                offset = center + (halfStroke + default_radius + default_padding);
            }
            j++;
        }

        // Reached only when position lies outside 0..count-1, or when count is 0; offset is then
        // the end of the last item's trailing padding, or 0, with two more radii added for DROP.
        if (indicatorConfig.getAnimationType() == AnimationType.DROP)
            return offset + default_radius * 2;
        return offset;
    }

    public static int getCoordinate(IndicatorConfig indicatorConfig, int position)
    {
        int coordinate;
        if (indicatorConfig == null)
            coordinate = 0;
        else
        if (indicatorConfig.getOrientation() == Orientation.HORIZONTAL)
            coordinate = getX(indicatorConfig, position);
        else
            return getY(indicatorConfig, position);
        return coordinate;
    }

    public static Pair<Integer, Float> getPositionAndProgress(IndicatorConfig indicatorConfig, int position, float positionOffset, boolean reversed)
    {
        int default_count = indicatorConfig.getCount();
        int default_selected_position = indicatorConfig.getSelectedPosition();
        float progress;
        int targetPosition;
        // Reversed maps position p to count-1-p, so with count 5 position 1 becomes 3; the index
        // is then clamped into 0..count-1.
        if (reversed)
            targetPosition = default_count - 1 - position;
        else
            targetPosition = position;
        if (targetPosition < 0)
            targetPosition = 0;
        else
            if (targetPosition > default_count - 1)
                targetPosition = default_count - 1;
        // When not reversed, the selection stays put only if targetPosition equals it or is one
        // below it. When reversed, the two tests together cover every value, so the selection
        // always moves to targetPosition. The write changes the config that the caller shares.
        if ((targetPosition > default_selected_position || ((reversed) ? targetPosition - 1 < default_selected_position : targetPosition + 1 < default_selected_position)))
        {
            indicatorConfig.setSelectedPosition(targetPosition);
            default_selected_position = targetPosition;
        }

        // Example, not reversed, count 5, selected 2: position 2 with offset 0.3 gives (3, 0.3),
        // and position 1 with offset 0.3 gives (1, 0.7).
        if (default_selected_position == targetPosition && positionOffset != 0.0F)
        {
            // Progress runs towards the neighbouring item
            if (reversed)
                targetPosition = targetPosition - 1;
            else
                targetPosition = targetPosition + 1;
            progress = positionOffset;
        } else
        {
            progress = 1.0F - positionOffset;
        }

        positionOffset = progress;
        // Clamped so that an offset outside 0..1 never reaches the caller.
        if (progress > 1.0F)
            positionOffset = 1.0F;
        else
            if (progress < 0.0F)
                positionOffset = 0.0F;

        return new Pair<>(targetPosition, positionOffset);
    }

    private static int getItemSize(IndicatorConfig indicatorConfig)
    {
        int default_radius = indicatorConfig.getRadius();
        // Cross-axis center: for radius 6 this is 6, or 18 under DROP.
        if (indicatorConfig.getAnimationType() == AnimationType.DROP)
            return default_radius * 3;
        return default_radius;
    }

    public static int getX(IndicatorConfig indicatorConfig, int position)
    {
        if (indicatorConfig == null)
            return 0;
        int coordinate;
        // Along its own axis each item gets its own center; across it every item shares the same
        // getItemSize value.
        if (indicatorConfig.getOrientation() == Orientation.HORIZONTAL)
            coordinate = calculateItemOffset(indicatorConfig, position);
        else
            coordinate = getItemSize(indicatorConfig);
        return coordinate + indicatorConfig.getPaddingLeft();
    }

    public static int getY(IndicatorConfig indicatorConfig, int position)
    {
        if (indicatorConfig == null)
            return 0;
        int coordinate;
        // Same as getX with the axes swapped and paddingTop added.
        if (indicatorConfig.getOrientation() == Orientation.HORIZONTAL)
            coordinate = getItemSize(indicatorConfig);
        else
            coordinate = calculateItemOffset(indicatorConfig, position);
        return coordinate + indicatorConfig.getPaddingTop();
    }
}
