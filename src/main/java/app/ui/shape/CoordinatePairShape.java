/*
 * Animatable value holding a coordinate and its reverse as plain ints. The setters only store what
 * they get, so they can run in any order.
 */
package app.ui.shape;

import animation.AnimationValue;

public class CoordinatePairShape implements AnimationValue {
    private int coordinate;
    private int coordinateReverse;

    public int getCoordinate() {
        return this.coordinate;
    }

    public int getCoordinateReverse() {
        return this.coordinateReverse;
    }

    public void setCoordinate(int coordinate) {
        this.coordinate = coordinate;
    }

    public void setCoordinateReverse(int coordinateReverse) {
        this.coordinateReverse = coordinateReverse;
    }
}
