/*
 * Groups string key constants, each equal to its own name, so callers can refer to these keys
 * without repeating literal strings.
 */
package com.melsavia.bankpocztowy.network.pojo.savings;

public class LabelKeys {

    public static final String CARD_ROUND = "CARD_ROUND";
    public static final String TRANSFER_ROUND = "TRANSFER_ROUND";
    public static final String MIN_AIM_VALUE = "MIN_AIM_VALUE";
    public static final String CARD_PERCENT = "CARD_PERCENT";
    public static final String TRANSFER_PERCENT = "TRANSFER_PERCENT";
    public static final String TRANSFER_AMOUNT = "TRANSFER_AMOUNT";

}
