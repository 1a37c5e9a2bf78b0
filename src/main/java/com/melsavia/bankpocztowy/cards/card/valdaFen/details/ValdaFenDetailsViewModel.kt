/*
 * Holds the state for a card details screen. On creation it asks the use case for a URL for the
 * given card id. It then publishes Loading, followed by Loaded with the URL or Failed, through
 * Compose state that the UI reads. A separate loader flag is set by the UI through showLoader and
 * hideLoader, and it is cleared whenever a request ends.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.result.ValdaFenState
import app.rx.addTo
import app.consents.CardInfoUseCase

class ValdaFenDetailsViewModel(
    private val cardId: String,
    private val fetchValdaFenUrl: CardInfoUseCase
) : BaseViewModel() {

    private val stateHolder: MutableState<ValdaFenState> =
        mutableStateOf(ValdaFenState.Loading)

    val state: ValdaFenState
        get() = stateHolder.value

    private val loaderVisibleHolder = mutableStateOf(false)

    val loaderVisible: Boolean
        get() = loaderVisibleHolder.value

    init {
        loadData()
    }

    /**
     * The request runs on the IO scheduler and its result is delivered on the main thread, so the
     * Compose state is written only from the main thread.
     */
    private fun loadData() {
        fetchValdaFenUrl
            .getValdaFenUrl(cardId)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { setState(ValdaFenState.Loaded(it)) }
            .doOnError {
                timber.log.Timber.e(it)
                setState(ValdaFenState.Failed)
            }
            .doFinally { setLoaderVisible(false) }
            // Results are handled by the side-effect callbacks above
            .subscribe(io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
            .addTo(disposables)
    }

    private fun setState(newState: ValdaFenState) {
        stateHolder.value = newState
    }

    private fun setLoaderVisible(visible: Boolean) {
        loaderVisibleHolder.value = visible
    }

    fun hideLoader() {
        setLoaderVisible(false)
    }

    fun showLoader() {
        setLoaderVisible(true)
    }

    /**
     * The state is not reset to Loading here, so the previous Loaded or Failed content stays on
     * screen under the loader until the new result arrives.
     */
    fun reload() {
        setLoaderVisible(true)
        loadData()
    }
}
