package app.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

/**
 * <p>A somewhat generic detector that looks for a barcode-like rectangular region within an image.
 * It looks within a mostly white region of an image for a region of black and white, but mostly
 * black. It returns the four corners of the region, as best it can determine.</p>
 */
public final class RectangleDetector {
    private final BitMatrix matrix;
    private final int height;
    private final int width;
    private final int bottom;
    private final int right;
    private final int top;
    private final int left;

    /**
     * Starts from a 10-pixel square centred in the image, so halfsize is 5.
     */
    public RectangleDetector(BitMatrix matrix) throws NotFoundException {
        this(matrix, 10, matrix.getWidth() / 2, matrix.getHeight() / 2);
    }

    /**
     * Detects a rectangular region of black and white -- mostly black -- with a region of mostly
     * white, in an image.
     *
     * @throws NotFoundException if image is too small to accommodate {@code initSize}
     */
    public RectangleDetector(BitMatrix matrix, int initSize, int x, int y) throws NotFoundException {
        this.matrix = matrix;
        this.height = matrix.getHeight();
        this.width = matrix.getWidth();
        // Odd sizes truncate: initSize 11 still gives halfsize 5. With initSize 10 and x 50, left
        // is 45 and right is 55.
        int halfsize = initSize / 2;
        this.left = x - halfsize;
        this.right = x + halfsize;
        this.top = y - halfsize;
        this.bottom = y + halfsize;
        // The start square must lie fully inside the matrix, so the first border scans never read
        // outside it.
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * <p>Detects a rectangular region of black and white -- mostly black -- with a region of mostly
     * white, in an image.</p>
     *
     * @return {@link ResultPoint}[] describing the corners of the rectangular region
     * @throws NotFoundException if no such region can be found
     */
    public ResultPoint[] detect() throws NotFoundException {

        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;

        boolean sizeExceeded = false;
        boolean aBlackPointFoundOnBorder = true;

        boolean atLeastOneBlackPointFoundOnRight = false;
        boolean atLeastOneBlackPointFoundOnBottom = false;
        boolean atLeastOneBlackPointFoundOnLeft = false;
        boolean atLeastOneBlackPointFoundOnTop = false;

        // Passes repeat until a whole pass finds no black on any of the four borders.
        while (aBlackPointFoundOnBorder) {

            aBlackPointFoundOnBorder = false;

            // .....
            // .   |
            // .....
            boolean rightBorderNotWhite = true;
            // A side keeps moving out while its edge line has black. Until black is first met on
            // that side, it also moves across white. These flags survive across passes, so after
            // the first black a white edge stops that side.
            while ((rightBorderNotWhite || !atLeastOneBlackPointFoundOnRight) && right < width) {
                rightBorderNotWhite = containsBlackInRange(top, bottom, right, false);
                if (rightBorderNotWhite) {
                    right++;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnRight = true;
                } else if (!atLeastOneBlackPointFoundOnRight) {
                    right++;
                }
            }

            // Reaching the image edge means the region touches the border, and that is reported as
            // not found.
            if (right >= width) {
                sizeExceeded = true;
                break;
            }

            // .....
            // .   .
            // .___.
            boolean bottomBorderNotWhite = true;
            while ((bottomBorderNotWhite || !atLeastOneBlackPointFoundOnBottom) && bottom < height) {
                bottomBorderNotWhite = containsBlackInRange(left, right, bottom, true);
                if (bottomBorderNotWhite) {
                    bottom++;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnBottom = true;
                } else if (!atLeastOneBlackPointFoundOnBottom) {
                    bottom++;
                }
            }

            if (bottom >= height) {
                sizeExceeded = true;
                break;
            }

            // .....
            // |   .
            // .....
            boolean leftBorderNotWhite = true;
            while ((leftBorderNotWhite || !atLeastOneBlackPointFoundOnLeft) && left >= 0) {
                leftBorderNotWhite = containsBlackInRange(top, bottom, left, false);
                if (leftBorderNotWhite) {
                    left--;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnLeft = true;
                } else if (!atLeastOneBlackPointFoundOnLeft) {
                    left--;
                }
            }

            if (left < 0) {
                sizeExceeded = true;
                break;
            }

            // .___.
            // .   .
            // .....
            boolean topBorderNotWhite = true;
            while ((topBorderNotWhite || !atLeastOneBlackPointFoundOnTop) && top >= 0) {
                topBorderNotWhite = containsBlackInRange(left, right, top, true);
                if (topBorderNotWhite) {
                    top--;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnTop = true;
                } else if (!atLeastOneBlackPointFoundOnTop) {
                    top--;
                }
            }

            if (top < 0) {
                sizeExceeded = true;
                break;
            }

        }

        if (!sizeExceeded) {

            // maxSize comes from the width alone but bounds the diagonal search for all four
            // corners.
            int maxSize = right - left;

            ResultPoint z = null;
            // Step i scans a short diagonal from the left edge, i rows above bottom, towards the
            // bottom row. The first hit is the black point nearest the bottom-left corner.
            for (int i = 1; z == null && i < maxSize; i++) {
                z = findBlackPoint(left, bottom - i, left + i, bottom);
            }

            if (z == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            ResultPoint t = null;
            // go down right
            for (int i = 1; t == null && i < maxSize; i++) {
                t = findBlackPoint(left, top + i, left + i, top);
            }

            if (t == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            ResultPoint x = null;
            // go down left
            for (int i = 1; x == null && i < maxSize; i++) {
                x = findBlackPoint(right, top + i, right - i, top);
            }

            if (x == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            ResultPoint y = null;
            // go up left
            for (int i = 1; y == null && i < maxSize; i++) {
                y = findBlackPoint(right, bottom - i, right - i, bottom);
            }

            if (y == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            // Arguments go in the order y, z, x, t, so adjustCorners' parameter z receives the
            // point found near bottom-right. The result is ordered top-left, bottom-left,
            // top-right, bottom-right.
            return adjustCorners(y, z, x, t);
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    private ResultPoint[] adjustCorners(
            final ResultPoint z,
            final ResultPoint t,
            final ResultPoint x,
            final ResultPoint y
    ) {
        final float zX = z.getX();
        final float zY = z.getY();
        final float tX = t.getX();
        final float tY = t.getY();
        final float xX = x.getX();
        final float xY = x.getY();
        final float yX = y.getX();
        final float yY = y.getY();

        // correction for right-up mode
        if (zX < width / 2f) {
            return new ResultPoint[]{
                    new ResultPoint(yX - 1, yY + 1),
                    new ResultPoint(tX + 1, tY + 1),
                    new ResultPoint(xX - 1, xY - 1),
                    new ResultPoint(zX + 1, zY - 1)
            };
        } else { // correction for left-up mode
            return new ResultPoint[]{
                    new ResultPoint(yX + 1, yY + 1),
                    new ResultPoint(tX + 1, tY - 1),
                    new ResultPoint(xX - 1, xY + 1),
                    new ResultPoint(zX - 1, zY - 1)
            };
        }
    }

    /**
     * Checks whether a segment of a row or column contains a black point.
     *
     * @param a          start of the range
     * @param b          end of the range, inclusive
     * @param fixed      fixed coordinate along row or column
     * @param horizontal {@code true} iff stepping along a row
     * @return {@code true} iff a black point is present in the range
     */
    private boolean containsBlackInRange(int a, int b, int fixed, boolean horizontal) {
        if (horizontal) {
            for (int x = a; x <= b; x++) {
                if (matrix.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = a; y <= b; y++) {
                if (matrix.get(fixed, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Walks the line from (fromX, fromY) towards (toX, toY) and returns the first black point on it.
    private ResultPoint findBlackPoint(final float fromX, final float fromY, final float toX, final float toY) {

        // The rounded length sets both the step count and the step size. From (10,20) to (13,17)
        // the length is about 4.24, giving 4 steps with dx 0.75 and dy -0.75. The end point itself
        // is never tested. A zero length runs no steps and returns null.
        int pixels0 = MathUtils.round(MathUtils.distance(
                fromX,
                fromY,
                toX,
                toY
        ));
        float pixelsF0 = pixels0;

        float dx = (toX - fromX) / pixelsF0;
        float dy = (toY - fromY) / pixelsF0;

        for (int i = 0; i < pixels0; i++) {
            int x = MathUtils.round(fromX + (i * dx));
            int y = MathUtils.round(fromY + (i * dy));
            if (matrix.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }

        return null;
    }
}
