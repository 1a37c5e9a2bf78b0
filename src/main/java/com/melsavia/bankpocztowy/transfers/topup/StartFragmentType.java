/*
 * Two starting choices with no behavior attached: LIST or DETAILS.
 */
package com.melsavia.bankpocztowy.transfers.topup;

public enum StartFragmentType {
    LIST,
    DETAILS
}
