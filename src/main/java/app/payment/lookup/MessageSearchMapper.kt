/*
 * A Result holding a message list becomes a search state: Success carries the list and a flag for
 * a non-blank phrase, and Error carries the failure.
 */
package app.payment.lookup

import io.reactivex.rxjava3.functions.Function
import com.melsavia.bankpocztowy.domain.message.list.data.MessagesResult as MessageSearchState
import com.melsavia.bankpocztowy.domain.message.list.data.Message

internal class MessageSearchMapper(private val searchPhrase: String?) : Function<Result<List<Message>>, MessageSearchState> {

    override fun apply(coreResult: Result<List<Message>>): MessageSearchState = with(coreResult) {
        when {
            // exceptionOrNull is null only for a success, so getOrThrow cannot throw here. For
            // example, the phrase "  " gives Success(list, false).
            exceptionOrNull() == null -> MessageSearchState.Success(getOrThrow(), !searchPhrase.isNullOrBlank())
            else -> MessageSearchState.Error(exceptionOrNull()!!)
        }
    }

}
