/*
 * Registers account-related dependencies in a Koin module: the repository and fetcher use cases as
 * factories, and three view models. Factories build a fresh instance on each request.
 */
package com.melsavia.bankpocztowy.accounts.di

import com.melsavia.bankpocztowy.accounts.choose.AccountsChooseViewModel
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsMode
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsViewModel
import com.melsavia.bankpocztowy.accounts.list.AccountsListViewModel
import com.melsavia.bankpocztowy.accounts.list.SavingsListState
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.account.repository.AccountRepositoryImpl
import usecase.AccountDetailsFetcher
import usecase.FetchAccountNrb

val accountsModule: Module = module {

    // Binds the AccountRepository interface to AccountRepositoryImpl, so other get() calls asking
    // for AccountRepository resolve here.
    factory<AccountRepository> { AccountRepositoryImpl(get()) }
    factory { FetchAccountNrb(get()) }
    factory { AccountDetailsFetcher(get()) }
    factory { AccountFetcher(get()) }
    // State comes from the caller's parameters; the three get() calls are resolved by type.
    viewModel { (state : SavingsListState) ->
        AccountsListViewModel(
            state,
            get(),
            get(),
            get()
        )
    }
    viewModel { AccountsChooseViewModel(get()) }
    // Parameters are destructured by position, so callers must supply them in exactly this order
    // and with these types, or resolution fails.
    viewModel { (accountId: String, mode: AccountDetailsMode, isCertificateOfDepositType: Boolean, currentFragment: MainScreenActivity.DisplayFragment) ->
        AccountDetailsViewModel(
            accountId,
            mode, isCertificateOfDepositType, currentFragment,
            get(),
            get(),
            get()
        )
    }
}
