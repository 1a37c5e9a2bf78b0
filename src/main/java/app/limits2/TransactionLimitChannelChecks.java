/*
 * Treats a null channel and the UNDEFINED constant alike, so callers can test both with one call.
 */
package app.limits2;

import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimitChannel;

public abstract class TransactionLimitChannelChecks {
    public static final boolean isUndefined(TransactionLimitChannel channel) {
        return channel == null || channel == TransactionLimitChannel.UNDEFINED;
    }
}
