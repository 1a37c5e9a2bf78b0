/*
 * Registers the autopay feature's Retrofit service interfaces and view models with Koin. Each
 * service is built from the Retrofit instance qualified as Endpoints.Autopay, so a module defining
 * that qualified Retrofit must be loaded before any of these definitions are resolved. View models
 * get their services through get() calls, which Koin resolves by the constructor parameter types.
 */
package com.melsavia.bankpocztowy.di

import app.unregister.AutoPayApi
import app.unregister.UnregisterViewModel
import com.melsavia.bankpocztowy.autopay.autopayMain.AutopayMainViewModel
import com.melsavia.bankpocztowy.autopay.autopayMain.CheckClientApi
import com.melsavia.bankpocztowy.autopay.autopayMain.VehicleListApi
import com.melsavia.bankpocztowy.autopay.history.AutopayTripViewModel
import com.melsavia.bankpocztowy.autopay.history.TripApi
import com.melsavia.bankpocztowy.autopay.invoices.data.InvoiceDataApi
import com.melsavia.bankpocztowy.autopay.invoices.data.InvoiceDataViewModel
import com.melsavia.bankpocztowy.autopay.invoices.invoiceList.InvoiceDownloadApi
import com.melsavia.bankpocztowy.autopay.invoices.invoiceList.InvoiceListApi
import com.melsavia.bankpocztowy.autopay.invoices.invoiceList.InvoiceListViewModel
import com.melsavia.bankpocztowy.autopay.register.LoginClientApi
import com.melsavia.bankpocztowy.autopay.register.LoginViewModel2
import com.melsavia.bankpocztowy.autopay.register.RegisterClientApi
import com.melsavia.bankpocztowy.autopay.register.RegisterViewModel
import com.melsavia.bankpocztowy.autopay.vehicleDetails.InitialDataApi
import com.melsavia.bankpocztowy.autopay.vehicleDetails.RegisterVehicleAutopayApi
import com.melsavia.bankpocztowy.autopay.vehicleDetails.RemoveVehicleAutopayApi
import com.melsavia.bankpocztowy.autopay.vehicleDetails.SetPaymentSourceAutopayApi
import com.melsavia.bankpocztowy.autopay.vehicleDetails.UpdateVehicleAutopayApi
import com.melsavia.bankpocztowy.autopay.vehicleDetails.VehicleDetailsViewModel
import com.melsavia.bankpocztowy.retrofit.Endpoints
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val autopayModule: Module = module {
    // factory runs this lambda on every injection, so each consumer gets a fresh Retrofit proxy
    // for the interface; the named qualifier must match the Retrofit definition exactly or
    // resolution fails at runtime.
    factory { get<Retrofit>(named(Endpoints.Autopay)).create(InvoiceDataApi::class.java) }

    factory { get<Retrofit>(named(Endpoints.Autopay)).create(CheckClientApi::class.java) }

    factory { get<Retrofit>(named(Endpoints.Autopay)).create(VehicleListApi::class.java) }

    factory { get<Retrofit>(named(Endpoints.Autopay)).create(AutoPayApi::class.java) }

    // Unlike the other services, single creates TripApi once and shares that one proxy with every
    // consumer.
    single { get<Retrofit>(named(Endpoints.Autopay)).create(TripApi::class.java) }

    factory { get<Retrofit>(named(Endpoints.Autopay)).create(InvoiceListApi::class.java) }

    factory { get<Retrofit>(named(Endpoints.Autopay)).create(InvoiceDownloadApi::class.java) }

    factory { get<Retrofit>(named(Endpoints.Autopay)).create(RegisterClientApi::class.java) }

    factory { get<Retrofit>(named(Endpoints.Autopay)).create(LoginClientApi::class.java) }

    factory { get<Retrofit>(named(Endpoints.Autopay)).create(InitialDataApi::class.java) }

    factory { get<Retrofit>(named(Endpoints.Autopay)).create(UpdateVehicleAutopayApi::class.java) }
    factory { get<Retrofit>(named(Endpoints.Autopay)).create(SetPaymentSourceAutopayApi::class.java) }
    factory { get<Retrofit>(named(Endpoints.Autopay)).create(RegisterVehicleAutopayApi::class.java) }
    factory { get<Retrofit>(named(Endpoints.Autopay)).create(RemoveVehicleAutopayApi::class.java) }

    // viewModel ties each instance to the Android ViewModel lifecycle, so it survives
    // configuration changes; every get() needs exactly one definition of its parameter type among
    // the loaded modules.
    viewModel { UnregisterViewModel(get()) }
    viewModel { AutopayMainViewModel(get(), get(), get()) }
    viewModel { AutopayTripViewModel(get()) }
    viewModel { InvoiceListViewModel(get(), get()) }
    viewModel { InvoiceDataViewModel(get()) }
    viewModel { RegisterViewModel(get()) }
    viewModel { LoginViewModel2(get()) }
    // The number of get() calls must equal the constructor's parameter count: adding a parameter
    // needs another get() here and a definition for its type.
    viewModel { VehicleDetailsViewModel(get(), get(), get(), get(), get(), get()) }
}
