/*
 * Lists four saver states: achieved, aim, empty and not achieved.
 */
package com.melsavia.bankpocztowy.network.pojo;

public enum SavingState {
    SAVER_ACHIEVED,
    SAVER_AIM,
    SAVER_EMPTY,
    SAVER_NO_ACHIEVED
}
