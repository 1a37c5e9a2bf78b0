/*
 * The two navigation actions a screen can offer: back or close.
 */
package com.melsavia.bankpocztowy.ui.compose;

public enum NavigationType {
    BACK, CLOSE;
}
