/*
 * Drives the message list screen. It turns search-query changes and refresh requests into
 * MessageSearch lookups and folds each result into one LiveData view state, while navigation goes
 * out as one-off LiveEvent events. The last unfiltered result is cached in messages, which lets a
 * cleared search show the list again without fetching. It also lets a click mark the message read
 * in both the shown list and the cached one.
 */
package com.melsavia.bankpocztowy.message.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.core.utils.LiveEvent
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.message.list.data.Message
import com.melsavia.bankpocztowy.domain.message.list.data.MessagesResult
import com.melsavia.bankpocztowy.extensions.updateValue
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import app.rx.addTo
import app.payment.lookup.MessageSearch
import java.util.concurrent.TimeUnit
import timber.log.Timber

class MessagesListViewModel(
    private val getMessages: MessageSearch
) : BaseViewModel() {

    private val viewStateData = MutableLiveData(ViewState())

    val viewState: LiveData<ViewState> = viewStateData
    private val viewEvents = MutableLiveEvent<ViewEvent>()
    val viewEvent: LiveEvent<ViewEvent> = viewEvents
    private val refreshSubject = PublishSubject.create<Unit>()
    private val searchTypeSubject = PublishSubject.create<SearchType>()

    private var messages: List<Message> = listOf()

    init {
        // The starting fetching Unfiltered item loads the list once at creation, before any query
        // arrives.
        val initialSearchTypeObs = searchTypeSubject.startWithItem(SearchType.Unfiltered(shouldFetch = true))
        // A refresh re-emits the latest search type, and an unfiltered one becomes shouldFetch =
        // true so it fetches instead of reusing the cache. distinctUntilChanged applies only to
        // typed searches, so repeated refreshes still go through. debounce keeps only the last
        // event of a 500 ms burst, so typing "ab" quickly gives one search for "ab".
        val searchTypeEvents = initialSearchTypeObs.distinctUntilChanged()
            .mergeWith(refreshSubject.withLatestFrom(initialSearchTypeObs) { _, searchType ->
                if (searchType is SearchType.Unfiltered) SearchType.Unfiltered(shouldFetch = true) else searchType
            })
            .debounce(500, TimeUnit.MILLISECONDS)

        // switchMap drops the previous lookup when a new search type arrives.
        searchTypeEvents
            .switchMap {
                // a cleared search shows the cached list without fetching again
                if (it is SearchType.Unfiltered && !it.shouldFetch) {
                    // filtered is false here, so the next step stores the same list back into the
                    // cache.
                    Observable.just(MessagesResult.Success(messages, false))
                } else {
                    getMessages.search(it.searchPhrase)
                }
            }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                // Only unfiltered successes replace the cache, so search results never overwrite
                // the full list.
                if (it is MessagesResult.Success && !it.filtered) {
                    messages = it.items
                } else if (it is MessagesResult.Error) {
                    Timber.e(it.throwable)
                }
            }
            .subscribeBy(onNext = ::updateViewState)
            .addTo(disposables)
    }

    /**
     * Copies the message with a matching id with read = true; an unknown id leaves the list
     * unchanged.
     */
    private fun List<Message>.withMessageRead(messageId: String) = map {
        if (it.id == messageId) {
            it.copy(read = true)
        } else {
            it
        }
    }

    private fun markMessageAsRead(message: Message) {
        // Both lists are updated, so the read mark survives clearing a search until a fetch
        // replaces them.
        viewStateData.updateValue { it.copy(items = it.items.withMessageRead(message.id)) }
        messages = messages.withMessageRead(message.id)
    }

    private fun updateViewState(result: MessagesResult) {
        viewStateData.updateValue {
            when (result) {
                is MessagesResult.Searching -> {
                    it.copy(
                        progressVisible = true,
                        errorVisible = false,
                        filtered = result.filtered
                    )
                }

                is MessagesResult.Success -> {
                    it.copy(
                        items = result.items,
                        progressVisible = false,
                        errorVisible = false,
                        filtered = result.filtered,
                    )
                }

                is MessagesResult.Error -> {
                    it.copy(
                        progressVisible = false,
                        errorVisible = true,
                    )
                }
            }
        }
    }

    fun onBackPressed() {
        viewEvents.emit(ViewEvent.NavigateBack)
    }

    fun onMessageClicked(message: Message) {
        markMessageAsRead(message)
        viewEvents.emit(ViewEvent.GoToMessageDetails(message))
    }

    fun onRefresh() {
        refreshSubject.onNext(Unit)
    }

    /**
     * A null or blank query shows the cached list without a fetch.
     */
    fun onSearchQueryChanged(query: String?) {
        searchTypeSubject.onNext(
            if (query.isNullOrBlank()) SearchType.Unfiltered(shouldFetch = false)
            else SearchType.FilteredByQuery(query)
        )
    }

    sealed interface SearchType {
        data class Unfiltered(val shouldFetch: Boolean) : SearchType
        data class FilteredByQuery(val query: String) : SearchType

        val searchPhrase: String?
            get() = when (this) {
                is Unfiltered -> null
                is FilteredByQuery -> query
            }
    }

    /**
     * progressVisible starts true, so progress shows until the first result arrives.
     */
    data class ViewState(
        val items: List<Message> = listOf(),
        val progressVisible: Boolean = true,
        val errorVisible: Boolean = false,
        val filtered: Boolean = false,
    ) {
        /**
         * These three flags exclude each other and are all false during progress or error. For
         * example, empty items that are filtered and idle give emptySearchVisible only.
         */
        val emptyScreenVisible: Boolean
            get() = items.isEmpty() && !filtered && !progressVisible && !errorVisible

        val emptySearchVisible: Boolean
            get() = items.isEmpty() && filtered && !progressVisible && !errorVisible

        val itemsListVisible: Boolean
            get() = items.isNotEmpty() && !progressVisible && !errorVisible

        /**
         * The menu ignores progress and error, so it stays visible while a non-empty unfiltered
         * list refreshes.
         */
        val menuVisible: Boolean
            get() = items.isNotEmpty() && !filtered
    }

    sealed interface ViewEvent {
        data class GoToMessageDetails(val message: Message) : ViewEvent
        object NavigateBack : ViewEvent
    }
}
