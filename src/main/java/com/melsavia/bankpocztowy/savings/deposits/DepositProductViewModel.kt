/*
 * Drives a deposit product list screen. initDeposits fetches the user's accounts at list level
 * and, only if there are any, loads deposit products. It maps the outcome onto one ViewState
 * exposed as LiveData. The show helpers each rewrite all four visibility flags together, so at
 * most one of them is true at a time. User actions go out as Navigation events through viewEvent,
 * after converting DepositProductData into the types the next screens take.
 */
package com.melsavia.bankpocztowy.savings.deposits

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.network.pojo.DepositProduct
import com.melsavia.bankpocztowy.network.pojo.InterestProgressive
import com.melsavia.bankpocztowy.network.pojo.InterestThreshold
import deposit.toDepositProduct
import deposit.toInterestProgressives
import deposit.toInterestThresholds
import deposit2.DepositProductData
import deposit2.DepositProductsProvider
import deposit2.Singletons
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class DepositProductViewModel(
    private val fetchAccounts: AccountFetcher,
    private val getDepositProducts: DepositProductsProvider
) : BaseViewModel() {

    /**
     * ViewState defaults set isProgressVisible to true, so the screen starts in loading before
     * initDeposits runs.
     */
    private val mutableState = MutableLiveData(ViewState())

    val viewState: LiveData<ViewState> = mutableState

    private val mutableViewEvent = MutableLiveEvent<Navigation>()

    val viewEvent: LifecycleEventHandler<Navigation> = mutableViewEvent

    sealed interface Navigation {
        object Retry : Navigation
        data class GoToInterests(
            val amountThreshold: ArrayList<InterestThreshold>?,
            val progressiveInterest: ArrayList<InterestProgressive>?
        ) : Navigation

        data class GoToSecondStep(val product: DepositProduct) : Navigation
    }

    data class ViewState(
        val deposits: List<Singletons> = emptyList(),
        val isNoDepositVisible: Boolean = false,
        val isAccountsEmptyVisible: Boolean = false,
        val isErrorVisible: Boolean = false,
        val isProgressVisible: Boolean = true
    )

    // Signals that the user has no accounts, so no deposits are fetched.
    private object NoAccountsResult : Throwable()

    /**
     * Logs, then shows the error panel; it handles both stream errors and failed Results coming
     * out of onSuccess.
     */
    private fun onError(e: Throwable) {
        Timber.e(e)
        showError()
    }

    /**
     * An empty list still counts as success: zero products gives deposits = [], isNoDepositVisible
     * = true, and progress hidden.
     */
    private fun showDeposits(deposits: List<Singletons>) = mutableState.updateValue {
        it.copy(
            deposits = deposits,
            isNoDepositVisible = deposits.isEmpty(),
            isAccountsEmptyVisible = false,
            isErrorVisible = false,
            isProgressVisible = false
        )
    }

    /**
     * Only the flags change; any deposits loaded earlier stay in the state.
     */
    private fun showError() = mutableState.updateValue {
        it.copy(
            isNoDepositVisible = false,
            isAccountsEmptyVisible = false,
            isErrorVisible = true,
            isProgressVisible = false
        )
    }

    private fun showLoading() = mutableState.updateValue { state ->
        state.copy(
            isNoDepositVisible = false,
            isAccountsEmptyVisible = false,
            isErrorVisible = false,
            isProgressVisible = true
        )
    }

    private fun showNoAccounts() = mutableState.updateValue { state ->
        state.copy(
            isNoDepositVisible = false,
            isAccountsEmptyVisible = true,
            isErrorVisible = false,
            isProgressVisible = false
        )
    }

    /**
     * Does not call initDeposits itself; it only emits the Retry event.
     */
    fun retry() = mutableViewEvent.emit(Navigation.Retry)

    fun goToInterests(data: DepositProductData) {
        // Each list is null when its converter returns null; otherwise it is copied into an
        // ArrayList.
        mutableViewEvent.emit(
            Navigation.GoToInterests(
                toInterestThresholds(data.amountThresholdInterests)?.let { ArrayList(it) },
                toInterestProgressives(data.progressiveInterests)?.let { ArrayList(it) }
            )
        )
    }

    fun goToSecondStep(data: DepositProductData) {
        mutableViewEvent.emit(Navigation.GoToSecondStep(toDepositProduct(data)))
    }

    /**
     * Each call adds a new subscription to disposables. Failures reach the UI by two routes: as
     * stream errors through onError, or as failed Results delivered to onSuccess.
     */
    fun initDeposits() {
        fetchAccounts.fetchAccounts(AccountRepository.FetchAccountLevel.LIST)
            .flatMap { accounts ->
                if (accounts.isEmpty()) {
                    // An empty account list becomes a failed Result instead of a stream error, so
                    // it takes the same onSuccess path as the provider's Result and the products
                    // are never requested.
                    Single.just(Result.failure(NoAccountsResult))
                } else {
                    getDepositProducts.getDepositProducts()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs when the subscription starts, before the account fetch, so every call
                // resets the panels to loading.
                showLoading()
            }
            .subscribeBy(
                onError = ::onError,
                onSuccess = {
                    it.onSuccess { deposits -> showDeposits(deposits) }
                    it.exceptionOrNull()?.let { throwable ->
                        if (throwable is NoAccountsResult) {
                            // No accounts is recognised by the NoAccountsResult singleton itself;
                            // any other failure is logged and shown as an error.
                            showNoAccounts()
                        } else {
                            onError(throwable)
                        }
                    }
                }
            )
            .addTo(disposables)
    }
}
