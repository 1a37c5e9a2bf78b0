/*
 * Holds a single count decoded from JSON by a generated Moshi adapter. The class is immutable, and
 * equality and hashing both follow that count.
 */
package com.melsavia.bankpocztowy.data.prisaren;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class MoshiPendingTransactionsCountResponse {

    private final int transactionCount;

    public MoshiPendingTransactionsCountResponse(int transactionCount) {
        this.transactionCount = transactionCount;
    }

    public final int getTransactionCount() {
        return transactionCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof  MoshiPendingTransactionsCountResponse)) return false;

        MoshiPendingTransactionsCountResponse that = (MoshiPendingTransactionsCountResponse) o;

        return transactionCount == that.transactionCount;
    }

    @Override
    public int hashCode() {
        // The count itself is the hash, so equal counts always hash the same, and negative or zero
        // counts pass through unchanged.
        return transactionCount;
    }

    @Override
    public String toString() {
        return "MoshiPendingTransactionsCountResponse(transactionCount=" + transactionCount + ")";
    }
}
