/*
 * Reports each throwable it receives to Timber at error level, as an Rx consumer.
 */
package com.melsavia.bankpocztowy.planned.standing.delete

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object DeleteErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }
}
