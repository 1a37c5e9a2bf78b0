/*
 * Maps any wallet id string to true, marking that one exists.
 */
package com.melsavia.bankpocztowy.domain.wallet

import io.reactivex.rxjava3.functions.Function

internal object TrueMapper : Function<String, Boolean> {
    override fun apply(t: String): Boolean = true
}
