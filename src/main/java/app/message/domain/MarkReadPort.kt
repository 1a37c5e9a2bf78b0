package app.message.domain

import io.reactivex.rxjava3.core.Completable

/** Where a message is marked read; MarkReadAdapter sends it to the bank. */
interface MarkReadPort {
    fun markAsRead(msgId: String): Completable
}
