/*
 * Loads a credit card's repayment screen data, keeps the user's choices in one state object and
 * then prepares and submits a repayment. loadData fetches transfer accounts and repayment options
 * together and posts the combined state. The on-change methods copy that state with one new field
 * each. prepareRepayment turns the state into a request and stores the response, whose transferId
 * pushRepayment needs, so the two must run in that order. Results reach the view as state updates
 * plus one-shot LoanRepaymentOption events, and every subscription is added to disposables.
 */
package com.melsavia.bankpocztowy.cards.card.repayment

import io.reactivex.rxjava3.kotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.cards.data.CreditCardDetails
import com.melsavia.bankpocztowy.domain.cards.repayment.SolmeTraOptionsData
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.extensions.updateValue
import app.repayment.GetCardInfoUseCase
import app.repayment.GetTransferDetailsUseCase
import app.repayment.PrepareRepaymentData
import app.repayment.PrepareRepaymentUseCase
import java.util.Date

class CreditSolmeTraViewModel(
    private val fetchAccounts: AccountFetcher,
    private val fetchRepaymentOptions: GetCardInfoUseCase,
    private val prepareRepayment: PrepareRepaymentUseCase,
    private val pushRepayment: GetTransferDetailsUseCase,
    initialState: CreditSolmeTraState,
    val card: CreditCardDetails
) : BaseViewModel() {

    /**
     * Seeded with initialState, so the value is non-null from the start, which the !! reads below
     * rely on.
     */
    private val viewStateMutable = MutableLiveData<CreditSolmeTraState>(initialState)
    val viewState: LiveData<CreditSolmeTraState>
        get() = viewStateMutable

    /**
     * Carries one-shot navigation outcomes, kept apart from the state so they are not replayed
     * like state is.
     */
    private val viewEventMutable = MutableLiveEvent<LoanRepaymentOption>()
    val viewEvent: LifecycleEventHandler<LoanRepaymentOption>
        get() = viewEventMutable

    fun loadData() {

        // Repayment options are loaded only once
        if (viewState.value?.repaymentOptions != null) return

        // zip emits only after both fetches succeed; if either fails, the whole chain goes to
        // doOnError and shows the error view. Both run on the io scheduler.
        val disposable = io.reactivex.rxjava3.core.Single.zip(
            fetchAccounts.fetchAccountsOfTypes(AccountRepository.FetchAccountLevel.TRANSFER_DOMESTIC),
            fetchRepaymentOptions.fetchRepaymentOptions(card.productId),
            io.reactivex.rxjava3.functions.BiFunction { t1: List<AccountData>, t2: SolmeTraOptionsData ->

                val state = viewStateMutable.value!!

                // With no accounts, repaymentOptions stays null, so a later loadData call fetches
                // again instead of returning early.
                if (t1.isNotEmpty()) {
                    // Prefer the main account, fall back to the first one
                    val defaultTransferAccount = t1.firstOrNull { it.mainAccount } ?: t1.first()
                    state.copy(
                        contentVisible = true,
                        loaderVisible = false,
                        errorVisible = false,
                        accounts = t1,
                        chosenAccount = defaultTransferAccount,
                        repaymentOptions = t2
                    )
                } else {
                    state.copy(
                        contentVisible = false,
                        loaderVisible = false,
                        errorVisible = false,
                        emptyAccountsViewVisible = true
                    )
                }
            }
        )
            .doOnSuccess { viewStateMutable.postValue(it) }
            .doOnError {

                // postUpdatedValue is used because this runs off the main thread on the io
                // scheduler.
                viewStateMutable.postUpdatedValue {
                    it.copy(
                        contentVisible = false,
                        loaderVisible = false,
                        errorVisible = true
                    )
                }
                timber.log.Timber.e(it)

            }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(
                { /*No op*/},
                { /*No op*/}
            )
        // Kept in disposables so the running request can be disposed together with the view
        // model's other subscriptions.
        disposable.addTo(disposables)
    }

    fun onAccountChoose(accountData: AccountData) {
        viewStateMutable.updateValue {
            it.copy(chosenAccount = accountData)
        }
    }

    fun onAmountChoose(amount: Amount) {
        viewStateMutable.updateValue {
            it.copy(paymentAmount = amount)
        }
    }

    fun onDateChange(date: Date) {
        viewStateMutable.updateValue {
            it.copy(paymentDate = date)
        }
    }

    fun onTitleChange(title: CharSequence?) {
        // The title is written into the current state object without posting a new one, so
        // observers get no update; buildRepaymentData reads it later from the same object.
        val repaymentData = viewStateMutable.value!!
        repaymentData.paymentTitle = title.toString()
    }

    fun prepareRepayment() {
        // fromCallable reads the state only at subscription, on the io thread. A missing
        // chosenAccount or paymentAmount makes the !! in buildRepaymentData throw there, which
        // goes to doOnError.
        val disposable = io.reactivex.rxjava3.core.Single.fromCallable { buildRepaymentData() }
            .flatMap { prepareRepayment.prepareRepayment(it) }
            .doOnSubscribe {
                // The loader is shown before the request starts and is hidden again in both the
                // success and the error branch.
                viewStateMutable.postUpdatedValue { it.copy(loaderVisible = true) }
            }
            .doOnSuccess { response ->
                viewStateMutable.postUpdatedValue {
                    it.copy(loaderVisible = false, repaymentResponseData = response)
                }
                // The stored response is what pushRepayment uses later.
                viewEventMutable.emit(LoanRepaymentOther.INSTANCE)
            }.doOnError {
                viewStateMutable.postUpdatedValue {
                    it.copy(
                        contentVisible = false,
                        loaderVisible = false,
                        errorVisible = true
                    )
                }
                timber.log.Timber.e(it)
            }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(
                { /*No op*/},
                { /*No op*/}
            )
        disposable.addTo(disposables)
    }

    private fun buildRepaymentData(): PrepareRepaymentData {

        val state = viewStateMutable.value!!

        // Money moves from the chosen account to the card's own account number. Title and date are
        // passed as they are, even if unset.
        return PrepareRepaymentData(
            accountId = state.chosenAccount!!.accountId,
            cardId = card.productId,
            recipientAccountNumber = card.accountNumber,
            senderAccountName = state.chosenAccount.name,
            senderAccountNumber = state.chosenAccount.number,
            repaymentAmount = state.paymentAmount!!,
            transferTitle = state.paymentTitle,
            transferExecutionDate = state.paymentDate
        )
    }

    fun pushRepayment() {
        // Needs repaymentResponseData from a successful prepareRepayment; without it the !! throws
        // when this method is called, before any stream exists. Completion and error each emit a
        // different event, and both hide the loader.
        val disposable = pushRepayment.pushRepayment(viewStateMutable.value!!.repaymentResponseData!!.transferId)
            .doOnComplete {
                viewEventMutable.emit(LoanRepaymentPartial.INSTANCE)
                viewStateMutable.postUpdatedValue { it.copy(loaderVisible = false) }
            }
            .doOnError {
                viewEventMutable.emit(LoanRepaymentFull.INSTANCE)
                viewStateMutable.postUpdatedValue { it.copy(loaderVisible = false) }
            }
            .doOnSubscribe {
                viewStateMutable.postUpdatedValue { it.copy(loaderVisible = true) }
            }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribeSilently()
        disposable.addTo(disposables)
    }
}
