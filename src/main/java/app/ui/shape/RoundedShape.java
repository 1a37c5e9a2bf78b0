package app.ui.shape;

/**
 * Adds a radius and a reverse radius to the color pair inherited from ColorShape, with every value
 * stored unchecked.
 */
public class RoundedShape extends ColorShape {
    private int radius;
    private int radiusReverse;

    public int getRadius() {
        return this.radius;
    }

    public int getRadiusReverse() {
        return this.radiusReverse;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRadiusReverse(int radiusReverse) {
        this.radiusReverse = radiusReverse;
    }
}
