/*
 * Animatable value holding a color and its reverse as plain ints. RoundedShape and
 * StrokedRoundedShape extend it.
 */
package app.ui.shape;

import animation.AnimationValue;

public class ColorShape implements AnimationValue {
    private int color;
    private int colorReverse;

    public int getColor() {
        return this.color;
    }

    public int getColorReverse() {
        return this.colorReverse;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorReverse(int colorReverse) {
        this.colorReverse = colorReverse;
    }
}
