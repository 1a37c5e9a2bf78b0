/*
 * Shows one BLIK transaction for the customer to accept or refuse. With a transaction handed in,
 * the constructor shows it at once; otherwise it subscribes to currentTransaction() on the IO
 * scheduler, shows what arrives, and posts ShowFailEmptyTransactions on an error and also on
 * completion. show posts a TransactionViewState and starts a one-second countdown on that same
 * object. confirm and refuse read the transaction back from state.value and report through one-off
 * events; every subscription is added to disposables.
 */
package com.melsavia.bankpocztowy.blik.ticket.transaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.blik2.ConfirmTransactionUseCase
import app.blik2.ExpiredTransactionHandler
import app.blik2.TransactionConfirmer
import app.rx.addTo
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import com.melsavia.bankpocztowy.utils.format.FinanceFormat
import com.melsavia.bankpocztowy.view.ConfirmationViewType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * A BLIK transaction waiting for the customer: the one handed in, or else the first still active
 * at the bank (expired ones are refused on the way). Accepted with the PIN when the bank asks for
 * it, or refused.
 */
class BlikTransactionViewModel(
    transaction: BlikTransactionData?,
    private val preLogin: Boolean,
    private val confirmer: TransactionConfirmer,
    private val refuser: ConfirmTransactionUseCase,
    currentTransaction: ExpiredTransactionHandler
) : BaseViewModel() {

    /**
     * Starts with a default state, replaced only by show's postValue.
     */
    private val mutableState = MutableLiveData(TransactionViewState())
    val state: LiveData<TransactionViewState> = mutableState
    private val eventSource = SingleLiveEvent<TransactionViewEvent>()
    val event: LiveData<TransactionViewEvent> = eventSource

    init {
        // The callbacks below run off the main thread, so show and the events use postValue.
        if (transaction != null) show(transaction)
        else currentTransaction()
            .subscribeOn(Schedulers.io())
            .subscribe(::show, { eventSource.postValue(TransactionViewEvent.ShowFailEmptyTransactions(preLogin)) },
                { eventSource.postValue(TransactionViewEvent.ShowFailEmptyTransactions(preLogin)) })
            .addTo(disposables)
    }

    private fun show(data: BlikTransactionData) {
        // Seconds come from truncating division: timeLeftMillis 45900 gives a timer of 45, so 45
        // ticks follow.
        val shown = TransactionViewState(
            loaderVisible = false,
            contentVisible = true,
            amount = data.amount.formatWithCurrency(signed = false),
            transactionType = data.type,
            transactionDate = DateFormatter.formatDMY(data.date),
            recipient = data.recipient,
            accountName = data.accountName,
            accountNumber = FinanceFormat.createNrbFormat().format(data.accountNumber) ?: "",
            confirmationType = if (data.passwordConfirmationRequired) ConfirmationViewType.PIN else ConfirmationViewType.NONE,
            transactionData = data
        ).apply { timer = (data.timeLeftMillis / 1000).toInt() }
        // postValue lands on the main thread later, and the countdown below changes this posted
        // object in place rather than posting a new state.
        mutableState.postValue(shown)
        // The seconds that the bank gives the customer, counted down on the shown state's timer.
        Observable.interval(1, TimeUnit.SECONDS)
            .take(shown.timer.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { shown.timer-- }
            .addTo(disposables)
    }

    /** Accepts the transaction; [pin] is null when the bank asks for none. */
    fun confirm(pin: String?) {
        // Returns silently when no posted state carries a transaction yet.
        val data = state.value?.transactionData ?: return
        // Both outcomes carry the transaction's account id and amount.
        confirmer.confirmTransaction(pin, data)
            .subscribeOn(Schedulers.io())
            .subscribe({ eventSource.postValue(TransactionViewEvent.ShowSuccess(preLogin, data.accountId, data.amount)) },
                { eventSource.postValue(TransactionViewEvent.ShowFail(preLogin, data.accountId, data.amount)) })
            .addTo(disposables)
    }

    /** Refuses the transaction. */
    fun refuse() {
        val data = state.value?.transactionData ?: return
        // A successful refusal posts Cancelled; a failure posts the same ShowFail event as a
        // failed confirmation.
        refuser.refuse(data)
            .subscribeOn(Schedulers.io())
            .subscribe({ eventSource.postValue(TransactionViewEvent.Cancelled) },
                { eventSource.postValue(TransactionViewEvent.ShowFail(preLogin, data.accountId, data.amount)) })
            .addTo(disposables)
    }
}
