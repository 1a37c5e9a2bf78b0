/*
 * Drives the future-transfer details screen. On creation it loads the transfer, either fetched by
 * id or taken from the mode, together with all accounts, and publishes Loading, then Success or
 * Empty, through viewState. The navigate methods read the current Success state and emit one-off
 * events, either to open the delete screen or to start a transfer activity that modifies the
 * transfer.
 */
package com.melsavia.bankpocztowy.planned.future.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.history.data.OperationType
import com.melsavia.bankpocztowy.domain.planned.future.data.FutureTransferOperation
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyDefinedActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferInternalActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.UsTransferActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import transferhelper.createTransferDataTransmitHelper
import app.network.lookup.GetFutureTransfer

class FutureTransferDetailsViewModel(
    private val mode: FutureTransferDetailsMode,
    private val fetchAccounts: AccountFetcher,
    private val getFutureTransferOperation: GetFutureTransfer
) : BaseViewModel() {

    private val mutableViewState = MutableLiveData<ViewState>(ViewState.Loading)
    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableViewEvent = MutableLiveEvent<ViewEvent>()
    val viewEvent: LifecycleEventHandler<ViewEvent> = mutableViewEvent

    /**
     * Loading starts as soon as the view model is built, so the first fetch needs no call from the
     * screen.
     */
    init {
        loadData()
    }

    fun navigateToDelete() {
        mutableViewEvent.emit(ViewEvent.GoToDeleteFutureTransfer(currentSuccessState().futureTransfer))
    }

    fun navigateToModify() {
        val (operation, isOwnTransfer) = currentSuccessState()

        // A US transfer always opens UsTransferActivity. Any other type opens the
        // internal-transfer screen when the beneficiary is one of the user's accounts, and the
        // domestic counterparty screen otherwise. For example, a non-US transfer whose
        // beneficiaryNRB matches an account number opens TransferInternalActivity.
        val activityClass = when (operation.type) {
            OperationType.TRANSFER_US -> UsTransferActivity::class.java
            else -> when (isOwnTransfer) {
                true -> TransferInternalActivity::class.java
                false -> TransferDomesticCounterpartyDefinedActivity::class.java
            }
        }
        mutableViewEvent.emit(
            ViewEvent.GoToModifyFutureTransfer(
                createTransferDataTransmitHelper(operation, mode),
                activityClass
            )
        )
    }

    fun loadData() {
        // Zips the transfer and the account list into one state. Single.defer postpones
        // fetchOperation until subscription, so each loadData call issues a fresh request on the
        // io scheduler. Loading is emitted before the result, and an error from either source is
        // logged and turned into Empty.
        Single.zip(
            Single.defer { fetchOperation() },
            fetchAccounts.fetchAccountsOfTypes(AccountRepository.FetchAccountLevel.ALL),
            ::combineViewState
        )
            .startWith(Single.just(ViewState.Loading))
            .doOnError(ErrorLogger)
            .onErrorReturnItem(ViewState.Empty)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                mutableViewState.value = it
            }
            .addTo(disposables)
    }

    /**
     * Only FetchById calls the lookup service; Provided wraps the transfer it already carries.
     */
    private fun fetchOperation() = when (mode) {
        is FutureTransferDetailsMode.FetchById -> getFutureTransferOperation.getFutureTransfer(mode.id)
        is FutureTransferDetailsMode.Provided -> Single.just(mode.futureTransfer)
    }

    private fun combineViewState(
        operation: FutureTransferOperation,
        accounts: List<AccountData>,
    ): ViewState {

        // The transfer counts as own when its beneficiary number equals the number of any loaded
        // account; for example, accounts A and B with beneficiary B give true.
        val isOwnFlag = accounts.any { it.number == operation.beneficiaryNRB }
        var sourceAccount: AccountData? = null
        // The source account is looked up by remitter number only in FetchById mode. In Provided
        // mode, or when no account matches, account stays null.
        when (mode) {
            is FutureTransferDetailsMode.FetchById -> {
                sourceAccount = accounts.firstOrNull { it.number == operation.remitterNRB }
            }
            is FutureTransferDetailsMode.Provided -> Unit
        }

        return ViewState.Success(
            futureTransfer = operation,
            isOwnTransfer = isOwnFlag,
            account = sourceAccount
        )
    }

    /**
     * Throws while the state is Loading or Empty, so both navigate methods must be called only
     * after a successful load.
     */
    private fun currentSuccessState(): ViewState.Success {
        return mutableViewState.value as? ViewState.Success
            ?: throw IllegalStateException("ViewState is not ViewState.Success")
    }

    sealed interface ViewState {
        object Loading : ViewState
        object Empty : ViewState
        data class Success(
            val futureTransfer: FutureTransferOperation,
            val isOwnTransfer: Boolean,
            val account: AccountData?
        ) : ViewState
    }

    sealed interface ViewEvent {
        data class GoToModifyFutureTransfer(
            val transferDataTransmitHelper: TransferDataTransmitHelper,
            val activityClass: Class<*>,
        ) : ViewEvent

        data class GoToDeleteFutureTransfer(val futureTransfer: FutureTransferOperation) : ViewEvent
    }

    /**
     * Logs stream errors through Timber before loadData replaces them with Empty.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Timber.e(it)
        }
    }
}
