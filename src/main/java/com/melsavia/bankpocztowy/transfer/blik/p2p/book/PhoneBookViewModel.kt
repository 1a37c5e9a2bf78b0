/*
 * Loads the user's contacts once, turns them into a sectioned list and filters that list as the
 * user types. loadData fetches on an io thread, sets the BLIK account on the shared
 * P2pTransferViewModel, and posts either the list or an error view into state. Search texts pass
 * through a subject into filterContacts, which reads the lists stored by a successful load.
 * Choosing a contact or skipping sets the recipient, posts a one-shot BookLoadedState event and
 * clears the search.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.book

import io.reactivex.rxjava3.kotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.extensions.getErrorCode
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferViewModel
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.subjects.PublishSubject
import pl.envelobank.aplikacja.R
import contacts.FetchContactsUseCase

class PhoneBookViewModel(
    private val fetchContacts: FetchContactsUseCase,
    private val adapterDataCreator: ContactSectionBuilder,
    private val transferViewModel: P2pTransferViewModel,
    private val mapper: ContactElementMapper,
) : BaseViewModel() {

    /**
     * Both lists are set only after a successful load; filterContacts reads them, so searches
     * made before a load has completed are ignored.
     */
    private lateinit var phoneBookElements: List<ContactElement>
    /**
     * Holds the full sectioned list, so an empty search can restore it and loadData can tell that
     * a load already succeeded.
     */
    private lateinit var viewElements: List<BookSectionItem>
    private val searchRelay = PublishSubject.create<CharSequence>()

    private val mutableState: MutableLiveData<ViewState> = MutableLiveData(ViewState())
    val state: LiveData<ViewState> = mutableState

    private val mutableEvent: SingleLiveEvent<BookListState> = SingleLiveEvent()
    val event: LiveData<BookListState> = mutableEvent

    init {
        // Filters run on an io thread one at a time, in arrival order. With LATEST backpressure,
        // texts typed while a filter runs collapse to the newest one.
        searchRelay.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .toFlowable(BackpressureStrategy.LATEST)
                .concatMapCompletable { searchText -> io.reactivex.rxjava3.core.Completable.fromAction { filterContacts(searchText) } }
                .doOnError(ErrorLogger)
                .subscribeSilently()
            .addTo(disposables)
    }

    private fun resetSearch() = search("")

    private fun handleLoadError(err: Throwable) {
        val errorCode = err.getErrorCode()
        // This code is also reported as an empty-book event, whose dialog shows over the error
        // view with its Retry.
        if (errorCode == ErrorCode.BLIK_PREPARE_ORDER_ERROR) {
            mutableEvent.postValue(BookEmptyState.INSTANCE)
        }
        // Every load error, including the one above, hides the loader and the content and shows
        // the error view.
        mutableState.postUpdatedValue { it.copy(loaderVisible = false, contentVisible = false, errorVisible = true) }
    }

    private fun filterContacts(searchText: CharSequence) {
        if (!::phoneBookElements.isInitialized || !::viewElements.isInitialized) return
        if (searchText.isEmpty()) {
            mutableState.postUpdatedValue { it.copy(adapterData = viewElements) }
        } else {
            // Names match without regard to case, while numbers match with case against
            // displayNumber. For example, "anna" finds "Anna", and "+" finds only contacts that
            // have a prefix.
            val foundElements = phoneBookElements.filter { contactElement ->
                contactElement.name.contains(searchText, ignoreCase = true) || contactElement.displayNumber.contains(
                    searchText
                )
            }
            // The results replace both sections under a single found title, which is shown even
            // when nothing matches.
            mutableState.postUpdatedValue { it.copy(adapterData = listOf(SectionTitle(R.string.found)) + foundElements) }
        }
    }

    fun loadData() {
        // load data only when not exists
        if (::viewElements.isInitialized) return

        // The fetch runs again on each call until one succeeds, because the guard checks only
        // viewElements.
        fetchContacts.fetchContacts()
                .doOnSubscribe {
                    mutableState.postValue(ViewState())
                }
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnSuccess { contacts ->
                    transferViewModel.defaultAccount = contacts.blikAccount
                    transferViewModel.selectAccount(contacts.blikAccount)
                    phoneBookElements = mapper.map(contacts.phoneBookContacts)
                    mutableState.postUpdatedValue {
                        val data = adapterDataCreator.build(
                            mapper.map(contacts.latestContacts),
                            phoneBookElements
                        )
                        // This is assigned inside the state update, so the list that an empty
                        // search restores is the same one posted as adapterData.
                        viewElements = data
                        it.copy(
                            loaderVisible = false,
                            contentVisible = true,
                            adapterData = data
                        )
                    }
                }
                .doOnError { err ->
                    timber.log.Timber.e(err)
                    handleLoadError(err)
                }
                .subscribe(io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
            .addTo(disposables)
    }

    private object ErrorLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) = timber.log.Timber.e(t)
    }

    /**
     * Clearing the search afterwards puts the full sectioned list back into state.
     */
    fun onContactClick(element: ContactElement) {
        transferViewModel.selectRecipient(element)
        mutableEvent.postValue(BookLoadedState.INSTANCE)
        resetSearch()
    }

    fun onSkip() {
        transferViewModel.clearRecipient()
        mutableEvent.postValue(BookLoadedState.INSTANCE)
        resetSearch()
    }

    fun search(search: CharSequence?) {
        // Null counts as empty text, which restores the full list.
        searchRelay.onNext(search ?: "")
    }
}
