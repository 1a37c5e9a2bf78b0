/*
 * Turns a HoldData into the display state of the hold-details screen. load requests the hold-type
 * dictionary, combines it with the hold in buildViewState, and posts the resulting ViewState to
 * state for observers. The dictionary supplies only the hold type's label. The other fields are
 * copied, and the date is formatted through DateFormatter.
 */
package com.melsavia.bankpocztowy.holds.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.holds.HoldData
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo

class HoldDetailsViewModel(private val dictionaryService: DictionaryService) :
    BaseViewModel() {

    /**
     * Only this class writes the state, and state exposes it read-only.
     */
    private val mutableState = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = mutableState

    private fun buildViewState(
        dict: Map<String, DictElement>, holdData: HoldData
    ): ViewState {
        // The hold type is looked up by its enum constant's name. A missing key gives a null
        // holdType, which hides the type row through showAuthType.
        return ViewState(
            authDate = DateFormatter.formatDMY(holdData.authDate),
            authAmount = holdData.authAmount,
            authTitle = holdData.authTitle,
            place = holdData.place,
            beneficiaryNumber = holdData.beneficiaryNumber,
            beneficiaryName = holdData.beneficiaryName,
            remitterNumber = holdData.remitterNumber,
            remitterName = holdData.remitterName,
            cardNumber = holdData.cardNumber,
            holdType = dict[holdData.type.name]?.value
        )
    }

    /**
     * A failed dictionary request shows the details without the type. Each call adds a
     * subscription that is disposed with disposables.
     */
    fun load(holdData: HoldData) {
        // Both consumers are empty, so an error thrown while building the state is ignored and no
        // state is posted.
        dictionaryService.requestDictionary(DictionaryName.HOLD_TYPE).onErrorReturnItem(emptyMap()).map {
            buildViewState(it, holdData)
        }.doOnSuccess {
            // The dictionary answers on an io thread: the state is posted to the main thread.
            mutableState.postValue(it)
        }.subscribe(Functions.emptyConsumer(), Functions.emptyConsumer()).addTo(disposables)
    }
}
