/*
 * Registers the counterparty feature's object graph with Koin: a Retrofit-built order API, a
 * repository bound as PaymentService, the order and lookup use cases, and the screen view models.
 * Plain definitions are resolved from other definitions through get(), which matches each
 * constructor parameter by its type. View models that also need values from the screen receive
 * them as positional parameters when they are requested. A caller must pass those values in the
 * same order and with the same types that each destructuring lambda declares.
 */
package com.melsavia.bankpocztowy.counterparty.di

import app.network.counterparty.CounterpartyOrderApi
import app.order.usecase.GetCounterparties
import app.order.usecase.GetCounterpartyById
import app.order.usecase.OrderByCounterpartyIdUseCase
import app.order.usecase.OrderByCounterpartyUseCase
import app.order.usecase.PaymentService
import app.order.usecase.SubmitOrderWithPin
import app.order.usecase.SubmitOrderWithPinAndCounterparty
import app.counterparty.addedit.CounterpartyAddEditViewModel
import app.counterparty.repository.CounterpartyRepositoryImpl
import com.melsavia.bankpocztowy.counterparty.CounterpartiesViewModel
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.counterparty.addEdit.confirmation.CounterpartyAddEditConfirmationViewModel
import com.melsavia.bankpocztowy.counterparty.addEdit.domestic.CounterpartyAddEditDomesticViewModel
import com.melsavia.bankpocztowy.counterparty.addEdit.foreign.CounterpartyAddEditForeignViewModel
import com.melsavia.bankpocztowy.counterparty.addEdit.payer.CounterpartyAddEditPayerViewModel
import com.melsavia.bankpocztowy.counterparty.addEdit.prepaid.CounterpartyAddEditPrepaidViewModel
import com.melsavia.bankpocztowy.counterparty.delete.CounterpartyDeleteViewModel
import com.melsavia.bankpocztowy.counterparty.delete.confirmation.CounterpartyDeleteConfirmationViewModel
import com.melsavia.bankpocztowy.counterparty.details.CounterpartyDetailsMode
import com.melsavia.bankpocztowy.counterparty.details.CounterpartyDetailsViewModel
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The Retrofit instance and the dictionary services used by several view models are not defined
 * here, so resolving this module relies on other loaded modules supplying them.
 */
val counterpartyModule = module {

    // A factory builds a fresh instance on every injection, so each consumer gets its own Retrofit
    // proxy, generated from the interface's annotations.
    factory {
        get<Retrofit>().create(CounterpartyOrderApi::class.java)
    }

    // The explicit type makes this resolvable as PaymentService rather than as the implementation
    // class, so consumers asking for the concrete class would not find it.
    factory<PaymentService> {
        CounterpartyRepositoryImpl(get())
    }

    factory {
        GetCounterparties(get())
    }

    factory {
        GetCounterpartyById(get())
    }

    // Each get() is resolved independently by parameter type; two definitions of one type would
    // make resolution ambiguous.
    factory {
        OrderByCounterpartyIdUseCase(get(), get())
    }

    factory {
        SubmitOrderWithPin(get(), get(), get())
    }

    factory {
        OrderByCounterpartyUseCase(get(), get())
    }

    factory {
        SubmitOrderWithPinAndCounterparty(get(), get())
    }

    // viewModel ties the instance to the requesting ViewModelStoreOwner, so it survives
    // configuration changes instead of being rebuilt like the factories above.
    viewModel {
        CounterpartiesViewModel(getCounterparties = get())
    }

    // The mode comes from parametersOf at the injection site; omitting it fails at resolution
    // time, not at compile time.
    viewModel { (mode: CounterpartyDetailsMode) ->
        CounterpartyDetailsViewModel(
            mode = mode,
            getCounterparty = get(),
            prepareDeleteCounterparty = get(),
        )
    }

    // Parameters are read by position, so the caller must supply the Counterparty first and the
    // String second.
    viewModel { (counterparty: Counterparty, enteredUsername: String) ->
        CounterpartyDeleteViewModel(
            counterparty = counterparty,
            orderId = enteredUsername,
            pushDeleteCounterparty = get(),
        )
    }

    // Here the Boolean precedes the Counterparty, the reverse of the order used by the add-edit
    // confirmation below.
    viewModel { (isPolTransferCountry: Boolean, counterparty: Counterparty) ->
        CounterpartyDeleteConfirmationViewModel(
            success = isPolTransferCountry,
            counterparty = counterparty,
        )
    }

    viewModel { (mode: CounterpartyAddEditMode) ->
        CounterpartyAddEditDomesticViewModel(
            mode = mode,
            prepareSaveCounterparty = get(),
            violationsDictionary = get(),
        )
    }

    // Three positional values are expected: mode, Counterparty, then the String passed on as
    // orderId.
    viewModel { (mode: CounterpartyAddEditMode, data: Counterparty, enteredReference: String) ->
        CounterpartyAddEditViewModel(
            mode = mode,
            counterparty = data,
            orderId = enteredReference,
            pushSaveCounterparty = get(),
        )
    }

    // Mode comes first, then the Boolean, then the Counterparty, matching the lambda's declared
    // order.
    viewModel { (mode: CounterpartyAddEditMode, shouldSignOrder: Boolean, counterparty: Counterparty) ->
        CounterpartyAddEditConfirmationViewModel(
            mode = mode,
            success = shouldSignOrder,
            counterparty = counterparty,
        )
    }

    viewModel { (mode: CounterpartyAddEditMode) ->
        CounterpartyAddEditForeignViewModel(
            mode = mode,
            getEvneZa = get(),
            prepareSaveCounterparty = get(),
            violationsDictionary = get(),
        )
    }

    viewModel { (mode: CounterpartyAddEditMode) ->
        CounterpartyAddEditPayerViewModel(
            mode = mode,
            prepareSaveCounterparty = get(),
            dictionaryService = get(),
            violationsDictionary = get(),
        )
    }

    // Only mode comes from the caller; the two operator fetchers and the other services are
    // injected by type.
    viewModel { (mode: CounterpartyAddEditMode) ->
        CounterpartyAddEditPrepaidViewModel(
            mode = mode,
            fetchTopUpTransferOperators = get(),
            fetchTopUpOperatorCode = get(),
            prepareSaveCounterparty = get(),
            violationsDictionary = get()
        )
    }
}
