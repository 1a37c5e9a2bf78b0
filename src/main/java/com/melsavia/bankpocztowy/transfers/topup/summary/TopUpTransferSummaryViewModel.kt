/*
 * Drives the top-up summary screen: it picks how the user authorizes the transfer, submits the
 * order, and reports the outcome as one-shot events. The initial ViewState is computed from the
 * shared top-up data while the object is constructed. onConfirmClick subscribes to the submitter
 * and sets loaderVisible to true on subscribe and back to false when the request ends. On
 * completion it emits a Navigate event with success true, and on error it emits ShowError.
 * onFingerprintFail switches the state to PIN entry.
 */
package com.melsavia.bankpocztowy.transfers.topup.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpTransferOrderData
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.transfers.topup.TopUpTransferData
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import com.melsavia.bankpocztowy.transfers.topup.confirmation.TopUpConfirmationData
import com.melsavia.bankpocztowy.view.ConfirmationViewType
import app.rx.addTo
import timber.log.Timber
import app.topup.TopUpTransferSubmitter

class TopUpTransferSummaryViewModel(
    sharedViewModel: TopUpViewModel,
    private val order: TopUpTransferOrderData,
    private val fingerprintEnabled: Boolean,
    private val pushTopUpTransferOrder: TopUpTransferSubmitter
) : BaseViewModel() {

    /**
     * Must stay declared before stateLiveData, because properties initialize in order and
     * buildInitialState reads sharedData.
     */
    private val sharedData = sharedViewModel.data
    private val stateLiveData = MutableLiveData(buildInitialState())
    val state: LiveData<ViewState> = stateLiveData
    private val eventSource = SingleLiveEvent<Any>()
    val event: LiveData<Any> = eventSource
    val data: TopUpTransferData
        get() = sharedData

    private fun buildInitialState(): ViewState {
        // Throws if the shared amount or transferParams is unset. For example, an amount of 50
        // against a fingerprintMaxAmount of 100 allows fingerprint, while 150 falls back to PIN.
        val amountLimitForFingerprint = sharedData.amount!!.amount <= sharedData.transferParams!!.fingerprintMaxAmount
        return ViewState(
            loaderVisible = false,
            confirmationViewType = when {
                // This branch is checked first, so an order needing no authorization shows no
                // confirmation view even when fingerprint is available.
                order.authorizationType == AuthorizationType.NOT_REQUIRED -> ConfirmationViewType.NONE
                fingerprintEnabled && amountLimitForFingerprint -> ConfirmationViewType.FINGERPRINT
                else -> ConfirmationViewType.PIN
            }
        )
    }

    /**
     * Emits a successful confirmation navigation event and does not change loaderVisible.
     */
    private fun showLoader() {
        postConfirmation(true)
    }

    private fun postError(exception: Throwable) {
        Timber.e(exception)
        eventSource.postValue(ShowError(exception))
    }

    /**
     * The shared amount and account must be set, otherwise the non-null assertions throw.
     */
    private fun postConfirmation(success: Boolean) {
        eventSource.postValue(Navigate(TopUpConfirmationData(
                success,
                sharedData.recipientName,
                sharedData.recipientNumber,
                sharedData.amount!!,
                sharedData.account!!.accountId
        )))
    }

    /**
     * The recipient name comes from the shared data, not from the order.
     */
    fun onConfirmClick(pin: String) {
        pushTopUpTransferOrder.submit(order, sharedData.recipientName, pin)
            .doOnSubscribe { stateLiveData.postUpdatedValue { it.copy(loaderVisible = true) } }
            .doOnError { postError(it) }
            .doOnComplete { showLoader() }
            .doFinally { stateLiveData.postUpdatedValue { it.copy(loaderVisible = false) } }
            .subscribeSilently()
            .addTo(disposables)
    }

    /**
     * Navigates with success false without submitting the order.
     */
    fun confirmWithPin() {
        postConfirmation(false)
    }

    fun onFingerprintFail() {
        // Only the confirmation type changes, and loaderVisible is kept as it is.
        stateLiveData.postUpdatedValue { it.copy(confirmationViewType = ConfirmationViewType.PIN) }
    }

}
