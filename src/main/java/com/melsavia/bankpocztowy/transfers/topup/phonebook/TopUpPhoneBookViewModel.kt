/*
 * Backs the top-up phonebook screen. On creation it combines the prepaid-status dictionary, device
 * contacts and recent top-up contacts with Single.zip, builds sectioned list items and publishes
 * them as ViewState. Search phrases flow through a subject on a computation thread and replace
 * only the element list inside the current state. Picking a contact stores it in the shared top-up
 * view model and posts a picked event. The two lateinit lists are shared state: loadData writes
 * them on an io thread and the search pipeline reads them on a computation thread.
 */
package com.melsavia.bankpocztowy.transfers.topup.phonebook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.topup.ContactsByNameProvider
import app.topup.ContactsProvider
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.contacts.ContactData
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.transfers.topup.TopUpErrorViewModel
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import phone.formatPhoneNumber
import app.rx.addTo
import pl.envelobank.aplikacja.R
import io.reactivex.rxjava3.schedulers.Schedulers

class TopUpPhoneBookViewModel(
    private val fetchContacts: ContactsByNameProvider,
    private val fetchLastTopUpContacts: ContactsProvider,
    private val viewElementsFactory: ViewElementsFactory,
    private val dictionary: DictionaryService,
    private val sharedViewModel: TopUpViewModel
): TopUpErrorViewModel() {

    private val stateSource = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = stateSource
    private val eventSource = SingleLiveEvent<PhonebookContactPicked>()
    val event: LiveData<PhonebookContactPicked> = eventSource

    /**
     * A PublishSubject keeps nothing, so phrases sent before initSearch subscribes are dropped.
     */
    private val searchSubject = PublishSubject.create<CharSequence>()
    /**
     * Full sectioned list from the last successful load, restored when the search phrase becomes
     * empty.
     */
    private lateinit var viewElements: List<PhonebookSectionItem>
    /**
     * Device phonebook contacts only; recent top-ups are not included, so search never matches
     * them.
     */
    private lateinit var phoneBookElements: List<ContactElement>

    init {
        initSearch()
        loadData()
    }

    private object ErrorLogger: Consumer<Throwable> {
        override fun accept(t: Throwable) {
            timber.log.Timber.e(t)
        }
    }

    /**
     * The contact reaches the shared view model before the event is posted.
     */
    private fun notifyContactSelected(selected: ContactElement) {
        sharedViewModel.selectContact(selected)
        eventSource.postValue(PhonebookContactPicked.INSTANCE)
    }

    private fun selectContact(selected: ContactElement) {
        notifyContactSelected(selected)
    }

    private fun createContactElement(contact: ContactData): ContactElement {
        return ContactElement(
            contact.name,
            contact.number.formatPhoneNumber()
        )
    }

    /**
     * Name matches ignore case, while the number is checked as a plain substring of the text
     * returned by formatPhoneNumber. A phrase therefore matches only if its characters appear
     * contiguously in that formatted text.
     */
    private fun filterContacts(elements: List<ContactElement>, phrase: CharSequence): List<ContactElement> {
        return elements.filter { element ->
            element.name.contains(phrase, ignoreCase = true)
            || element.number.contains(phrase)
        }
    }

    private fun initSearch() {
        // LATEST backpressure feeding concatMapCompletable runs one filter at a time and drops
        // older queued phrases when filtering falls behind typing.
        val subscription = searchSubject
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .toFlowable(BackpressureStrategy.LATEST)
            .concatMapCompletable { phrase -> Completable.fromAction {
                // Nothing to filter until a load has succeeded.
                if (!::viewElements.isInitialized) return@fromAction
                // An empty phrase restores the loaded sections. Otherwise a "found" title is
                // followed by the matches, and the title stays even with no matches. For example,
                // "xyz" with no hits gives a one-item list, so listVisible stays true and the
                // empty-phonebook view stays hidden.
                when {
                    phrase.isEmpty() -> {
                        stateSource.postUpdatedValue { state ->
                            state.copy(
                                viewElements = this.viewElements
                            )
                        }
                    }
                    else -> {
                        stateSource.postUpdatedValue { state ->
                            state.copy(
                                viewElements = listOf(
                                    PhonebookSectionTitle(R.string.found),
                                ) + filterContacts(phoneBookElements, phrase)
                            )
                        }
                    }
                }
            } }
            .doOnError(ErrorLogger)
            .subscribeSilently()
        subscription.addTo(disposables)
    }

    /**
     * Any of the three sources failing fails the whole load and shows the error state; the
     * dictionary result itself is ignored. Each call adds another subscription to disposables.
     */
    fun loadData() {
        val subscription = Single
            .zip(
                dictionary.requestDictionary2(DictionaryName.PREPAID_STATUS),
                fetchContacts.loadContactsByName(),
                fetchLastTopUpContacts.loadContacts(),
            ) { _, phoneBookContacts, lastContacts ->
                phoneBookElements = phoneBookContacts.map(::createContactElement)
                // Recent contacts are mapped here but not stored, so only phoneBookElements is
                // available to search.
                viewElementsFactory.createElements(
                    phoneBookContacts = phoneBookElements,
                    recentContacts = lastContacts.map(::createContactElement),
                )
            }
            .doOnSuccess { elements ->
                viewElements = elements
                // A fresh ViewState replaces the loader state, so loaderVisible and errorVisible
                // drop back to false.
                stateSource.postValue(ViewState(contentVisible = true, viewElements = elements))
            }
            .doOnSubscribe { stateSource.postValue(ViewState(loaderVisible = true)) }
            .doOnError { t ->
                timber.log.Timber.e(t)
                // This replaces any earlier content with an error state that has an empty element
                // list.
                stateSource.postValue(ViewState(errorVisible = true))
            }
            .subscribeOn(Schedulers.io())
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
        subscription.addTo(disposables)
    }

    /**
     * Does not call loadData; it resets the shared top-up state and posts the same event that a
     * contact selection posts.
     */
    fun retry() {
        sharedViewModel.reset()
        eventSource.postValue(PhonebookContactPicked.INSTANCE)
    }

    fun onElementClick(element: PhonebookSectionItem) {
        // Title rows reach this callback too, because every holder gets the same onClick, but they
        // do nothing.
        when(element) {
            is ContactElement -> { selectContact(element) }
            is PhonebookSectionTitle -> { /* ignore */ }
        }
    }

    fun onSearchTextChanged(phrase: CharSequence?) {
        // A null phrase, for example from a cleared field, becomes empty and restores the full
        // list.
        searchSubject.onNext(phrase ?: "")
    }
}
