package com.melsavia.bankpocztowy.domain.amount

/**
 * The amount as the screens show it: the signed number with its currency code.
 */
fun Amount.formatAmount() = formatWithCurrency()

/**
 * The amount with its currency code, signed (a minus only) or unsigned.
 */
fun Amount.format(signed: Boolean) = formatWithCurrency(signed)
