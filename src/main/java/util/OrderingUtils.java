/*
 * Static entry points that forward comparisons and float or int minimum and maximum calls to
 * ComparableHelper and MathUtils.
 */
package util;

import java.util.Comparator;

public abstract class OrderingUtils extends OrderingBase {
    public static int compare(Comparable first, Comparable second){
        return ComparableHelper.compare(first, second);
    }

    public static Comparator comparator() {
        return ComparableHelper.comparator();
    }

    /**
     * Taking the first value apart from the varargs means callers must pass at least one; the rest
     * may be empty.
     */
    public static float maxFloat(float m1, float... args) {
        return MathUtils.maxFloat(m1, args);
    }

    public static int maxInt(int m1, int... m2) {
        return MathUtils.maxInt(m1, m2);
    }

    public static float minFloat(float m1, float... args) {
        return MathUtils.minFloat(m1, args);
    }
}
