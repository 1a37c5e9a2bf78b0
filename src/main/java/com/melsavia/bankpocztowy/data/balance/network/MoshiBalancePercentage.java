/*
 * Immutable value class for a balance percentage: an int value plus flags for being above 100
 * percent and for being in debit. @JsonClass(generateAdapter = true) marks it for Moshi's
 * generated adapter. equals, hashCode and toString cover all three fields, so instances compare by
 * value.
 */
package com.melsavia.bankpocztowy.data.balance.network;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class MoshiBalancePercentage {

    private final boolean greaterThan100Percent;
    private final boolean inDebit;
    private final int percentageValue;

    public MoshiBalancePercentage(@Json(name = "greaterThan100Percent") boolean greaterThan100Percent,
                                  @Json(name = "inDebit") boolean inDebit,
                                  int percentageValue) {
        this.greaterThan100Percent = greaterThan100Percent;
        this.inDebit = inDebit;
        this.percentageValue = percentageValue;
    }

    public final int getPercentageValue() {
        return percentageValue;
    }

    public final boolean isGreaterThan100Percent() {
        return greaterThan100Percent;
    }

    public final boolean isInDebit() {
        return inDebit;
    }

    /**
     * Builds a new instance from the three arguments alone and ignores this object's values. The
     * receiver is never changed, so every field must be passed, even those meant to stay the same.
     */
    public final MoshiBalancePercentage copy(@Json(name = "greaterThan100Percent") boolean greaterThan100Percent,
                                             @Json(name = "inDebit") boolean inDebit,
                                             int percentageValue) {
        return new MoshiBalancePercentage(greaterThan100Percent, inDebit, percentageValue);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MoshiBalancePercentage)) return false;

        MoshiBalancePercentage that = (MoshiBalancePercentage) o;

        if (greaterThan100Percent != that.greaterThan100Percent) return false;
        if (inDebit != that.inDebit) return false;
        return percentageValue == that.percentageValue;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the same three fields that equals compares, with each
        // flag counted as 1 or 0. For example, true, false and 75 give 1, then 31*1+0=31, then
        // 31*31+75=1036.
        int result = greaterThan100Percent ? 1 : 0;
        result = 31 * result + (inDebit ? 1 : 0);
        result = 31 * result + percentageValue;
        return result;
    }

    @Override
    public String toString() {
        // The labels follow the getter names, so greaterThan100Percent prints as
        // isGreaterThan100Percent.
        return "MoshiBalancePercentage(isGreaterThan100Percent=" + greaterThan100Percent + ", isInDebit=" + inDebit +
                ", percentageValue=" + percentageValue + ")";
    }
}
