package app.message.domain

import io.reactivex.rxjava3.core.Completable

/** Marks the message with the given id read, through the port the message details module binds. */
class MarkMessageReadUseCase(private val port: MarkReadPort) {
    fun execute(msgId: String): Completable = port.markAsRead(msgId)
}
