/*
 * Treats a null period and the UNDEFINED constant alike, so callers can test both with one call.
 */
package app.limits2;

import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimitPeriod;

public abstract class TransactionLimitPeriodChecks {
    public static final boolean isUndefined(TransactionLimitPeriod period) {
        return period == null || period == TransactionLimitPeriod.UNDEFINED;
    }
}
