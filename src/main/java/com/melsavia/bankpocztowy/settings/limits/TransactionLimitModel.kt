/*
 * Holds one limit as an optional amount and a required maximum, both kept as strings.
 */
package com.melsavia.bankpocztowy.settings.limits

data class TransactionLimitModel(
    val amount: String?,
    val max: String,
)
