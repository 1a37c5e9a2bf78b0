/*
 * Loads a contact list for the screen and turns taps into one-shot events. Construction starts a
 * load that zips the loader's phone contacts with the chat and messenger links from the
 * application-links dictionary. Both sources must succeed, and the merged list is written to the
 * Compose state on the main thread. An error from either source is logged and sets Idle, from
 * which retry returns to Loading and loads again. Clicks map each entry type to its own event,
 * which is exposed read-only as LiveData.
 */
package com.melsavia.bankpocztowy.preLogin.lanleNix

import io.reactivex.rxjava3.kotlin.addTo
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import app.lanlenix.LanleNixData
import app.lanlenix.LanleNixLoader
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import io.reactivex.rxjava3.core.Single

@Stable
class LanleNixViewModel(
    private val fetchLanleNix: LanleNixLoader,
    private val dictionaryService: DictionaryService
) : BaseViewModel() {

    /**
     * Only onContactClicked writes this, and observers reach it through the read-only event
     * property.
     */
    private val eventSource = SingleLiveEvent<LanleNixEvent>()
    val event: LiveData<LanleNixEvent> = eventSource

    /**
     * Starts as Loading so the first frame matches the load begun in init, and only this class can
     * change it.
     */
    var state by mutableStateOf<LanleNixState>(LanleNixState.Loading)
        private set

    init {
        loadData()
    }

    /**
     * Emits the chat entry before the messenger entry, and a dictionary lacking both keys yields
     * an empty list rather than an error.
     */
    private fun loadDictionaryLinks() =
        dictionaryService.requestDictionary(DictionaryName.APPLICATION_LINKS)
            .map { dictionary ->
                val messengerLink = dictionary["BANK_CONTACT_MESSENGER_LINK"]?.value?.let {
                    ContactViewData.MessengerContactViewData(
                        url = it
                    )
                }
                val chatLink = dictionary["BANK_CONTACT_CHAT_LINK"]?.value?.let {
                    ContactViewData.ChatContactViewData(url = it)
                }
                // Links missing from the dictionary are left out
                listOfNotNull<ContactViewData>(chatLink, messengerLink)
            }

    /**
     * Each LanleNixData becomes one PhoneContactViewData, with its fields copied as they are.
     */
    private fun loadContacts() = fetchLanleNix.getLanleNix().map(PhoneContactsMapper)

    private fun loadData() {
        // zip waits for both sources, and a failure in either fails the whole result, so no
        // partial list is shown. For example, 2 phone contacts plus only the chat link give
        // [phone1, phone2, chat].
        val disposable = Single.zip(
            loadContacts(),
            loadDictionaryLinks(),
            CombineContactsFunction,
        )
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Runs after observeOn, so the Compose state is written on the main thread.
                state = LanleNixState.Loaded(it)
            }
            .doOnError { throwable ->
                timber.log.Timber.e(throwable)
                // Errors are handled here, which is why the error consumer passed to subscribe
                // does nothing.
                state = LanleNixState.Idle
            }
            .subscribe(io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
        disposable.addTo(disposables)
    }

    /**
     * Each ContactViewData variant has its own branch, so a new variant needs one added here.
     */
    fun onContactClicked(data: ContactViewData) {
        when (data) {
            is ContactViewData.ChatContactViewData -> eventSource.postValue(LanleNixEvent.OpenChat(data.url))
            is ContactViewData.MessengerContactViewData -> eventSource.postValue(LanleNixEvent.OpenBrowser(data.url))
            is ContactViewData.PhoneContactViewData -> eventSource.postValue(LanleNixEvent.CallPhone(data.contactPhoneNumber))
        }
    }

    fun retry() {
        // Resets to Loading before the request starts, so the UI leaves Idle immediately.
        state = LanleNixState.Loading
        loadData()
    }


    private object PhoneContactsMapper :
        io.reactivex.rxjava3.functions.Function<List<LanleNixData>, List<ContactViewData>> {
        override fun apply(tag: List<LanleNixData>): List<ContactViewData> {
            return tag.map {
                ContactViewData.PhoneContactViewData(
                    contactDesc = it.contactDesc,
                    contactPhoneNumber = it.contactPhoneNumber,
                    contactTitle = it.contactTitle
                )
            }
        }
    }

    private
    /**
     * Concatenates in zip order, with phone contacts first and then the dictionary links.
     */
    object CombineContactsFunction :
        io.reactivex.rxjava3.functions.BiFunction<List<ContactViewData>, List<ContactViewData>, List<ContactViewData>> {
        override fun apply(
            t1: List<ContactViewData>,
            t2: List<ContactViewData>
        ) = t1 + t2

    }
}
