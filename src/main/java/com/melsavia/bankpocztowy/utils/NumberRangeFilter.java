/*
 * Input filter that accepts an edit only if the resulting number lies inside an inclusive range,
 * with the two bounds given in either order.
 */
package com.melsavia.bankpocztowy.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class NumberRangeFilter implements InputFilter {

    private int minValue;
    private int maxValue;

    public NumberRangeFilter(String minValue, String maxValue) {
        this.minValue = Integer.parseInt(minValue);
        this.maxValue = Integer.parseInt(maxValue);
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    @Override public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        try {
            // The candidate is the current text with the whole source appended. With range 1 to
            // 12, "1" followed by "3" gives 13, which is rejected by returning the empty string.
            // Text that does not parse as a number is rejected the same way.
            int input = Integer.parseInt(dest.toString() + source.toString());
            if (isInRange(minValue, maxValue, input))
                return null;
        } catch (NumberFormatException nfe) {
            new StringBuilder().append("filter: ").append(nfe.getMessage());
        }
        return "";
    }
}
