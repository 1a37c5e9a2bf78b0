/*
 * Enumerates three result statuses plus UNSUPPORTED_RESULT_STATUS, with no fields.
 */
package com.melsavia.bankpocztowy.domain.order.data;

public enum ResultStatus {
    ERROR, SUCCESS, WARNING, UNSUPPORTED_RESULT_STATUS
}
