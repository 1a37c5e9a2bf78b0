/*
 * Registers the Koin bindings for payment orders: an API service built from Retrofit backs the
 * repository, which the fetcher and confirmation use case build on. Each factory creates a new
 * instance on every lookup.
 */
package com.melsavia.bankpocztowy.direct.di

import com.melsavia.bankpocztowy.direct.action.PaymentOrderActionViewModel
import com.melsavia.bankpocztowy.direct.details.PaymentOrderDetailsViewModel
import com.melsavia.bankpocztowy.direct.list.PaymentOrdersListViewModel
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrder
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderActionType
import data.PaymentOrderRepositoryImpl
import api.ApiService
import payment.ConfirmPaymentOrderUseCase
import payment.PaymentOrderFetcher
import payment.PaymentOrderRepository
import pin.EncryptPin
import retrofit2.Retrofit
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import orders.OrderRepository

val paymentOrdersModule = module {

    // Resolves Retrofit from the Koin graph, so a Retrofit definition must be registered before
    // this is resolved.
    factory { get<Retrofit>().create(ApiService::class.java) }

    // The cast registers the implementation under the PaymentOrderRepository type, so the use case
    // below can resolve it by that type.
    factory { PaymentOrderRepositoryImpl(get()) as PaymentOrderRepository }

    factory { PaymentOrderFetcher(get()) }

    factory { ConfirmPaymentOrderUseCase(get<PaymentOrderRepository>(), get<OrderRepository>(), get<EncryptPin>()) }

    viewModel { PaymentOrdersListViewModel(get()) }

    // The caller must pass orderId as a parameter when requesting this view model.
    viewModel { (orderId: String) -> PaymentOrderDetailsViewModel(orderId, get()) }

    // Parameters are positional: the order comes first, then the action type.
    viewModel { (order: PaymentOrder, action: PaymentOrderActionType) ->
        PaymentOrderActionViewModel(order, action, get())
    }
}
