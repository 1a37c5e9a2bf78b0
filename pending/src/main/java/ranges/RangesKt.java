/*
 * Static entry points for numeric clamping, integer progressions and ranges, each forwarding its
 * arguments unchanged to a static method of the same name. All of them call RangeFunctions except
 * rangeTo, which calls FloatRangeFactory. The class is abstract and keeps no state, so it is only
 * used through these statics. Note that coerceAtLeast has float, int and long overloads but no
 * double one, while coerceAtMost and coerceIn also take doubles.
 */
package ranges;

public abstract class RangesKt extends RangeFunctions {

    /**
     * Each call names RangeFunctions explicitly: an unqualified call with the same signature would
     * bind to this class's own static method and recurse without end.
     */
    public static float coerceAtLeast(float value, float minimumValue) {
        return RangeFunctions.coerceAtLeast(value, minimumValue);
    }

    public static int coerceAtLeast(int value, int minimumValue) {
        return RangeFunctions.coerceAtLeast(value, minimumValue);
    }

    public static long coerceAtLeast(long value, long minimumValue) {
        return RangeFunctions.coerceAtLeast(value, minimumValue);
    }

    public static double coerceAtMost(double value, double maximumValue) {
        return RangeFunctions.coerceAtMost(value, maximumValue);
    }

    public static float coerceAtMost(float value, float maximumValue) {
        return RangeFunctions.coerceAtMost(value, maximumValue);
    }

    public static int coerceAtMost(int value, int maximumValue) {
        return RangeFunctions.coerceAtMost(value, maximumValue);
    }

    public static long coerceAtMost(long value, long maximumValue) {
        return RangeFunctions.coerceAtMost(value, maximumValue);
    }

    public static double coerceIn(double value, double minimumValue, double maximumValue) {
        return RangeFunctions.coerceIn(value, minimumValue, maximumValue);
    }

    public static float coerceIn(float value, float minimumValue, float maximumValue) {
        return RangeFunctions.coerceIn(value, minimumValue, maximumValue);
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return RangeFunctions.coerceIn(value, minimumValue, maximumValue);
    }

    public static int coerceIn(int value, RangeBounds<Integer> rangeBounds) {
        return RangeFunctions.coerceIn(value, rangeBounds);
    }

    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        return RangeFunctions.coerceIn(value, minimumValue, maximumValue);
    }

    /**
     * The delegate's result is cast back to T, so callers receive their own comparable type
     * instead of a wider one.
     */
    public static <T extends Comparable<? super T>> T coerceIn(T value, T minimumValue, T maximumValue) {
        return (T) RangeFunctions.coerceIn(value, minimumValue, maximumValue);
    }

    public static IntProgression downTo(int from, int to) {
        return RangeFunctions.downTo(from, to);
    }

    public static IntProgression reversed(IntProgression intProgression) {
        return RangeFunctions.reversed(intProgression);
    }

    public static IntProgression step(IntProgression intProgression, int step) {
        return RangeFunctions.step(intProgression, step);
    }

    /**
     * Float ranges come from FloatRangeFactory rather than RangeFunctions, and the result is typed
     * only as ClosedRange<Float>.
     */
    public static ClosedRange<Float> rangeTo(float start, float endInclusive) {
        return FloatRangeFactory.rangeTo(start, endInclusive);
    }

    public static AmountRange until(int from, int to) {
        return RangeFunctions.until(from, to);
    }
}
