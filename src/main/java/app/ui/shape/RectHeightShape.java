package app.ui.shape;

/**
 * Adds an int height to the start and end kept by RectShape.
 */
public class RectHeightShape extends RectShape {
    private int height;

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
