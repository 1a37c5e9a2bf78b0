/*
 * Animatable value carrying a single int coordinate, whose setter does no range check.
 */
package app.ui.shape;

import animation.AnimationValue;

public class CoordinateShape implements AnimationValue {
    private int coordinate;

    public int getCoordinate() {
        return this.coordinate;
    }

    public void setCoordinate(int coordinate) {
        this.coordinate = coordinate;
    }
}
