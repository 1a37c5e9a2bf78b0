/*
 * Koin definitions for the transfer screens: a Retrofit-built transfer API, an availability
 * repository bound to its API type, a use case on top of it, and four view models. Three view
 * models take caller-supplied parameters, so call sites must pass them with parametersOf.
 */
package com.melsavia.bankpocztowy.transfers.di

import com.melsavia.bankpocztowy.domain.transfer.availability.data.TransferAvailability
import com.melsavia.bankpocztowy.transfers.TransfersViewModel
import com.melsavia.bankpocztowy.transfers.external.ExternalTransferListViewModel
import com.melsavia.bankpocztowy.transfers.internal.InternalTransferListViewModel
import com.melsavia.bankpocztowy.transfers.other.OtherTransferViewModel
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import app.api.TransferApi
import app.api.TransferAvailabilityRepository
import app.api.transfer.GetTransferAvailabilityUseCase
import app.api.transfer.TransferAvailabilityApi

val transfersListModule = module {

    // A factory builds a new instance on each request; this fails unless a Retrofit instance can
    // be resolved from the Koin graph.
    factory<TransferApi> {
        get<Retrofit>().create(TransferApi::class.java)
    }

    factory<TransferAvailabilityApi> {
        TransferAvailabilityRepository(get())
    }

    factory {
        GetTransferAvailabilityUseCase(get())
    }

    viewModel {
        TransfersViewModel(get())
    }

    // Parameters are destructured by position, so parametersOf must pass the Boolean first and the
    // helper second.
    viewModel { (internal: Boolean, helper: TransferDataTransmitHelper) ->
        InternalTransferListViewModel(internal, helper, get())
    }

    viewModel { (external: Boolean, helper: TransferDataTransmitHelper) ->
        ExternalTransferListViewModel(external, helper, get())
    }

    // Uses no get(), so this view model is built only from the two caller-supplied parameters.
    viewModel { (transferAvailability: TransferAvailability, helper: TransferDataTransmitHelper) ->
        OtherTransferViewModel(transferAvailability, helper)
    }
}
