/*
 * Enum with four error kinds, covering add, modify, mark-as-paid and mark-as-unpaid.
 */
package com.melsavia.bankpocztowy.common.confirmation;

public enum ConfirmationType {
    ERROR_ADD,
    ERROR_MODIFY,
    ERROR_MARK_AS_PAID,
    ERROR_MARK_AS_UNPAID
}
