/*
 * Immutable rounded rectangle defined by four edges and a separate CornerRadius for each corner,
 * with width and height derived from the edges. equals compares edges with Float.compareTo, so NaN
 * equals NaN and 0.0 differs from -0.0. hashCode mixes the same eight values in the same order, so
 * equal rectangles hash alike. Nothing checks that right is at least left or that bottom is at
 * least top, so width or height can come out negative.
 */
package ui.geometry

import androidx.compose.ui.geometry.CornerRadius

public class RoundRect(
    public val left: Float,
    public val top: Float,
    public val right: Float,
    public val bottom: Float,
    public val topLeftCornerRadius: CornerRadius,
    public val topRightCornerRadius: CornerRadius,
    public val bottomRightCornerRadius: CornerRadius,
    public val bottomLeftCornerRadius: CornerRadius,
) {
    /**
     * Applies one radius to all four corners.
     */
    public constructor(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        cornerRadius: CornerRadius,
    ) : this(left, top, right, bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius)

    public val width: Float
        get() = right - left

    public val height: Float
        get() = bottom - top

    override fun toString(): String {
        val tl = topLeftCornerRadius
        val tr = topRightCornerRadius
        val br = bottomRightCornerRadius
        val bl = bottomLeftCornerRadius

        val rectString =
            "${left.toStringAsFixed(1)}, ${top.toStringAsFixed(1)}, " +
                "${right.toStringAsFixed(1)}, ${bottom.toStringAsFixed(1)}"

        // There are three output forms. When all corners are equal and circular, a single radius
        // is printed; when all are equal but elliptical, x and y are printed; any differing corner
        // prints all four. For example, (4,4) on every corner uses the radius form, and (4,2) on
        // every corner uses the x/y form.
        if (tl == tr && tl == br && tl == bl) {
            if (tl.x == tl.y) {
                return "RoundRect(rect=$rectString, radius=${tl.x.toStringAsFixed(1)})"
            }
            return "RoundRect(rect=$rectString, x=${tl.x.toStringAsFixed(1)}, " +
                "y=${tl.y.toStringAsFixed(1)})"
        }

        return "RoundRect(rect=$rectString, topLeft=$tl, topRight=$tr, " +
            "bottomRight=$br, bottomLeft=$bl)"
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + topLeftCornerRadius.hashCode()
        result = 31 * result + topRightCornerRadius.hashCode()
        result = 31 * result + bottomRightCornerRadius.hashCode()
        result = 31 * result + bottomLeftCornerRadius.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RoundRect) {
            return false
        }
        if (left.compareTo(other.left) != 0) {
            return false
        }
        if (top.compareTo(other.top) != 0) {
            return false
        }
        if (right.compareTo(other.right) != 0) {
            return false
        }
        if (bottom.compareTo(other.bottom) != 0) {
            return false
        }
        if (topLeftCornerRadius != other.topLeftCornerRadius) {
            return false
        }
        if (topRightCornerRadius != other.topRightCornerRadius) {
            return false
        }
        if (bottomRightCornerRadius != other.bottomRightCornerRadius) {
            return false
        }
        if (bottomLeftCornerRadius != other.bottomLeftCornerRadius) {
            return false
        }
        return true
    }
    public companion object {
        @JvmStatic
        public val Zero: RoundRect = RoundRect(
            0f,
            0f,
            0f,
            0f,
            CornerRadius.Zero
        )
    }
}
