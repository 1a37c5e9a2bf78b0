/*
 * Drives the PIN or fingerprint authorization of an order that modifies statement agreements. It
 * exposes a ViewState, which holds a loading flag and the active confirmation type, and separate
 * ViewEvents through a SingleLiveEvent. onPasswordConfirm passes the agreements, order id, secret
 * and authorization kind to AuthorizeOrder and observes the result on the main thread. It then
 * clears loading and emits either ErrorOccurred or GoToConfirmation. After onFingerprintFailed the
 * state is switched to PIN, so later confirmations authorize as PIN.
 */
package com.melsavia.bankpocztowy.settings.statements.modifyAgreement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.melsavia.bankpocztowy.domain.statements.old.data.StatementAgreement
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.view.ConfirmationViewType
import com.melsavia.bankpocztowy.view.ConfirmationViewType.FINGERPRINT
import com.melsavia.bankpocztowy.view.ConfirmationViewType.PIN
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.rx.addTo
import app.statements2.AuthorizeOrder
import timber.log.Timber

class ModifyStatementAgreementsViewModel(
    private val agreements: List<StatementAgreement>,
    private val orderId: String,
    useFingerprint: Boolean,
    private val pushModifyStatementAgreementsOrder: AuthorizeOrder,
) : BaseViewModel() {

    private val events = SingleLiveEvent<ViewEvent>()
    val viewEvent = events as LiveData<ViewEvent>

    /**
     * Loading starts off. The fingerprint flag only picks the starting confirmation type.
     */
    private val stateSource =
        MutableLiveData(
            ViewState(
                loadingVisible = false,
                confirmationType = if (useFingerprint) FINGERPRINT else PIN
            )
        )
    val viewState = stateSource as LiveData<ViewState>

    fun onApiError(apiError: ApiError) {
        // Missing error data or a missing flag counts as no blockade warning.
        events.value = ViewEvent.ShowAuthErrorDialog(isBlockadeWarn = apiError.data?.isBlockadeWarn ?: false)
    }

    fun onConfirmationCancelled() {
        // A cancelled confirmation is reported the same way as a failed one, as
        // GoToConfirmation(false).
        events.value = ViewEvent.GoToConfirmation(false)
    }

    fun onFingerprintFailed() {
        stateSource.updateValue { it.copy(confirmationType = PIN) }
        events.value = ViewEvent.FingerprintFailed
    }

    fun onPasswordConfirm(password: String) {
        stateSource.updateValue { it.copy(loadingVisible = true) }
        // The type is read from state, not from the constructor flag, so an earlier
        // onFingerprintFailed makes this PIN even when useFingerprint was true.
        val confirmationType = requireNotNull(stateSource.value).confirmationType
        val authorizationUsed = when (confirmationType) {
            PIN -> AuthorizationUsed.PIN
            FINGERPRINT -> AuthorizationUsed.FINGERPRINT
            else -> throw IllegalArgumentException("Unknown confirmation type: $confirmationType")
        }
        // Both callbacks reset loadingVisible, so the loading flag set above is cleared once
        // authorization ends, whether it fails or succeeds.
        pushModifyStatementAgreementsOrder
            .authorize(agreements, orderId, password, authorizationUsed)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    stateSource.updateValue { state -> state.copy(loadingVisible = false) }
                    events.value = ViewEvent.ErrorOccurred(it)
                },
                onSuccess = {
                    stateSource.updateValue { state -> state.copy(loadingVisible = false) }
                    events.value = ViewEvent.GoToConfirmation(it.resultStatus == ResultStatus.SUCCESS)
                }
            ).addTo(disposables)
    }

    data class ViewState(val loadingVisible: Boolean, val confirmationType: ConfirmationViewType) {
        /**
         * Derived from confirmationType, so the PIN layout is visible only when the type is PIN.
         */
        val pinLayoutVisible get() = confirmationType == PIN
    }

    sealed interface ViewEvent {
        data class GoToConfirmation(val success: Boolean) : ViewEvent
        data class ShowAuthErrorDialog(val isBlockadeWarn: Boolean) : ViewEvent
        object FingerprintFailed : ViewEvent
        data class ErrorOccurred(val throwable: Throwable) : ViewEvent
    }
}
