/*
 * Backs a form for adding or editing a domestic counterparty. Every field starts from the
 * counterparty carried by the mode, and the view writes the user's edits into the public vars.
 * Section visibility, loading and per-field error ids are exposed as one LiveData state, and
 * outcomes are sent as one-shot events. On next, every field is validated, but the address and
 * title are checked and saved only while their sections are shown. When all fields pass, a copy of
 * the original counterparty goes to the use case, and its result becomes a success or error event,
 * with loading cleared either way.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.domestic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.repository.Violation
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.validator.genericErrorRes
import com.melsavia.bankpocztowy.validator.validateNrbLength
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import app.order.usecase.OrderByCounterpartyUseCase
import timber.log.Timber

class CounterpartyAddEditDomesticViewModel(
    private val mode: CounterpartyAddEditMode,
    private val prepareSaveCounterparty: OrderByCounterpartyUseCase,
    private val violationsDictionary: ViolationFormatter
) : BaseViewModel() {

    /**
     * The address and title sections start open only when the existing counterparty already has a
     * non-blank value there, so an edit shows what is stored.
     */
    private val mutableViewState = MutableLiveData(
        ViewState(
            addressVisible = mode.counterparty.address.isNullOrBlank().not(),
            toTitleVisible = mode.counterparty.defaultTitle.isNullOrBlank().not(),
        )
    )
    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableViewEvent = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = mutableViewEvent

    /**
     * These fields are written by the view and are not validated until onNextClick reads them.
     */
    var toName: String = mode.counterparty.fullName.orEmpty()
    var toShortName: String = mode.counterparty.shortName.orEmpty()
    /**
     * The account number is formatted for display. Whitespace is stripped again before validation
     * and before saving.
     */
    var toNrb: String = Formatter.formatAccountNumber(mode.counterparty.defaultAccount)
    var toAddress: String = mode.counterparty.address.orEmpty()
    var toTitle: String = mode.counterparty.defaultTitle.orEmpty()
    var trust: Boolean = mode.counterparty.isTrusted
    var bim: Boolean = mode.counterparty.bim
    var ivr: Boolean = mode.counterparty.telekonto

    // Account number with all whitespace removed
    private fun normalizedToNrb() = Regex("\\s+").replace(toNrb, "")

    /**
     * All violations are formatted together into one message and delivered as a single event.
     */
    fun showViolations(violations: Set<Violation>) {
        mutableViewEvent.value =
            ViewEvent.ShowViolationsMessage(violationsDictionary.format(*violations.toTypedArray()))
    }

    /**
     * Hiding a section also drops its value: a hidden address is neither validated nor saved and
     * ends up as null in the counterparty.
     */
    fun onAddAddressClick() {
        mutableViewState.updateValue { it.copy(addressVisible = !it.addressVisible) }
    }

    fun onAddTitleClick() {
        mutableViewState.updateValue { it.copy(toTitleVisible = !it.toTitleVisible) }
    }

    fun onNextClick() {
        val toNameError = genericErrorRes(toName)
        val toShortNameError = genericErrorRes(toShortName)
        val toNrbError = validateNrbLength(normalizedToNrb())
        val toAddressError = addressIfVisible()?.let(::genericErrorRes)
        val toTitleError = toTitleIfVisible()?.let(::genericErrorRes)
        // Any non-null error id blocks the save. The else branch writes all five results at once,
        // so fields that now pass have their old errors cleared.
        if (toNameError == null && toShortNameError == null && toNrbError == null && toAddressError == null && toTitleError == null) {
            // Errors are cleared and loading is shown before the request starts.
            mutableViewState.updateValue {
                it.copy(
                    loadingVisible = true,
                    toNameError = null,
                    toShortNameError = null,
                    toNrbError = null,
                    toAddressError = null,
                    toTitleError = null
                )
            }
            val counterparty = buildCounterparty()
            // Results are handled in doOnSuccess and doOnError, so the subscribe callbacks are
            // empty. The empty error consumer still matters, because without it RxJava would route
            // the error to its global handler.
            prepareSaveCounterparty.execute(counterparty)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { mutableViewEvent.postValue(ViewEvent.PrepareSaveSuccessful(mode, counterparty, it.orderId)) }
                .doOnError {
                    Timber.e(it)
                    mutableViewEvent.postValue(ViewEvent.PrepareSaveError(it))
                }
                .doFinally { mutableViewState.postUpdatedValue { it.copy(loadingVisible = false) } }
                .subscribe(
                    Functions.emptyConsumer(),
                    Functions.emptyConsumer()
                )
                .addTo(disposables)
        } else {
            mutableViewState.updateValue {
                it.copy(
                    toNameError = toNameError,
                    toShortNameError = toShortNameError,
                    toNrbError = toNrbError,
                    toAddressError = toAddressError,
                    toTitleError = toTitleError
                )
            }
        }
    }

    /**
     * Returns null when the section is hidden or no state exists. That null skips validation
     * through ?.let and is saved as the field's value.
     */
    private fun addressIfVisible() = mutableViewState.value?.run {
        if (addressVisible) toAddress else null
    }

    private fun toTitleIfVisible() = mutableViewState.value?.run {
        if (toTitleVisible) toTitle else null
    }

    /**
     * The copy keeps all other fields of the original counterparty. It forces the type to DOMESTIC
     * and stores the account without spaces, so "12 3456" is saved as "123456".
     */
    private fun buildCounterparty() = mode.counterparty.copy(
        fullName = toName,
        defaultAccount = normalizedToNrb(),
        type = CounterpartyType.DOMESTIC,
        address = addressIfVisible(),
        defaultTitle = toTitleIfVisible(),
        shortName = toShortName,
        bim = bim,
        isTrusted = trust,
        telekonto = ivr
    )

    sealed interface ViewEvent {
        data class PrepareSaveSuccessful(val mode: CounterpartyAddEditMode, val counterparty: Counterparty, val orderId: String) : ViewEvent
        data class PrepareSaveError(val throwable: Throwable) : ViewEvent
        data class ShowViolationsMessage(val message: String) : ViewEvent
    }

    /**
     * Error fields hold resource ids returned by the validators, and null means the field has no
     * error.
     */
    data class ViewState(
        val loadingVisible: Boolean = false,
        val addressVisible: Boolean = false,
        val toTitleVisible: Boolean = false,
        val toNameError: Int? = null,
        val toShortNameError: Int? = null,
        val toNrbError: Int? = null,
        val toAddressError: Int? = null,
        val toTitleError: Int? = null
    )
}
