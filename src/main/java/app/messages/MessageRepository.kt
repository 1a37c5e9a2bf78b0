/*
 * Fetches message lists from the messages API, either all messages or those matching a phrase, and
 * maps them into domain messages. The result is always a Result, and errors are returned as values
 * rather than signalled, so subscribers never see onError from searchMessages.
 */
package app.messages

import app.messages.api.MessagesApi
import app.payment.lookup.LookupService
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.message.list.network.MoshiFilterMessages
import com.melsavia.bankpocztowy.data.message.list.network.MoshiMessage
import com.melsavia.bankpocztowy.domain.message.list.data.Message as MessageModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class MessageRepository(
    private val endpoint: MessagesApi,
) : LookupService {

    /**
     * defer picks the endpoint only on subscription. onErrorReturn wraps errors from the call or
     * from mapping as Result.failure.
     */
    override fun searchMessages(phrase: String?) =
        Single.defer { fetchMessages(phrase) }
            .map(MessageMapper)
            .onErrorReturn(::toFailure)

    /**
     * A null, empty or whitespace-only phrase loads the full list. Any other phrase is sent as a
     * filter.
     */
    private fun fetchMessages(phrase: String?) =
        if (phrase.isNullOrBlank()) {
            endpoint.getMessagesList()
        } else {
            endpoint.filterMessagesByPhrase(MoshiFilterMessages(phrase))
        }

    private fun toFailure(throwable: Throwable) = Result.failure<List<MessageModel>>(throwable)

    private object MessageMapper : Function<ApiResponse<List<MoshiMessage>>, Result<List<MessageModel>>> {

        override fun apply(apiResponse: ApiResponse<List<MoshiMessage>>): Result<List<MessageModel>> =
            unwrapMessages(apiResponse)

        private fun unwrapMessages(
            apiResponse: ApiResponse<List<MoshiMessage>>,
        ): Result<List<MessageModel>> {
            // Takes the first component of the response, the message list, and drops the other
            // fields.
            val (messages) = apiResponse
            return Result.success(
                messages
                    .map(MoshiMessage::toMessage)
            )
        }
    }
}
