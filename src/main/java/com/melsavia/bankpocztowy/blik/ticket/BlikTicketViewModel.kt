/*
 * Loads a BLIK ticket when created and exposes it through LiveData, then runs two concurrent Rx
 * streams for that ticket. One stream updates a shared mutable TicketState every 60 ms with the
 * countdown. The other waits five seconds once and then posts a one-off event if a transaction is
 * pending. Fetch errors become navigation events or an error view. Reloading, whether through
 * generateCode or onResumed, first clears the disposables so the old ticket's streams stop before
 * new ones start.
 */
package com.melsavia.bankpocztowy.blik.ticket

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.rx.addTo
import blik.BlikTicketData
import blik.CachedBlikTicketSource
import blik.ObtainBlikTicketUseCase
import blik.StoreBlikTicketUseCase
import app.blik2.CurrentTransactionProvider
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.extensions.getErrorCode
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import pin.ClipboardApi
import pl.envelobank.aplikacja.R
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BlikTicketViewModel(
        private val fetchBlikTicket: ObtainBlikTicketUseCase,
        private val fetchActiveBlikTicket: CachedBlikTicketSource,
        private val generateBlikTicket: StoreBlikTicketUseCase,
        private val verifyCurrentTransaction: CurrentTransactionProvider,
        private val clipboardApi: ClipboardApi
) : BaseViewModel() {

    companion object

    /**
     * Set by markPaused and read in onResumed. It is reset only when onResumed actually reloads.
     */
    private var wasPaused = false
    /**
     * A single instance that every ViewState copy keeps referencing. updateTimerState mutates it
     * in place instead of posting new states.
     */
    private val timerState = TicketState()
    private val mutableState = MutableLiveData(ViewState(bindableState = timerState))
    val state: LiveData<ViewState> = mutableState

    /**
     * With 45000 ms left on an active code the button stays hidden. At 30000 ms, or on any
     * inactive code, it is shown.
     */
    private fun isGenerateCodeVisible(remainingTimeInMillis: Long, codeActive: Boolean) =
            remainingTimeInMillis <= 30000 || !codeActive

    private fun updateTimerState(state: TicketState, ticket: BlikTicketData, remainingTimeInMillis: Long) {
        // A percentage of the ticket's lifetime: 60000 ms left of 120000 ms max gives 50f.
        state.progress = (remainingTimeInMillis.toDouble() / ticket.maxTimeMillis * 100).toFloat()
        // Integer division truncates, so 29999 ms shows as 29 seconds.
        state.remainingTimeInSeconds = (remainingTimeInMillis / 1_000).toInt()

        state.codeActive = !ticket.expired
        state.generateCodeVisibility = isGenerateCodeVisible(remainingTimeInMillis, state.codeActive)
    }

    private fun calculateProgress(ticket: BlikTicketData): Completable {
        // The clock is estimated rather than re-read. scan starts from the time captured when this
        // method is called and adds 60 ms per tick. With expiration 10000 ms ahead, it reports
        // 10000, then 9940, and so on. takeWhile ends the stream on the first tick where the
        // ticket reports expired.
        return Observable.interval(60, TimeUnit.MILLISECONDS)
                .takeWhile { !ticket.expired }
                .map { 60L }
                .scan(System.currentTimeMillis(), { total, next -> total + next })
                .map { it -> ticket.expirationTimeMillis.minus(it) }
                .flatMapCompletable { remainingTimeInMillis ->
                    Completable.fromAction {
                        updateTimerState(timerState, ticket, remainingTimeInMillis)
                    }
                }
                .doOnComplete { resetProgress(ticket) }
    }

    /**
     * Only progress and codeActive are reset. The seconds and button visibility keep their last
     * computed values.
     */
    private fun resetProgress(ticket: BlikTicketData) {
        timerState.progress = 0f
        timerState.codeActive = !ticket.expired
    }

    private val eventSource = SingleLiveEvent<Any>()
    val event: LiveData<Any> = eventSource

    private fun checkTransaction(ticket: BlikTicketData): Completable {
        // The timer emits once. If the ticket has expired by then, takeWhile drops that value,
        // lastElement is empty and no fetch happens. Fetch failures are swallowed by
        // onErrorComplete, so there is at most one check per load.
        return Flowable.timer(5, TimeUnit.SECONDS)
                .takeWhile { !ticket.expired }
                .lastElement()
                .flatMapCompletable {
                    verifyCurrentTransaction.fetchCurrentTransaction(ticket)
                            .flatMapCompletable {
                                Completable.fromAction {
                                    eventSource.postValue(ShowTransactionConfirmationView(it))
                                }
                            }
                            .onErrorComplete()
                }
    }

    init {
        loadTicket()
    }

    private fun loadTicket() {
        fetchBlikTicket
                .obtainTicket()
                .subscribeOn(Schedulers.io())
                .subscribeTicket()
    }

    /**
     * doOnSuccess runs before flatMapCompletable, so the code is shown before the timers start.
     * mergeArray runs both streams at once. Adding the subscription to disposables is what lets
     * clear() cancel it.
     */
    private fun Single<BlikTicketData>.subscribeTicket() {
        this
                .doOnSuccess { ticket -> handleFetchSuccess(ticket) }
                .doOnError { error -> handleFetchError(error) }
                .flatMapCompletable { ticket ->
                    Completable.mergeArray(
                            calculateProgress(ticket),
                            checkTransaction(ticket))
                }
                .subscribeSilently()
                .addTo(disposables)
    }

    private fun handleFetchError(error: Throwable) {
        Timber.e(error)
        // Two codes send the user to the ticket start flow and the ticket limit code to the
        // transaction start flow. Any other error hides the content and shows the error view.
        when (error.getErrorCode()) {
            ErrorCode.BLIK_BLOCKED, ErrorCode.BLIK_VALID_NRB_NOT_FOUND -> {
                mutableState.postUpdatedValue { (it.copy(loaderVisible = false)) }
                eventSource.postValue(TicketStart.INSTANCE)
            }
            ErrorCode.BLIK_MCN_ERROR_NOT_LOGGED_TICKET_LIMIT_EXCEEDED -> {
                mutableState.postUpdatedValue { (it.copy(loaderVisible = false)) }
                eventSource.postValue(TransactionStart.INSTANCE)
            }
            else -> {
                mutableState.postUpdatedValue { (it.copy(loaderVisible = false, contentVisible = false, errorVisible = true)) }
            }
        }
    }

    private fun handleFetchSuccess(ticket: BlikTicketData) {
        mutableState.postUpdatedValue { it.copy(loaderVisible = false, contentVisible = true, ticket = ticket.code) }
        // Unlike calculateProgress, this uses the real clock: an expiration 5000 ms ahead shows 5
        // seconds.
        updateTimerState(timerState, ticket, ticket.expirationTimeMillis - System.currentTimeMillis())
    }

    fun markPaused() {
        wasPaused = true
    }

    fun onResumed() {
        // A reload happens only if the screen was paused and the cached source no longer holds a
        // ticket. Otherwise wasPaused stays true.
        if (wasPaused && fetchActiveBlikTicket.getTicket() == null) {
            wasPaused = false
            disposables.clear()
            loadTicket()
        }
    }

    fun copyCode(label: String, context: Context) {
        // Takes the code from the latest ViewState and passes it along with the label and a
        // formatted confirmation message.
        val code = state.value!!.ticket
        clipboardApi.copyToClipboard(
                label,
                code,
                context,
                context.getString(R.string.blik_copied_code, code))
    }

    fun generateCode() {
        // Cancels the current ticket's timer and transaction check before storing a new ticket.
        // The loader is shown on subscription.
        disposables.clear()
        generateBlikTicket()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mutableState.postUpdatedValue { it.copy(loaderVisible = true, contentVisible = false) } }
                .subscribeTicket()
    }

}
