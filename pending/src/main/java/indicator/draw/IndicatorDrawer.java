/*
 * Paints every indicator item onto a canvas from the shared IndicatorConfig, using a ShapeDrawer
 * built on the same config. draw walks positions 0 to count-1, asks IndicatorCoordinates for each
 * item's centre and passes it to drawItem, which picks static or animated drawing. The animation
 * frame is whatever AnimationValue was last given to setAnimationValue; until one is set, every
 * item is drawn static. Touch events are filtered to ACTION_UP and passed to handleTap.
 */
package indicator.draw;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.rd.animation.type.AnimationType;

import animation.AnimationValue;
import config.IndicatorConfig;
import drawer.ShapeDrawer;
import app.indicator.IndicatorCoordinates;

/**
 * Draws all indicator items, animating the selected ones.
 */

public class IndicatorDrawer {

    private IndicatorConfig indicatorConfig;
    private ShapeDrawer drawer;
    private AnimationValue animationValue;

    public IndicatorDrawer(IndicatorConfig indicatorConfig) {
        this.indicatorConfig = indicatorConfig;
        this.drawer = new ShapeDrawer(indicatorConfig);
    }

    private void drawItem(Canvas canvas, int position, int coordinateX, int coordinateY) {
        boolean interactiveAnim = indicatorConfig.isInteractiveAnimation();
        int selectedPosition = indicatorConfig.getSelectedPosition();
        int selectingPosition = indicatorConfig.getSelectingPosition();
        int lastSelectedPosition = indicatorConfig.getLastSelectedPosition();

        // An item counts as selected if it is the selected position or, in interactive mode, the
        // position being moved to, and otherwise the previously selected one; e.g. with
        // interactive off, selected 2 and last 1, both items 1 and 2 are selected.
        boolean isSelectedItem = (!interactiveAnim && (position == selectedPosition || position == lastSelectedPosition))
                | (interactiveAnim && (position == selectedPosition || position == selectingPosition));

        // The draw calls take no position, so the drawer must receive this item's coordinates
        // first.
        drawer.setItemCoordinates(position, coordinateX, coordinateY);

        // Unselected items, and every item while no animation value is set, are drawn statically;
        // only selected items take the animated path.
        if (animationValue == null || !isSelectedItem) {
            drawer.drawStatic(canvas, isSelectedItem);
        } else {
            drawAnimated(canvas);
        }
    }

    /**
     * Dispatches on the configured animation type to the matching ShapeDrawer method with the
     * current animation value; NONE draws the item as a static selected item.
     */
    private void drawAnimated(Canvas canvas) {
        AnimationType type = indicatorConfig.getAnimationType();

        Runnable handler = null;
        switch (type) {
            case NONE:
                handler = () -> drawer.drawStatic(canvas, true);
                break;
            case COLOR:
                handler = () -> drawer.drawColor(canvas, animationValue);
                break;
            case SCALE:
                handler = () -> drawer.drawScale(canvas, animationValue);
                break;
            case WORM:
                handler = () -> drawer.drawWorm(canvas, animationValue);
                break;
            case SLIDE:
                handler = () -> drawer.drawSlide(canvas, animationValue);
                break;
            case FILL:
                handler = () -> drawer.drawFill(canvas, animationValue);
                break;
            case THIN_WORM:
                handler = () -> drawer.drawThinWorm(canvas, animationValue);
                break;
            case DROP:
                handler = () -> drawer.drawDrop(canvas, animationValue);
                break;
            case SWAP:
                handler = () -> drawer.drawSwap(canvas, animationValue);
                break;
            case SCALE_DOWN:
                handler = () -> drawer.drawScaleDown(canvas, animationValue);
                break;
        }

        if (null != handler) {
            handler.run();
        }
    }

    private void handleTap(float tapX, float tapY) {
        // taps on items are not handled
    }

    public void draw(Canvas canvas) {
        int count = indicatorConfig.getCount();

        for (int i = 0; i < count; i++) {
            int coordinateX = IndicatorCoordinates.getX(indicatorConfig, i);
            int coordinateY = IndicatorCoordinates.getY(indicatorConfig, i);
            drawItem(canvas, i, coordinateX, coordinateY);
        }
    }

    /**
     * Null events are ignored and only ACTION_UP reaches handleTap, with the touch coordinates
     * relative to the view.
     */
    public void onTouchEvent(MotionEvent event) {
        if (event == null) {
            return;
        }

        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            handleTap(event.getX(), event.getY());
        }
    }

    public void setClickListener(ClickListener listener) {
    }

    /**
     * Stores the frame used by the next draw; passing null returns all items to static drawing.
     */
    public void setAnimationValue(AnimationValue value) {
        this.animationValue = value;
    }


    public interface ClickListener {
    }

}
