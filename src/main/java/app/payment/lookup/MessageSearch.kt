/*
 * A search is exposed as a stream that first emits a Searching state and then the repository's
 * result, mapped to a search state.
 */
package app.payment.lookup

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import com.melsavia.bankpocztowy.domain.message.list.data.MessagesResult as MessageSearchState

class MessageSearch(private val messagesListRepository: LookupService) {

    /**
     * The Searching flag is true only when the phrase is non-null and not blank. A null phrase is
     * still passed to the repository.
     */
    @Suppress("UNCHECKED_CAST") // LookupService's Single is raw: the mapper gives its type
    fun search(searchPhrase: String?): Observable<MessageSearchState> =
        (messagesListRepository.searchMessages(searchPhrase)
            .map(MessageSearchMapper(searchPhrase)) as Single<MessageSearchState>)
            .startWith(Observable.just(MessageSearchState.Searching(!searchPhrase.isNullOrBlank())))

}
