/*
 * Holds two flags from a limit change push result, and Moshi generates its JSON adapter.
 */
package com.melsavia.bankpocztowy.cards.limits.common;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ChangeLimitsPushResult {

    private final boolean blockadeWarn;
    private final boolean signed;

    public final boolean getBlockadeWarn() {
        return blockadeWarn;
    }

    public final boolean getSigned() {
        return signed;
    }

    public ChangeLimitsPushResult(boolean blockadeWarn, boolean signed) {
        this.blockadeWarn = blockadeWarn;
        this.signed = signed;
    }

    public String toString() {
        return "ChangeLimitsPushResult(blockadeWarn=" + this.blockadeWarn + ", signed=" + this.signed + ")";
    }

    /**
     * Treats each flag as 0 or 1 and multiplies the first by 31. For example, blockadeWarn true
     * and signed false gives 31, and both true gives 32, so the four combinations never collide.
     */
    public int hashCode() {
        int result = this.blockadeWarn ? 1 : 0;
        result = result * 31;
        return result + (this.signed ? 1 : 0);
    }

    /**
     * Two results are equal only when both flags match. A reference to itself returns true without
     * any field checks.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChangeLimitsPushResult) {
                ChangeLimitsPushResult changeLimitPushResult = (ChangeLimitsPushResult) other;
                if (this.blockadeWarn == changeLimitPushResult.blockadeWarn) {
                    return this.signed == changeLimitPushResult.signed;
                }
            }
            return false;
        }
        return true;
    }
}
