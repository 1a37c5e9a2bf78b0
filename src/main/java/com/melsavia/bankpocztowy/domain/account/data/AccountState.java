/*
 * Four saver states as a plain enum with no fields or methods.
 */
package com.melsavia.bankpocztowy.domain.account.data;

public enum AccountState {
    SAVER_EMPTY,
    SAVER_ACHIEVED,
    SAVER_NO_ACHIEVED,
    SAVER_AIM
}
