package com.melsavia.bankpocztowy.domain.message.list.data

/**
 * One step of a message search: the search started, the found messages, or the failure.
 * [filtered] is true when a search phrase was given.
 */
sealed class MessagesResult {
    data class Searching(val filtered: Boolean) : MessagesResult()
    data class Success(val items: List<Message>, val filtered: Boolean) : MessagesResult()
    data class Error(val throwable: Throwable) : MessagesResult()
}
