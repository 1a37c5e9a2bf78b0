/*
 * Drives the 3DS transaction details screen, exposing the screen state and loader flag as Compose
 * state and one-shot events as LiveData. Approval takes two steps. First, onConfirm prepares the
 * transaction and stores the returned confirmation. Then confirmWithPin or confirmWithFingerprint
 * sends that confirmation together with the credential. The confirm methods need both the Loaded
 * state and a stored confirmation, so they must come after a successful onConfirm. When
 * skipPrepare is set, preparation starts at construction and no normal preview is shown first.
 */
package com.melsavia.bankpocztowy.prisaren.details

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSApprover
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSPinApprover
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.retrofit.ApiException
import com.melsavia.bankpocztowy.prisaren.Transaction3DSViewData
import app.rx.addTo
import orders.PrepareConfirmResult

class Transaction3DSDetailsViewModel(
    private val transaction: Transaction3DSData,
    private val baseUrl: String,
    private var fingerprintAvailable: Boolean,
    private val skipPrepare: Boolean,
    private val prepareConfirm3DSTransaction: Transaction3DSApprover,
    private val pushConfirm3DSTransaction: Transaction3DSPinApprover
) : BaseViewModel() {

    /**
     * Set only by a successful prepare in onConfirm; acceptTransaction reads it with !!, so
     * confirming before a prepare has succeeded throws.
     */
    private var confirmation: PrepareConfirmResult? = null

    private val eventSubject = SingleLiveEvent<DetailsEvent>()
    val event: LiveData<DetailsEvent> = eventSubject
    private val _state = mutableStateOf<DetailsState>(DetailsState.Loading)
    private val _loaderVisible = mutableStateOf(false)

    init {
        // With skipPrepare, the state stays Loading until prepare succeeds, so an early failure
        // closes the screen through the Close event instead of showing an error.
        if (skipPrepare) onConfirm(false)
        else _state.value = DetailsState.Loaded(
            Transaction3DSViewData(
                transaction,
                baseUrl
            ),
            FlowType.NORMAL
        )
    }

    fun onConfirm(showLoader: Boolean = true) {
        setLoaderVisible(showLoader)
        prepareConfirm3DSTransaction.approve(transaction.transactionId)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { confirm: PrepareConfirmResult ->
                confirmation = confirm
                // The approval flow follows fingerprintAvailable at the moment the prepare result
                // arrives; switchToPin clears that flag, which affects later prepares.
                updateState(
                    DetailsState.Loaded(
                        Transaction3DSViewData(
                            transaction,
                            baseUrl
                        ),
                        if (fingerprintAvailable) FlowType.APPROVAL_FINGERPRINT else FlowType.APPROVAL_PIN
                    )
                )
            }
            .doOnError { error: Throwable ->
                timber.log.Timber.e(error)
                if (_state.value !is DetailsState.Loaded)
                    // Only closes when nothing has loaded yet. A failure after loading leaves the
                    // current screen as is and passes the error on.
                    eventSubject.value = DetailsEvent.Close
                else eventSubject.value = DetailsEvent.HandleError(error, getLoadedTransaction().merchantUrl)
            }
            .doFinally { setLoaderVisible(false) }
            .subscribe(io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
            .addTo(disposables)
    }

    private fun updateState(newState: DetailsState) {
        _state.value = newState
    }

    private fun acceptTransaction(cs: CharArray, used: AuthorizationUsed) {
        setLoaderVisible(true)
        val transactionId = getLoadedTransaction().transactionId
        val confirm: PrepareConfirmResult = confirmation!!
        pushConfirm3DSTransaction.approveWithPin(transactionId, confirm, cs, used)
            .doOnComplete {
                // postValue works from whatever thread the approval completes on, since no
                // scheduler is set on this chain.
                eventSubject.postValue(
                    DetailsEvent.ShowSuccess(
                        getLoadedTransaction().merchantUrl
                    )
                )
            }
            .doOnError { error: Throwable ->
                timber.log.Timber.e(error)
                val transaction = getLoadedTransaction()
                // A DCR_3DS_CHALLENGE_TIMED_OUT violation gets its own expired message; every
                // other error goes to the generic handler along with the merchant URL.
                eventSubject.postValue(
                    if (isDcr3dsTimeout(error)) DetailsEvent.ShowExpiredError(transaction.merchantUrl)
                    else DetailsEvent.HandleError(error, transaction.merchantUrl)
                )
            }
            .doFinally { setLoaderVisible(false) }
            .subscribeSilently()
            .addTo(disposables)
    }

    val state: DetailsState get() = _state.value
    val loaderVisible: Boolean get() = _loaderVisible.value
    fun setLoaderVisible(value: Boolean = false) {
        _loaderVisible.value = value
    }

    /**
     * Clearing fingerprintAvailable stops a later onConfirm from picking the fingerprint flow
     * again. This call requires the state to be Loaded.
     */
    fun switchToPin() {
        fingerprintAvailable = false
        _state.value = getLoadedState().copy(
            flow = FlowType.APPROVAL_PIN
        )
    }

    fun confirmWithFingerprint(chars: CharArray) {
        acceptTransaction(chars, AuthorizationUsed.FINGERPRINT)
    }

    fun showRejection() {
        eventSubject.postValue(
            DetailsEvent.ShowRejection(
                getLoadedTransaction()
            )
        )
    }

    /**
     * Back first steps out of an approval flow to NORMAL. With skipPrepare there is no NORMAL
     * preview to return to, so Back leaves directly. For example, in APPROVAL_PIN without
     * skipPrepare, the first press returns to NORMAL and a second press emits Back.
     */
    fun onBackPressed() {
        when {
            skipPrepare -> eventSubject.postValue(DetailsEvent.Back)
            getLoadedState().flow != FlowType.NORMAL -> _state.value = getLoadedState().copy(
                flow = FlowType.NORMAL
            )
            else -> eventSubject.postValue(DetailsEvent.Back)
        }
    }

    fun confirmWithPin(pin: String) {
        acceptTransaction(pin.toCharArray(), AuthorizationUsed.PIN)
    }

    /**
     * Throws ClassCastException if called while the state is still Loading.
     */
    private fun getLoadedState() = (_state.value as DetailsState.Loaded)
    private fun getLoadedTransaction() = getLoadedState().transactionData.transaction

    private fun isDcr3dsTimeout(error: Throwable?): Boolean {
        val violations = (error as? ApiException)?.err?.violationSet
        // Errors that are not an ApiException, or that lack a violation set, count as not timed
        // out.
        return violations?.any { it.message == ErrorCode.DCR_3DS_CHALLENGE_TIMED_OUT.name } ?: false
    }
}
