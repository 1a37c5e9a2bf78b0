package com.melsavia.bankpocztowy.network

/**
 * Returns a boxed Boolean, and null is read as no warning.
 */
interface BlockadeWarnable {
    val isBlockadeWarn: Boolean?
}
