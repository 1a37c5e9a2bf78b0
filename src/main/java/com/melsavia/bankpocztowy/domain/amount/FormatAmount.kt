package com.melsavia.bankpocztowy.domain.amount

/**
 * The amount as the screens show it: the signed number with its currency code.
 */
fun Amount.formatAmount() = formatWithCurrency()
