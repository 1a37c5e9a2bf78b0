/*
 * Holds the repayment operation for the details screen and resolves its operation type name from
 * the product operation type dictionary. The state starts as loading, and the lookup begins on
 * construction and can be run again. Each run publishes loading, then either success or error.
 */
package com.melsavia.bankpocztowy.loan.history.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class LoanRepaymentHistoryDetailsViewModel(
    val repaymentOperation: OperationData,
    private val dictionaryService: DictionaryService
) : BaseViewModel() {

    /**
     * Starts as loading so observers see the progress view before the first lookup result arrives.
     */
    private val mutableState = MutableLiveData<ViewState>(ViewState.LoadingState)
    val viewState: LiveData<ViewState> = mutableState

    init {
        loadDictionary()
    }

    fun loadDictionary() {
        // The lookup runs on the io scheduler and results are delivered on the main thread, where
        // the LiveData value may be set. A null operation type skips the lookup and gives success
        // with a null name. Any failure is logged and turned into the error state, so the
        // subscription only needs onNext.
        dictionaryService.requestDictionary(DictionaryName.PRODUCT_OPERATION_TYPE)
            .map { dictionary ->
                // A type missing from the dictionary fails the lookup and ends in the error state
                ViewState.Success(
                    repaymentOperation.type?.name?.let { dictionary.getValue(it) }?.value
                ) as ViewState
            }
            .startWith(Single.just(ViewState.LoadingState))
            .doOnError { Timber.e(it) }
            .onErrorReturnItem(ViewState.ErrorState)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { mutableState.value = it }
            )
            .addTo(disposables)
    }

    /**
     * Success carries the looked-up type name, or null when the operation has no type.
     */
    sealed interface ViewState {
        object LoadingState : ViewState
        object ErrorState : ViewState
        data class Success(val operationType: String?) : ViewState
    }
}
