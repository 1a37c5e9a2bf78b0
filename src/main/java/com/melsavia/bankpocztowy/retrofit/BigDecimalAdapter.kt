/*
 * Converts BigDecimal to and from JSON strings through its string constructor and toString,
 * avoiding binary floating point.
 */
package com.melsavia.bankpocztowy.retrofit

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter {
    @FromJson
    fun fromJson(string: String): BigDecimal {
        return BigDecimal(string)
    }

    @ToJson
    fun toJson(value: BigDecimal): String {
        return value.toString()
    }
}
