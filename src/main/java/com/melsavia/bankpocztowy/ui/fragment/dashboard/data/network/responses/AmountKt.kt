/*
 * Holds a BigDecimal amount and a currency code and converts them into an Amount.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.melsavia.bankpocztowy.network.pojo.Amount
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(
    generateAdapter = true
)
data class AmountKt(
  val amount: BigDecimal,
  val currencyCode: String
) {
  /**
   * Builds a new Amount and fills it through its two setters.
   */
  fun toAmount(): Amount = Amount().apply {
    setAmount(this@AmountKt.amount)
    setCurrencyCode(this@AmountKt.currencyCode)
  }
}
