/*
 * Registers the Koin dependency graph for planned operations, which covers standing orders and
 * future-dated transfers. Each section creates a Retrofit endpoint and binds a service interface
 * to a repository built on it. It then registers helpers through constructor references and
 * declares view models that combine arguments passed from the screen with helpers resolved by
 * type. Everything except the view models is a factory, so each lookup builds a new instance and
 * these definitions hold no shared state.
 */
package com.melsavia.bankpocztowy.planned.di

import app.network.lookup.ConfirmFutureTransfer
import app.network.lookup.GetFutureTransfer
import app.network.lookup.GetFutureTransferPage
import app.network.lookup.LookupApi
import app.standing.OrderPinSubmitter
import app.standing.PinOrderAction
import app.standing.ProductLookup
import app.standing.StandingOrderExecutor
import app.standing.StandingOrderFetcher
import app.standing.StandingOrderRemover
import app.standing.StandingOrderService
import app.standing.StandingOrderSuspender
import com.melsavia.bankpocztowy.data.planned.future.FutureTransferOperationsNetworkRepository
import com.melsavia.bankpocztowy.domain.planned.future.data.FutureTransferOperation
import com.melsavia.bankpocztowy.domain.planned.standing.data.PrepareSuspendStandingOrderResult
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderSuspendMode
import com.melsavia.bankpocztowy.planned.PlannedOperationsViewModel
import com.melsavia.bankpocztowy.planned.future.delete.FutureTransferDeleteViewModel
import com.melsavia.bankpocztowy.planned.future.details.FutureTransferDetailsMode
import com.melsavia.bankpocztowy.planned.future.details.FutureTransferDetailsViewModel
import com.melsavia.bankpocztowy.planned.future.list.FutureTransfersListViewModel
import com.melsavia.bankpocztowy.planned.standing.activate.StandingOrderActivateViewModel
import com.melsavia.bankpocztowy.planned.standing.delete.StandingOrderDeleteViewModel
import com.melsavia.bankpocztowy.planned.standing.details.StandingOrderDetailsViewModel
import com.melsavia.bankpocztowy.planned.standing.list.StandingOrdersListViewModel
import com.melsavia.bankpocztowy.planned.standing.suspend.StandingOrderSuspendViewModel
import com.melsavia.bankpocztowy.planned.standing.suspend.confirm.StandingOrderSuspendConfirmViewModel
import endpoints.FutureTransferOperationsEndpoint
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import planned.standing.StandingOrderRepository
import retrofit2.Retrofit
import retrofit2.create
import standingapi.StandingOrderEndpoint

/**
 * Each get() below is matched to a definition by the type of the constructor parameter it fills. A
 * Retrofit instance must already be resolvable in the graph, or neither endpoint can be built.
 */
val plannedOperationsModule = org.koin.dsl.module {

    // ----------------------------------------------------
    // StandingOrder
    // DI for sections: StandingOrderList, StandingOrderDetails, StandingOrderSuspend,
    // StandingOrderActivate, StandingOrderDelete
    // ----------------------------------------------------
    factory<StandingOrderEndpoint> { get<Retrofit>().create() }
    // Anything that asks for StandingOrderService receives a new StandingOrderRepository. get()
    // resolves the repository's constructor argument by its declared type.
    factory<StandingOrderService> { StandingOrderRepository(get()) }

    // factoryOf calls get() for every constructor parameter, so adding a parameter to
    // ProductLookup needs a matching definition in the graph, or resolution fails at runtime.
    factoryOf(::ProductLookup)

    // StandingOrderList
    // the first view model parameter is read by position, its type comes from the constructor
    viewModel { parameters -> StandingOrdersListViewModel(parameters.component1(), get()) }

    factoryOf(::StandingOrderFetcher)
    // The destructured parameters are read by position, so callers must pass the product id first
    // and the standing order id second. Both are Strings, so swapping them is not caught by the
    // compiler.
    viewModel<StandingOrderDetailsViewModel> { (productId: String, standingOrderId: String) ->
        StandingOrderDetailsViewModel(
            productId,
            standingOrderId,
            get(),
            get(),
        )
    }

    factoryOf(::PinOrderAction)
    factoryOf(::StandingOrderSuspender)
    // The caller supplies the standing order first and the suspend mode second. The two get()
    // calls fill the remaining constructor parameters by type.
    viewModel<StandingOrderSuspendViewModel> { (standingOrder: StandingOrder, mode: StandingOrderSuspendMode) ->
        StandingOrderSuspendViewModel(
            standingOrder,
            mode,
            get(),
            get()
        )
    }

    factoryOf(::OrderPinSubmitter)
    // The prepare result has no definition in this module, so it has to come in as a runtime
    // parameter placed after the standing order.
    viewModel<StandingOrderSuspendConfirmViewModel> { (standingOrder: StandingOrder, response: PrepareSuspendStandingOrderResult) ->
        StandingOrderSuspendConfirmViewModel(
            standingOrder,
            response,
            get()
        )
    }

    factoryOf(::StandingOrderExecutor)
    // The standing order is the only runtime parameter, and get() fills the one remaining
    // constructor parameter by type.
    viewModel<StandingOrderActivateViewModel> { (standingOrder: StandingOrder) ->
        StandingOrderActivateViewModel(
            standingOrder,
            get()
        )
    }
    factoryOf(::StandingOrderRemover)
    // The caller passes in the standing order to be deleted; the rest is resolved from the graph.
    viewModel<StandingOrderDeleteViewModel> { (standingOrder: StandingOrder) ->
        StandingOrderDeleteViewModel(
            standingOrder,
            get()
        )
    }

    // ----------------------------------------------------
    // FutureTransfer
    // DI for sections: FutureOperationsList, FutureOperationDetails,  FutureOperationDelete
    // ----------------------------------------------------
    factory<FutureTransferOperationsEndpoint> { get<Retrofit>().create() }
    // Anything that asks for LookupApi gets a new network-backed repository each time.
    factory<LookupApi> { FutureTransferOperationsNetworkRepository(get()) }

    factoryOf(::GetFutureTransferPage)
    // The argument read by component1() is typed only by the constructor, so a wrong type passed
    // by the caller fails only at runtime.
    viewModel { parameters ->
        FutureTransfersListViewModel(parameters.component1(), get())
    }

    factoryOf(::GetFutureTransfer)
    // The details mode is the only runtime parameter. Without it, destructuring fails when the
    // view model is resolved.
    viewModel<FutureTransferDetailsViewModel> { (mode: FutureTransferDetailsMode) ->
        FutureTransferDetailsViewModel(mode, get(), get())
    }

    factoryOf(::ConfirmFutureTransfer)
    // The caller provides the operation to delete, and get() resolves the remaining dependency by
    // type.
    viewModel<FutureTransferDeleteViewModel> { (operation: FutureTransferOperation) ->
        FutureTransferDeleteViewModel(operation, get())
    }

    // ----------------------------------------------------
    viewModelOf(::PlannedOperationsViewModel)
}
