package com.melsavia.bankpocztowy.domain.wallet

import io.reactivex.rxjava3.functions.Function as l_2

/**
 * Ignores the id's value; every emitted id maps to true.
 */
internal object TrueMapper : l_2<String, Boolean> {
    override fun apply(t: String): Boolean = true
}
