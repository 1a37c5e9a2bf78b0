/*
 * Marker type for filters of rejected items, with no methods to implement.
 */
package com.melsavia.bankpocztowy.history.rejected;

public interface RejectedFilter {
}
