/*
 * Reports each throwable it receives to Timber at error level, as an Rx consumer.
 */
package com.melsavia.bankpocztowy.planned.standing.details

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }
}
