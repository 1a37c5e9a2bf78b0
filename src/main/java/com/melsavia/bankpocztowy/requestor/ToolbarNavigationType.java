/*
 * Three toolbar navigation kinds, ARROW, CANCEL and LOGOUT, holding no data.
 */
package com.melsavia.bankpocztowy.requestor;

public enum ToolbarNavigationType {
    ARROW, CANCEL, LOGOUT
}
