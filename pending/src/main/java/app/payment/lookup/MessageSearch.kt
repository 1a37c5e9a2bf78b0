package app.payment.lookup

import io.reactivex.rxjava3.core.Observable as k_2
import searchstate.MessageSearchState

class MessageSearch(private val messagesListRepository: LookupService) {

    /**
     * Null or blank phrases give a false searching flag in both emitted states.
     */
    fun search(searchPhrase: String?): k_2<MessageSearchState> =
        messagesListRepository.loadByName(searchPhrase)
            .map(MessageSearchMapper(searchPhrase))
            .startWith(k_2.just(MessageSearchState.Searching(!searchPhrase.isNullOrBlank())))

}
