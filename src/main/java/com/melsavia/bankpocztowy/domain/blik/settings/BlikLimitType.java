/*
 * Four BLIK limit kinds; name() returns each constant exactly as spelled, prefix included.
 */
package com.melsavia.bankpocztowy.domain.blik.settings;

public enum BlikLimitType {
    SBI_LMT_BLIK_CASH,
    SBI_LMT_BLIK_PURCHASE,
    SBI_LMT_BLIK_PURCHASE_WEB,
    SBI_LMT_P2P_DAILY
}
