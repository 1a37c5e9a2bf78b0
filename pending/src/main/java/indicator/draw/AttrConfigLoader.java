/*
 * Reads the indicator's styled XML attributes once and copies them, with defaults and range
 * checks, into the shared IndicatorConfig passed to the constructor. readAttributes obtains one
 * TypedArray, hands it to four apply methods in a fixed order, then recycles it. The order
 * matters: applySizeAttrs reads the animation type that applyAnimationAttrs has just stored, to
 * decide whether the stroke width is kept.
 */
package indicator.draw;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.RtlMode;

import attrs.AttrIds;
import config.IndicatorConfig;
import app.indicator.DensityUtils;

/**
 * Loads indicator attributes from an AttributeSet.
 */

public class AttrConfigLoader {

    private IndicatorConfig indicatorConfig;

    public AttrConfigLoader(IndicatorConfig indicatorConfig) {
        this.indicatorConfig = indicatorConfig;
    }

    /**
     * Maps the enum attribute's integer to an AnimationType by position; any value outside 0 to 9
     * falls back to NONE, so an unknown index draws without animation.
     */
    private AnimationType toAnimationType(int index) {
        switch (index) {
            case 0:
                return AnimationType.NONE;
            case 1:
                return AnimationType.COLOR;
            case 2:
                return AnimationType.SCALE;
            case 3:
                return AnimationType.WORM;
            case 4:
                return AnimationType.SLIDE;
            case 5:
                return AnimationType.FILL;
            case 6:
                return AnimationType.THIN_WORM;
            case 7:
                return AnimationType.DROP;
            case 8:
                return AnimationType.SWAP;
            case 9:
                return AnimationType.SCALE_DOWN;
            default:
                return AnimationType.NONE;
        }
    }

    /**
     * Unlike the animation mapping, an unknown index here falls back to Auto rather than to the
     * first entry.
     */
    private RtlMode toRtlMode(int index) {
        switch (index) {
            case 0:
                return RtlMode.On;
            case 1:
                return RtlMode.Off;
            case 2:
                return RtlMode.Auto;
            default:
                return RtlMode.Auto;
        }
    }

    private void applyAnimationAttrs(TypedArray array) {
        boolean interactiveAnimation = array.getBoolean(AttrIds.interactiveAnimation, false);
        long animationDuration = array.getInt(AttrIds.animationDuration, 350);
        // A negative duration from XML is clamped to 0; a missing attribute gives 350.
        if (animationDuration < 0) {
            animationDuration = 0;
        }
        int animationInt = array.getInt(AttrIds.animationType, AnimationType.NONE.ordinal());
        AnimationType animationType = toAnimationType(animationInt);

        int rtlInt = array.getInt(AttrIds.rtlMode, RtlMode.Off.ordinal());
        RtlMode rtlMode = toRtlMode(rtlInt);

        boolean fadeOnIdle = array.getBoolean(AttrIds.fadeOnIdle, false);
        long idleDuration = array.getInt(AttrIds.idleDuration, 3000);

        indicatorConfig.setAnimationDuration(animationDuration);
        indicatorConfig.setInteractiveAnimation(interactiveAnimation);
        indicatorConfig.setAnimationType(animationType);
        indicatorConfig.setRtlMode(rtlMode);
        indicatorConfig.setFadeOnIdle(fadeOnIdle);
        indicatorConfig.setIdleDuration(idleDuration);
    }

    private void applyColorAttrs(TypedArray array) {
        int unselectedColor = array.getColor(AttrIds.unselectedColor, Color.parseColor("#33ffffff"));
        int selectedColor = array.getColor(AttrIds.selectedColor, Color.parseColor("#ffffff"));

        indicatorConfig.setUnselectedColor(unselectedColor);
        indicatorConfig.setSelectedColor(selectedColor);
    }

