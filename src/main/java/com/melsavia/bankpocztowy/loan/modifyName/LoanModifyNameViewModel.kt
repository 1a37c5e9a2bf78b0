/*
 * Renames a loan. The screen writes the edited text into loanNameEditTextValue, and onConfirmClick
 * validates it. If the name is valid, onConfirmClick sends the loan's productId and the new name
 * through createLoanProduct. The loading flag and the field error go out through viewState.
 * One-off outcomes (success, failure, formatted violations) go out through viewEvent. The
 * request's subscription is added to disposables.
 */
package com.melsavia.bankpocztowy.loan.modifyName

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.kotlin.addTo
import app.validation.TextValidator
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.repository.Violation
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.domain.utils.validator.TextValidationType
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import app.loans.LoanProductCreator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.envelobank.aplikacja.R

class LoanModifyNameViewModel(
    private val loan: Loan,
    private val modifyLoanName: LoanProductCreator,
    private val violationsDictionary: ViolationFormatter
) : BaseViewModel() {

    data class ViewState(
        val loadingVisible: Boolean = false,
        @StringRes val nameError: Int? = null,
    )

    sealed interface ViewEvent {
        object ModifySuccess : ViewEvent
        data class ModifyNameError(val throwable: Throwable) : ViewEvent
        data class ShowViolationsMessage(val message: String) : ViewEvent
    }

    private val mutableViewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableViewEvent = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = mutableViewEvent

    /**
     * This starts as the loan's current name, and the view must keep it current, since both
     * validation and the request read it.
     */
    var loanNameEditTextValue: String = loan.name

    fun onConfirmClick() {
        // Invalid input stops here with nameError set, and no request is sent.
        if (!validateLoanName()) return

        modifyLoanName.createLoanProduct(loan.productId, loanNameEditTextValue)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mutableViewState.value = ViewState(loadingVisible = true) }
            .doOnComplete { mutableViewEvent.value = ViewEvent.ModifySuccess }
            .doOnError { mutableViewEvent.value = ViewEvent.ModifyNameError(it) }
            .doFinally { mutableViewState.value = ViewState(loadingVisible = false) }
            .subscribeSilently()
            .addTo(disposables)
    }

    private fun validateLoanName(): Boolean {
        // Checks run in order and only the first failure is shown: blank, then disallowed
        // characters, then more than 100 characters. For example, a 120-character name with a
        // disallowed character gets the special-characters error, not the length error.
        return when {
            loanNameEditTextValue.isBlank() -> {
                mutableViewState.updateValue { it.copy(nameError = R.string.empty_field) }
                false
            }

            !TextValidator.matches(loanNameEditTextValue, TextValidationType.GENERIC_RESTRICTIVE) -> {
                mutableViewState.updateValue { it.copy(nameError = R.string.transfer_special_chars_error_restrictive) }
                false
            }

            loanNameEditTextValue.length > 100 -> {
                mutableViewState.updateValue { it.copy(nameError = R.string.over_100_field) }
                false
            }

            else -> {
                // A passing name clears any earlier error message.
                mutableViewState.updateValue { it.copy(nameError = null) }
                true
            }
        }
    }

    fun showViolations(violations: Set<Violation>) {
        // The set is spread into the formatter's vararg, and the formatter's single resulting
        // string is emitted as one event.
        mutableViewEvent.value = ViewEvent.ShowViolationsMessage(violationsDictionary.format(*violations.toTypedArray()))
    }
}
