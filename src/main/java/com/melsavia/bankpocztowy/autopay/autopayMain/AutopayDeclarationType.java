/*
 * Declaration kinds; under Moshi, OTHER is read and written as "INNE".
 */
package com.melsavia.bankpocztowy.autopay.autopayMain;

import com.squareup.moshi.Json;

public enum AutopayDeclarationType {
    GENERAL,
    MARKETING,
    MARKETING_PARTNER,
    @Json(name = "INNE")
    OTHER
}
