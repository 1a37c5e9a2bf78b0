/*
 * Backs the add/edit screen for a prepaid phone counterparty. On creation it fetches the top-up
 * operator list and preselects the operator already stored on the counterparty, or the trailing
 * header entry when none matches. While the user types, a nine-digit number (whitespace removed)
 * is sent for operator lookup, and a match moves the spinner selection. onNextClick checks the
 * name, number and operator, builds a PREPAID copy of the mode's counterparty and hands it to the
 * save-preparation use case. Screen flags and field errors live in one ViewState, while results
 * and failures are sent through viewEvent.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.prepaid

import android.content.Context
import android.text.Editable
import android.widget.SpinnerAdapter

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.order.usecase.OrderByCounterpartyUseCase
import app.rx.addTo
import app.topup.OperatorListSource
import app.topup.PhoneOperatorVerifier
import app.topup.TopUpOperatorData

import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.repository.Violation
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.extensions.getErrorCode
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.validator.genericErrorRes

import io.reactivex.rxjava3.schedulers.Schedulers

import pl.envelobank.aplikacja.R

import timber.log.Timber

class CounterpartyAddEditPrepaidViewModel(
    private val mode: CounterpartyAddEditMode,
    private val fetchTopUpTransferOperators: OperatorListSource,
    private val fetchTopUpOperatorCode: PhoneOperatorVerifier,
    private val prepareSaveCounterparty: OrderByCounterpartyUseCase,
    private val violationsDictionary: ViolationFormatter
) : BaseViewModel() {

    // DATA
    private val mutableViewState =
        MutableLiveData(
            ViewState(
                loadingVisible = true,
            )
        )
    val viewState: LiveData<ViewState> = mutableViewState
    /**
     * Prepared-save results, errors and violation messages are sent here rather than kept in
     * ViewState.
     */
    private val mutableViewEvent = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = mutableViewEvent

    /**
     * Initializers run in declaration order, so this block runs before name, phoneNumber, bim and
     * trusted are set; loadData must not read them.
     */
    init {
        loadData()
    }

    /**
     * The view writes these directly. phoneNumber keeps whatever spacing the user typed; only
     * getCleanPhoneNumber strips it.
     */
    var name: String = mode.counterparty.shortName ?: ""
    var phoneNumber: String = mode.counterparty.phoneNumber ?: ""

    /**
     * Removes all whitespace, including inner spaces: "600 123 456" becomes "600123456". Other
     * separators such as dashes are left in place.
     */
    private fun getCleanPhoneNumber(): String {
        return phoneNumber.replace("\\s+".toRegex(), "")
    }

    /**
     * Copied from the edited counterparty and written back unchanged by buildCounterparty unless
     * the view changes them.
     */
    var bim: Boolean = mode.counterparty.bim
    var trusted: Boolean = mode.counterparty.isTrusted


    /**
     * Call this only after onNextClick's operator check passes. selectedOperator indexes the
     * operator list, and the header index (operators.size) would be out of range. Fields not
     * listed in copy are carried over from mode.counterparty.
     */
    private fun buildCounterparty(): Counterparty {
        val selectedOperator = requireNotNull(mutableViewState.value).selectedOperator
        return mode.counterparty.copy(
            type = CounterpartyType.PREPAID,
            phoneNumber = getCleanPhoneNumber(),
            shortName = name,
            operatorCode = selectedOperator.operatorCode,
            operatorName = selectedOperator.operatorName,
            bim = bim,
            isTrusted = trusted
        )
    }


    // ACTIONS
    /**
     * (Re)try loading data
     */
    private fun loadData() {
        mutableViewState.updateValue {
            it.copy(
                loadingVisible = true,
                mainViewVisible = false,
                errorVisible = false
            )
        }
        // Callbacks run on the io thread, so state changes use postUpdatedValue. The empty error
        // consumer in subscribe stops RxJava from reporting an unhandled error, because doOnError
        // has already dealt with it.
        fetchTopUpTransferOperators.fetchOperators()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { operators ->
                mutableViewState.postUpdatedValue {

                    // Example: operators [A, B, C] and a stored code matching B gives index 1.
                    // With no stored code, or a code not in the list, the index becomes 3, which
                    // is the header entry appended by getOperatorNamesWithHeader.
                    val selectedOperatorCode = mode.counterparty.operatorCode

                    val index =
                        if (selectedOperatorCode != null) operators.indexOfFirst { it.operatorCode == selectedOperatorCode } else -1
                    it.copy(
                        loadingVisible = false,
                        mainViewVisible = true,
                        errorVisible = false,
                        operators = operators,
                        selectedOperatorIndex = if (index > -1) index else operators.size,
                        operatorHeaderVisible = true,
                    )
                }
            }
            .doOnError {
                // On failure, only the error view is shown; retry() runs this load again.
                Timber.e(it)
                mutableViewState.postUpdatedValue {
                    it.copy(
                        loadingVisible = false,
                        mainViewVisible = false,
                        errorVisible = true
                    )
                }
            }
            .subscribe({}, {}).addTo(disposables)

    }

    /**
     * Runs only when the operator lookup completes empty.
     */
    private fun resetAfterPhoneCheck() {
        mutableViewState.postUpdatedValue {
            it.copy(
                loadingVisible = false
            )
        }
    }

    /**
     * Runs through doFinally, so loading is cleared after both a successful and a failed save
     * preparation.
     */
    private fun resetAfterSave() {
        mutableViewState.postUpdatedValue {
            it.copy(
                loadingVisible = false
            )
        }
    }

    /**
     * Call this method to update UI with a common validation violation message.
     * @param violations Set of violations.
     */
    fun showViolations(violations: Set<Violation>) {
        // Sets the value directly instead of posting it, so it must be called on the main thread.
        // The whole set is formatted into a single message.
        mutableViewEvent.value =
            ViewEvent.ShowViolationsMessage(violationsDictionary.format(*violations.toTypedArray()))
    }

    fun onAfterPhoneNumberChanged(editable: Editable?) {
        phoneNumber = editable?.toString() ?: ""
        // The lookup starts only at exactly nine digits after whitespace is stripped, so "600 123
        // 45" sends nothing and "600 123 456" sends "600123456".
        if (getCleanPhoneNumber().length == 9) {
            mutableViewState.updateValue {
                it.copy(loadingVisible = true)
            }
            fetchTopUpOperatorCode.verifyOperator(getCleanPhoneNumber())
                .subscribeOn(Schedulers.io())
                .doOnSuccess { operatorCode ->
                    mutableViewState.postUpdatedValue { state ->
                        val index = state.operators.indexOfFirst { di -> di.operatorCode == operatorCode }
                        // When the returned code is not in the loaded list, the current selection
                        // and any field errors stay as they were.
                        if (index > -1) {
                            state.copy(
                                loadingVisible = false,
                                selectedOperatorIndex = index,
                                operatorHeaderVisible = true,
                                phoneNumberError = null,
                                operatorError = null
                            )
                        } else {
                            state.copy(
                                loadingVisible = false
                            )
                        }
                    }
                }
                // Only an empty answer (no operator) clears loading here: success and error clear it
                // themselves, and a second post would copy the state from before the first.
                .doOnComplete { resetAfterPhoneCheck() }
                .doOnError { e ->
                    Timber.e(e)
                    mutableViewState.postUpdatedValue {
                        it.copy(
                            loadingVisible = false,
                        )
                    }
                    val errorCode = e.getErrorCode()
                    // This error code is logged and clears loading but is not reported to the
                    // user. Any other failure is sent as ErrorOccurred.
                    if (errorCode != ErrorCode.PAY_GET_OPERATOR_DATA_ERROR) {
                        mutableViewEvent.postValue(ViewEvent.ErrorOccurred(e))
                    }
                }
                .subscribe({}, {}).addTo(disposables)

        }

    }

    fun onNextClick() {
        // A non-null result is treated as an error message resource for the name field.
        val nameError = genericErrorRes(name)

        // The blank check uses the raw text, so a value of spaces only reports an empty field
        // rather than a wrong length.
        val phoneNumberError = when {
            phoneNumber.isBlank() -> R.string.field_cant_be_empty
            getCleanPhoneNumber().length != 9 -> R.string.topup_operator_data_error
            else -> null
        }

        val operatorError = with(requireNotNull(mutableViewState.value)) {
            // An index at or past the end of the list means the header entry is still selected, so
            // no operator has been chosen.
            if (selectedOperatorIndex >= operators.size) R.string.field_cant_be_empty
            else null
        }

        // All three errors are written together, so a field that is now valid has its earlier
        // error cleared to null.
        if (nameError != null || phoneNumberError != null || operatorError != null) {
            mutableViewState.updateValue {
                it.copy(
                    nameError = nameError,
                    phoneNumberError = phoneNumberError,
                    operatorError = operatorError
                )
            }
            return
        }

        mutableViewState.updateValue {
            it.copy(
                loadingVisible = true,
                nameError = null,
                phoneNumberError = null,
                operatorError = null
            )
        }

        // Built on the calling thread before subscribing, so the event below carries the same
        // instance that was sent to the use case.
        val counterparty = buildCounterparty()

        prepareSaveCounterparty.execute(counterparty)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                mutableViewEvent.postValue(
                    ViewEvent.PrepareSaveSuccessful(
                        mode = mode,
                        counterparty = counterparty,
                        orderId = it.orderId
                    )
                )
            }
            .doOnError {
                Timber.e(it)
                mutableViewEvent.postValue(ViewEvent.ErrorOccurred(it))
            }
            .doFinally { resetAfterSave() }
            .subscribe({}, {}).addTo(disposables)

    }

    fun retry() {
        loadData()
    }

    /**
     * The header is shown only for a real operator. Selecting the trailing header entry (position
     * == operators.size) hides it.
     */
    fun onOperatorItemAtIndexSelected(position: Int) {
        mutableViewState.updateValue {
            it.copy(
                selectedOperatorIndex = position,
                operatorHeaderVisible = position < it.operators.size
            )
        }
    }

    data class ViewState(
        val loadingVisible: Boolean = false,
        val mainViewVisible: Boolean = false,
        val errorVisible: Boolean = false,

        val operators: List<TopUpOperatorData> = listOf(),
        val selectedOperatorIndex: Int = 0,

        val operatorHeaderVisible: Boolean = false,

        @StringRes val nameError: Int? = null,
        @StringRes val phoneNumberError: Int? = null,
        @StringRes val operatorError: Int? = null
    ) {

        /**
         * Throws when selectedOperatorIndex points at the header entry or the list is empty, as in
         * the initial state with index 0 and no operators.
         */
        val selectedOperator: TopUpOperatorData
            get() = operators[selectedOperatorIndex]

        /**
         * True only when the spinner has no adapter yet and operators have loaded, so the adapter
         * is set once.
         */
        fun hasOperators(adapter: SpinnerAdapter?): Boolean {
            return adapter == null && operators.isNotEmpty()
        }

        /**
         * The header label is appended last, so its spinner position equals operators.size; this
         * is the index that loadData and onNextClick treat as "no operator".
         */
        fun getOperatorNamesWithHeader(context: Context): List<String> {
            val operatorNames = operators.map { it.operatorName }
            return operatorNames + context.getString(R.string.transfer_topup_operator)
        }
    }

    /**
     * PrepareSaveSuccessful carries the mode and the built counterparty along with the order id
     * returned by the use case.
     */
    sealed interface ViewEvent {
        data class ErrorOccurred(val throwable: Throwable) : ViewEvent
        data class PrepareSaveSuccessful(
            val mode: CounterpartyAddEditMode,
            val counterparty: Counterparty,
            val orderId: String
        ) : ViewEvent

        data class ShowViolationsMessage(val message: String) : ViewEvent
    }
}
