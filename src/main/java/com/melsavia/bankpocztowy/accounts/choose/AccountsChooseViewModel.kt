/*
 * Loads the accounts a user can pick from and publishes screen state through stateLiveData.
 * loadData either reuses a passed list or fetches accounts of the given types at the
 * TRANSFER_DOMESTIC level, and marks those whose number equals chosenNumber as selected. It posts
 * ChooseMultipleOption on subscribe, AccountsLoaded on success and ChooseSingleOption on failure.
 */
package com.melsavia.bankpocztowy.accounts.choose

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import app.rx.addTo

internal class AccountsChooseViewModel(
    private val fetchAccounts: AccountFetcher
) : BaseViewModel() {
    private val mutableStateLiveData = MutableLiveData<ChooseOption>()
    val stateLiveData = mutableStateLiveData as LiveData<ChooseOption>

    fun loadData(
        accounts: List<AccountData>?,
        accountTypes: List<AccountType>,
        chosenNumber: String?
    ) {
        // Single.defer waits until subscription to pick the source, so the subscribe state is
        // posted before any fetch starts; postValue keeps only the latest pending value, so when a
        // passed list completes at once observers may see only AccountsLoaded.
        Single.defer { resolveAccounts(accounts, accountTypes) }
            .map(AccountSelectionMapper(chosenNumber))
            .doOnSuccess { list -> mutableStateLiveData.postValue(AccountsLoaded(list)) }
            .doOnError { error ->
                mutableStateLiveData.postValue(ChooseSingleOption.INSTANCE)
                timber.log.Timber.e(error)
            }
            .doOnSubscribe { mutableStateLiveData.postValue(ChooseMultipleOption.INSTANCE) }
            .subscribe(io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
            .addTo(disposables)
    }

    // Uses the passed accounts, or fetches them when none were given.
    private fun resolveAccounts(
        accounts: List<AccountData>?,
        accountTypes: List<AccountType>
    ): SingleSource<List<AccountData>> =
        when {
            // A non-null empty list is used as it is, so emptyList() gives AccountsLoaded with no
            // rows and triggers no fetch.
            accounts != null -> Single.just(accounts)
            else -> fetchAccounts.fetchAccountsOfTypes(
                AccountRepository.FetchAccountLevel.TRANSFER_DOMESTIC,
                accountTypes
            )
        }

    private class AccountSelectionMapper(
            private val chosenNumber: String?
    ) : Function<List<AccountData>, List<AccountChooseViewData>> {
        override fun apply(accounts: List<AccountData>): List<AccountChooseViewData> {
            return accounts.toSelectableItems(chosenNumber)
        }

        private fun List<AccountData>.toSelectableItems(number: String?): List<AccountChooseViewData> {
            return map { account ->
                val selected = account.number == number
                AccountChooseViewData(account, selected)
            }
        }
    }
}
