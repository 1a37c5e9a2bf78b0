/*
 * Animatable value holding a rectangle's start and end as ints, with nothing keeping start at or
 * below end.
 */
package app.ui.shape;

import animation.AnimationValue;

public class RectShape implements AnimationValue {
    private int rectEnd;
    private int rectStart;

    public int getRectEnd() {
        return this.rectEnd;
    }

    public int getRectStart() {
        return this.rectStart;
    }

    public void setRectEnd(int rectEnd) {
        this.rectEnd = rectEnd;
    }

    public void setRectStart(int rectStart) {
        this.rectStart = rectStart;
    }
}
