/*
 * Koin module for savings: a deposit API interface created from the default Retrofit, then a
 * repository and mapper on top of it, the use cases and the view models. Definitions other than
 * view models are factories, built anew per lookup. View models go through viewModel, so Koin
 * keeps one per ViewModelStore owner.
 */
package com.melsavia.bankpocztowy.savings.di

import app.api.deposits.DepositRepository
import app.deposit.DepositProductMapper
import app.deposit.nrb.DepositReturnNrbLoader
import app.deposits.api.DepositApi
import app.product.GetProductUseCase
import app.savings.SavingsOrderPreparer
import app.savings2.ProductFetchUseCase
import com.melsavia.bankpocztowy.savings.close.SavingsCloseViewModel
import com.melsavia.bankpocztowy.savings.deposits.DepositProductViewModel
import com.melsavia.bankpocztowy.savings.deposits.close.DepositCloseViewModel
import com.melsavia.bankpocztowy.savings.deposits.confirmation.DepositConfirmationViewModel
import deposit2.DepositProductsProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import renteLor.RenteLorInteractor
import retrofit2.Retrofit
import savings.ConfirmSavingsOrderUseCase
import savings.PrepareSavingsOrderUseCase

/**
 * Savings and deposits: the deposit endpoint and its repository, their use cases and the view
 * models of the deposit offer list, saving close and deposit close/confirmation screens. The
 * screens pass the product id as the view model's parameter.
 */
val savingsModule: Module = module {
    // Written with its full name because the imported DepositApi is a different type, from
    // app.deposits.api, and that is the type DepositRepository is bound to below.
    factory { get<Retrofit>().create(app.api.deposits.DepositApi::class.java) }
    factory { DepositProductMapper() }
    factory<DepositApi> { DepositRepository(get(), get()) }

    factory { ProductFetchUseCase(get()) }
    factory { PrepareSavingsOrderUseCase(get(), get()) }
    factory { ConfirmSavingsOrderUseCase(get(), get(), get()) }
    // Two distinct classes share the name ConfirmSavingsOrderUseCase, one from savings and one
    // from app.savings; each gets its own definition.
    factory { app.savings.ConfirmSavingsOrderUseCase(get(), get(), get()) }
    factory { DepositProductsProvider(get()) }
    factory { GetProductUseCase(get()) }
    factory { DepositReturnNrbLoader(get()) }
    factory { SavingsOrderPreparer(get(), get()) }
    factory { RenteLorInteractor(get(), get()) }

    // The product id must be passed as a parameter at lookup, as must the deposit id for the
    // confirmation view model.
    viewModel { (productId: String) -> SavingsCloseViewModel(productId, get(), get(), get(), get(), get()) }
    viewModel { DepositProductViewModel(get(), get()) }
    viewModel { (productId: String) -> DepositCloseViewModel(productId, get(), get(), get(), get(), get()) }
    viewModel { (depositId: String) -> DepositConfirmationViewModel(depositId, get()) }
}
