/*
 * Reports each Throwable it is handed to Timber as an error.
 */
package app.cards.services

import io.reactivex.rxjava3.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }
}
