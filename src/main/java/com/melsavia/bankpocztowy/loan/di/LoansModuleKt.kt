/*
 * Registers the Koin dependency graph for the loan screens: use cases, mappers and repositories as
 * factories, one shared schedule page source, and one view model per screen. The screen modules
 * are private and reach the app only through loansModule, which pulls them in with includes. View
 * models take runtime values such as ids, loans, filters and amounts as caller-supplied
 * parameters, while every other constructor argument is resolved from the container by type. Each
 * type asked for with get() therefore needs a definition somewhere in the loaded graph.
 */
package com.melsavia.bankpocztowy.loan.di

import app.network.loan.LoanApi
import com.melsavia.bankpocztowy.data.loan.LoansNetworkRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.domain.loan.repayment.schedule.InstallmentData
import com.melsavia.bankpocztowy.domain.transfer.order.data.PrepareTransferOrderResponse
import com.melsavia.bankpocztowy.domain.transfer.order.data.TransferOrderData
import com.melsavia.bankpocztowy.loan.LoansMode
import com.melsavia.bankpocztowy.loan.details.LoanDetailsViewModel
import com.melsavia.bankpocztowy.loan.history.LoanRepaymentHistoryViewModel
import com.melsavia.bankpocztowy.loan.history.details.LoanRepaymentHistoryDetailsViewModel
import com.melsavia.bankpocztowy.loan.history.filter.HistoryFilterViewModel
import com.melsavia.bankpocztowy.loan.installment.LoanInstallmentRepaymentViewModel
import com.melsavia.bankpocztowy.loan.installment.result.LoanInstallmentConfirmationViewModel
import com.melsavia.bankpocztowy.loan.installment.summary.LoanInstallmentRepaymentSummaryViewModel
import com.melsavia.bankpocztowy.loan.list.LoansListViewModel
import com.melsavia.bankpocztowy.loan.modifyName.LoanModifyNameViewModel
import com.melsavia.bankpocztowy.loan.repayment.details.LoanRepaymentDetailsViewModel
import com.melsavia.bankpocztowy.loan.repayment.schedule.LoanRepaymentScheduleViewModel
import app.loans.HistoryFilterUseCase
import app.loans.LoanByIdUseCase
import app.loans.LoanProductCreator
import loans.LoanRepository
import app.loans.LoansUseCase
import app.loan.repayment.InstallmentScheduleMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.threeten.bp.LocalDate
import loan.schedule.LoanScheduleRepositoryImpl
import retrofit2.Retrofit
import retrofit2.create
import app.loan.schedule.LoanRepaymentScheduleLoader
import app.loan.schedule.LoanRepaymentScheduleMoreLoader
import app.loan.schedule.PageSource
import transfer.ConfirmTransferOrderUseCase
import transfer.PrepareLoanPaymentUseCase

// The sub-modules must be initialized before loansModule, which includes them when it is built.
private val loanDetailsModule = module {
    // Factory, so a new use case is built on every injection, with its repository argument
    // resolved by type from the container.
    factory { LoanByIdUseCase(repository = get()) }
    // Destructured parameters are positional: the caller must pass the id as the first value of
    // parametersOf, or resolution fails.
    viewModel { (id: String) -> LoanDetailsViewModel(id, get(), get()) }

}

/**
 * With createdAtStart = false nothing in this module is built when Koin starts; each definition is
 * created only when first requested.
 */
private val loanRepaymentHistoryModule = module(createdAtStart = false) {
    factory { HistoryFilterUseCase(get()) }
    viewModel { (loan: Loan) ->
        LoanRepaymentHistoryViewModel(loan, get())
    }
    viewModel { (operation: OperationData) ->
        LoanRepaymentHistoryDetailsViewModel(operation, get())
    }
    // Filter comes first and loan second; swapping them in parametersOf makes the typed
    // destructuring fail at resolution. Nothing here is taken from the container.
    viewModel { (filter: HistoryFilterData, loan: Loan) ->
        HistoryFilterViewModel(filter, loan)
    }
}

private val loanInstallmentRepaymentModule = module(createdAtStart = false) {
    factory { PrepareLoanPaymentUseCase(get()) }
    viewModel { (productId: String, currency: String, date: LocalDate) ->
        LoanInstallmentRepaymentViewModel(productId, currency, date, get(), get(), get(), get(), get())
    }
    factory { ConfirmTransferOrderUseCase(get(), get()) }
    // For example, parametersOf(loan, account, order, response) maps positions 0 to 3 onto these
    // names; only the last constructor argument is injected.
    viewModel { (loan: Loan, account: AccountData, order: TransferOrderData, response: PrepareTransferOrderResponse) ->
        LoanInstallmentRepaymentSummaryViewModel(loan, account, order, response, get())
    }
    // The outcome flag is passed in by the caller rather than injected, and no container
    // dependency is resolved for this view model.
    viewModel { (loan: Loan, account: AccountData, amount: Amount, isSuccess: Boolean) ->
        LoanInstallmentConfirmationViewModel(loan, account, amount, isSuccess)
    }
}

private val loanModifyNameModule = module(createdAtStart = false) {
    factory { LoanProductCreator(repository = get()) }
    viewModel { (loan: Loan) ->
        LoanModifyNameViewModel(loan, get(), get())
    }

}

private val loanRepaymentModule = module(createdAtStart = false) {
    factory { InstallmentScheduleMapper() }
    // One LoanScheduleRepositoryImpl is shared by every consumer for as long as Koin runs. It is
    // registered only under PageSource<*>, so a request for LoanScheduleRepositoryImpl by its own
    // type would not find it.
    single<PageSource<*>> { LoanScheduleRepositoryImpl(get(), get()) }
    factory { LoanRepaymentScheduleLoader(get()) }
    factory { LoanRepaymentScheduleMoreLoader(get()) }

    // Reads the Loan by type rather than by position, so the caller's order does not matter as
    // long as exactly one Loan is passed.
    viewModel { parametersHolder ->
        LoanRepaymentScheduleViewModel(parametersHolder.get<Loan>(), get(), get(), get())
    }
    viewModel { (loanId: String, installment: InstallmentData) ->
        LoanRepaymentDetailsViewModel(loanId, installment, get(), get())
    }
}

val loansModule = module(createdAtStart = false) {
    // Builds a new Retrofit proxy for LoanApi on each injection; a Retrofit definition must be in
    // the loaded graph by then.
    factory { get<Retrofit>().create<LoanApi>() }

    // Bound to the LoanRepository interface, so any get() asking for LoanRepository receives a new
    // LoansNetworkRepository.
    factory<LoanRepository> { LoansNetworkRepository(get(), get()) }
    factory { LoansUseCase(get()) }
    viewModel { (mode: LoansMode) ->
        LoansListViewModel(mode, get(), get())
    }
    // Loading loansModule also loads these modules, so passing it alone to Koin registers every
    // loan screen.
    includes(
            loanDetailsModule,
            loanRepaymentHistoryModule,
            loanInstallmentRepaymentModule,
            loanModifyNameModule,
            loanRepaymentModule
    )
}
