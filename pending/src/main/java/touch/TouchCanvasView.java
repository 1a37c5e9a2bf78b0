/*
 * Holds one IndicatorConfig and hands it to an IndicatorDrawer and an AttrConfigLoader, alongside
 * a MeasureHelper. Each public method forwards a view duty to one of these: attribute reading to
 * the loader, measuring to the helper, and drawing, touch, animation data and click listening to
 * the drawer.
 */
package touch;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import animation.AnimationValue;
import indicator.draw.AttrConfigLoader;
import indicator.draw.IndicatorDrawer;
import indicator.draw.MeasureHelper;
import config.IndicatorConfig;

public class TouchCanvasView {

    private IndicatorConfig model;
    private IndicatorDrawer renderer;
    private MeasureHelper gestureHandler;
    private AttrConfigLoader touchHandler;

    public TouchCanvasView() {
        // The drawer and the attribute loader receive this same model instance, so that values
        // read by init are the ones the drawer and measure step see.
        this.model = new IndicatorConfig();
        this.renderer = new IndicatorDrawer(model);
        this.gestureHandler = new MeasureHelper();
        this.touchHandler = new AttrConfigLoader(model);

    }


    public void draw(Canvas canvas) {
        renderer.draw(canvas);
    }

    public IndicatorConfig getModel() {
        if (model == null) model = new IndicatorConfig();
        return model;
    }

    public void init(Context context, AttributeSet attrs) {
        // Fills the shared model from the XML attributes; call it before the first measure or draw
        // so that those steps work from the configured values.
        touchHandler.readAttributes(context, attrs);
    }


    public Pair resolveRange(int widthMeasureSpec, int heightMeasureSpec) {
        // Returns whatever Pair MeasureHelper.measure computes from the current model and the two
        // raw measure specs.
        return gestureHandler.measure(model, widthMeasureSpec, heightMeasureSpec);
    }


    public void onTouchEvent(MotionEvent event) {
        renderer.onTouchEvent(event);
    }


    public void setDataSource(AnimationValue animationValue) {
        renderer.setAnimationValue(animationValue);
    }

    public void setClickListener(IndicatorDrawer.ClickListener clickListener) {
        renderer.setClickListener(clickListener);
    }


}
