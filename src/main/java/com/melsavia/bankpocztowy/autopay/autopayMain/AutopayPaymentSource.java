/*
 * Payment sources whose Moshi JSON names all differ from their constant names.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain;

import com.squareup.moshi.Json;

public enum AutopayPaymentSource {
    @Json(name = "BANK POCZTOWY")
    BANK,
    @Json(name = "INNE")
    OTHER,
    @Json(name = "BRAK")
    NONE;
}
