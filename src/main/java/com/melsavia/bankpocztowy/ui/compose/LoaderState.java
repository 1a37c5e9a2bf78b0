/*
 * Two-state loader visibility: VISIBLE or GONE.
 */
package com.melsavia.bankpocztowy.ui.compose;

public enum LoaderState {
    VISIBLE, GONE
}
