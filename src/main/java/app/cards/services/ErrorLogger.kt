package app.cards.services

import functions2.g_2

internal object ErrorLogger : g_2<Throwable> {

    override fun accept(throwable: Throwable) {
        // The throwable is only reported here. It is not rethrown or changed.
        jm.a_2.a.e(throwable)
    }
}