    private void applyCountAttrs(TypedArray array) {
        int viewpagerId = array.getResourceId(AttrIds.viewPagerId, -1);
        boolean autoVisibility = array.getBoolean(AttrIds.autoVisibility, true);

        int id = AttrIds.dynamicCount;
        boolean dynamicCount = array.getBoolean(id, false);

        // -1 marks the attribute as absent, so both a missing count and an explicit -1 end up as 3
        // items.
        int count = array.getInt(AttrIds.count, -1);
        if (count == -1) {
            count = 3;
        }

        // Clamps the start position into range: negatives become 0 and, when count is positive,
        // anything past the last index is pulled back, e.g. count 3 and position 5 give 2. With
        // count 0 only the lower bound applies.
        int selectedPosition = array.getInt(AttrIds.selectedPosition, 0);
        if (selectedPosition >= 0) {
            if (count > 0) {
                int maxPosition = count - 1;
                if (selectedPosition > maxPosition) {
                    selectedPosition = maxPosition;
                }
            }
        } else {
            selectedPosition = 0;
        }

        indicatorConfig.setViewPagerId(viewpagerId);
        indicatorConfig.setAutoVisibility(autoVisibility);
        indicatorConfig.setDynamicCount(dynamicCount);
        indicatorConfig.setCount(count);
        indicatorConfig.setSelectedPosition(selectedPosition);
        // Selecting and last-selected positions start equal to the selected one, so
        // IndicatorDrawer treats a single item as selected before any animation runs.
        indicatorConfig.setSelectingPosition(selectedPosition);
        indicatorConfig.setLastSelectedPosition(selectedPosition);
    }

    private void applySizeAttrs(TypedArray array) {
        int orientationInt = array.getInt(AttrIds.orientation, Orientation.HORIZONTAL.ordinal());
        // Any nonzero value is read as vertical, so only 0 yields horizontal; indexing values()
        // then relies on this normalised ordinal.
        orientationInt = orientationInt != 0 ? Orientation.VERTICAL.ordinal() : Orientation.HORIZONTAL.ordinal();
        Orientation orientation = Orientation.values()[orientationInt];

        // getDimension returns pixels as a float and the cast truncates; a negative radius or
        // padding is clamped to 0.
        int radius = (int) array.getDimension(AttrIds.radius, DensityUtils.dpToPx(6));
        if (radius < 0) {
            radius = 0;
        }

        int padding = (int) array.getDimension(AttrIds.padding, DensityUtils.dpToPx(8));
        if (padding < 0) {
            padding = 0;
        }

        // Keeps the scale factor within 0.3 to 1, e.g. 0.1 becomes 0.3 and 1.5 becomes 1.
        float scaleFactor = array.getFloat(AttrIds.scaleFactor, 0.7f);
        if (scaleFactor < 0.3f) {
            scaleFactor = 0.3f;
        } else if (scaleFactor > 1) {
            scaleFactor = 1;
        }

        // The stroke can never exceed the radius, e.g. radius 6 px with stroke 10 px gives 6.
        int stroke = (int) array.getDimension(AttrIds.stroke, DensityUtils.dpToPx(1));
        if (stroke > radius) {
            stroke = radius;
        }

        // stroke is only used by the fill animation
        if (indicatorConfig.getAnimationType() != AnimationType.FILL) {
            stroke = 0;
        }

        indicatorConfig.setRadius(radius);
        indicatorConfig.setOrientation(orientation);
        indicatorConfig.setPadding(padding);
        indicatorConfig.setScaleFactor(scaleFactor);
        indicatorConfig.setStroke(stroke);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        // Reads with no default style attribute or style resource, so only values from attrs and
        // the theme apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.styleable, 0, 0);

        applyCountAttrs(typedArray);
        applyColorAttrs(typedArray);
        applyAnimationAttrs(typedArray);
        applySizeAttrs(typedArray);
        // Recycled only after all four readers finish; the array must not be touched after this.
        typedArray.recycle();
    }
}
