/*
 * Two states: a confirm button or an SMS confirmation view.
 */
package com.melsavia.bankpocztowy.savings.common;

public enum SavingsCloseConfirmationState {
    CONFIRM_BUTTON,
    SMS_CONFIRMATION_VIEW;

}
