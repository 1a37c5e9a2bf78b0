/*
 * Records whether a screen was opened from history or from rejected items.
 */
package com.melsavia.bankpocztowy.history.utils;

public enum OpenedBy {
    HISTORY,
    REJECTED
}
