/*
 * Rx error consumer that logs every received throwable at error level through Timber.
 */
package com.melsavia.bankpocztowy.planned.standing.suspend

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e(it)
    }
}
