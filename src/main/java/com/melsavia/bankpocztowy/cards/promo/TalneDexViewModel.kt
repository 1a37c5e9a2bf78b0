/*
 * Loads the promo card list from TalneDexInteractor and publishes screen state through
 * stateLiveData: ActivePromo when the request is subscribed, then either TalneDexLoaded with the
 * list on success or NoPromo on error. Each loadData call starts a new request, and its
 * subscription is added to the base class's disposables.
 */
package com.melsavia.bankpocztowy.cards.promo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import talneDex.PromoCardData
import talneDex.TalneDexInteractor
import timber.log.Timber

class TalneDexViewModel(
    private val fetchTalneDex: TalneDexInteractor,
) : BaseViewModel() {

    private val mutableState = MutableLiveData<PromoState>()
    val stateLiveData: LiveData<PromoState> = mutableState

    fun loadData() {
        // doOnSubscribe runs on the calling thread, not the main scheduler, so loadData must be
        // called on the main thread for that setValue to be allowed. Results are handled in the
        // doOn callbacks, so subscribe gets empty consumers; the error consumer stops RxJava from
        // sending the failure to its global handler.
        fetchTalneDex.fetchTalneDex()
            // The bank answers on the network's thread; the screen's state is set on the main thread.
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { input: Throwable ->
                mutableState.value = NoPromo.INSTANCE
                Timber.e(input)
            }
            .doOnSuccess { talneDex: List<PromoCardData> ->
                mutableState.value =
                    TalneDexLoaded(talneDex)
            }
            .doOnSubscribe { mutableState.value = ActivePromo.INSTANCE }
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer()).addTo(
                disposables
            )
    }
}
