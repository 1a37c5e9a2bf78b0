package app.ui.shape;

import animation.AnimationValue;

/**
 * Animatable value holding width, height and radius as separate ints. No setter checks its input
 * or relates it to the others, so a radius above half the width is stored as given.
 */
public class SizedShape implements AnimationValue {
    private int height;
    private int radius;
    private int width;

    public int getHeight() {
        return this.height;
    }

    public int getRadius() {
        return this.radius;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
