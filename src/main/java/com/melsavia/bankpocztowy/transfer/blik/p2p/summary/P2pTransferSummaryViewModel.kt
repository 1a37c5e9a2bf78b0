/*
 * Drives the P2P transfer summary and confirmation screen. At construction it builds display data
 * from the prepared transfer response and the shared transfer view model, and it chooses
 * fingerprint or PIN confirmation from useFingerprint. A failed fingerprint switches the view to
 * PIN. Confirming with a PIN sends the order on the IO scheduler. The call toggles the loader in
 * state and posts one outcome event: completion, incorrect PIN, blocked channel or another error.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.transfer.blik.p2p.PrepareP2pTransferResponseData
import com.melsavia.bankpocztowy.extensions.getErrorCode
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.retrofit.ApiException
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferViewModel as P2pTransferSharedViewModel
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.view.ConfirmationViewType
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import phone.PhoneNumberFormatter
import contacts.ConfirmP2pTransferUseCase
import timber.log.Timber

class P2pTransferSummaryViewModel(
    sharedViewModel: P2pTransferSharedViewModel,
    private val response: PrepareP2pTransferResponseData,
    private val sendP2PTransfer: ConfirmP2pTransferUseCase,
    private val useFingerprint: Boolean
) : BaseViewModel() {

    /**
     * The initial state is built during construction, so the shared view model's chosenAccount
     * must already be set, or the !! calls below throw.
     */
    private val mutableState = MutableLiveData<SummaryViewState>(
        SummaryViewState(
            false,
            true,
            viewData = buildSummaryState(sharedViewModel),
            confirmationType = confirmationViewType()
        )
    )

    val state: LiveData<SummaryViewState>
        get() = mutableState

    private val mutableEvent = SingleLiveEvent<P2pSummaryAction>()

    val event: LiveData<P2pSummaryAction>
        get() = mutableEvent

    /**
     * The number is joined before formatting, so prefix "48" and number "500100200" become
     * "+48500100200".
     */
    private fun buildSummaryState(sharedViewModel: P2pTransferSharedViewModel): SummaryViewData =
        SummaryViewData(
            recipientName = response.order.recipientName,
            recipientNumber = PhoneNumberFormatter.format(
                "+${response.order.recipientPhonePrefix}${response.order.recipientPhoneNumber}"
            ),
            fromAccountName = sharedViewModel.transfer.chosenAccount!!.name,
            fromAccountNumber = Formatter.formatNrb(sharedViewModel.transfer.chosenAccount!!.number),
            amount = response.order.amount.formatWithCurrency(),
            transactionTitle = sharedViewModel.transfer.transferTitle,
            estimatedCharges = response.estimatedCharges
                .formatWithCurrency()
        )

    /**
     * The method is only read once, at construction. After that, only onFingerprintFailed changes
     * the confirmation type.
     */
    private fun confirmationViewType():
        ConfirmationViewType = if (useFingerprint) ConfirmationViewType.FINGERPRINT else ConfirmationViewType.PIN

    /**
     * postUpdatedValue is used to switch to PIN, so this can be called from any thread.
     */
    fun onFingerprintFailed() {
        mutableState.postUpdatedValue {
            it.copy(confirmationType = ConfirmationViewType.PIN)
        }
    }

    /**
     * Each call starts a new subscription tied to disposables. Repeated calls send the order
     * again.
     */
    fun onPinConfirm(pin: String) {
        sendP2PTransfer.confirm(order = response.order, pin = pin)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mutableState.postUpdatedValue { it.copy(loaderVisible = true) } }
            .doOnComplete {
                // The event is posted before the loader is hidden.
                mutableEvent.postValue(P2pSummaryCancel.INSTANCE)
                mutableState.postUpdatedValue { it.copy(loaderVisible = false) }
            }
            .doOnError {
                Timber.e(it)
                mutableState.postUpdatedValue { state -> state.copy(loaderVisible = false) }
                // The error is mapped to an event. PIN_INCORRECT assumes the throwable is an
                // ApiException and wraps it in SessionState. Reaching the attempt limit leads to
                // P2pSummaryEdit, and any other error leads to P2pSummaryConfirm.
                mutableEvent.postValue(when (it.getErrorCode()) {
                    ErrorCode.PIN_INCORRECT -> SessionState(it as ApiException)
                    ErrorCode.PUSH_AUTH_CHANNEL_BLOCKED_MAX_NO_OF_ATTEMPT_EXCEEDED ->
                        P2pSummaryEdit.INSTANCE
                    else -> P2pSummaryConfirm.INSTANCE
                })
            }
            .subscribeSilently()
            .addTo(disposables)
    }
}
