/*
 * Holds shared BigDecimal constants: zero with scale one, and one hundred.
 */
package com.melsavia.bankpocztowy.extensions

import java.math.BigDecimal

val BDZERO: BigDecimal = BigDecimal(0.0.toString())

val BDHUND: BigDecimal = BigDecimal.valueOf(100)
