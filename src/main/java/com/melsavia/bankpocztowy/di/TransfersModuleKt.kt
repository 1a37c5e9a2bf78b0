/*
 * Declares two Koin modules that wire the BLIK phone-number transfer flow and the phone top-up
 * flow. Each `factory` builds a new instance on every lookup, and each `viewModel` entry goes
 * through Koin's view-model scoping. The API interfaces are generated from a `Retrofit` that
 * another loaded module must provide. State is shared through private shared-preferences files
 * rather than through shared objects.
 */
package com.melsavia.bankpocztowy.di

import app.blik.settings2.AccountDataLoader
import android.content.Context
import app.api.transfer.GetTransferAvailabilityUseCase
import app.blik.BlikP2pApi
import app.blik.BlikP2pMapper
import app.blik.LatestContactsCache
import app.blik.BlikP2pRepositoryImpl
import locale.AppLocale
import contacts.BlikP2pRepository
import contacts.ConfirmP2pTransferUseCase
import contacts.FetchContactsUseCase
import contacts.PrepareP2pTransferUseCase
import contacts.RecipientMatcher
import contacts.SaveLastTransferContact
import com.melsavia.bankpocztowy.phonebook.permission.PhoneBookPermissionViewModel
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferViewModel as P2pTransferSharedViewModel
import com.melsavia.bankpocztowy.transfer.blik.p2p.availability.P2pAvailabilityViewModel
import com.melsavia.bankpocztowy.transfer.blik.p2p.book.ContactElementMapper
import com.melsavia.bankpocztowy.transfer.blik.p2p.book.ContactSectionBuilder
import com.melsavia.bankpocztowy.transfer.blik.p2p.book.PhoneBookViewModel
import com.melsavia.bankpocztowy.transfer.blik.p2p.details.P2pTransferViewModel
import com.melsavia.bankpocztowy.transfer.blik.p2p.summary.P2pTransferSummaryViewModel
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import com.melsavia.bankpocztowy.transfers.topup.list.TopUpListViewModel
import com.melsavia.bankpocztowy.transfers.topup.phonebook.ViewElementsFactory
import app.topup.SaveContactAction
import contacts.PhoneBookRepository
import app.order.usecase.GetCounterparties
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create
import topup.TopUpApi
import topup.TopUpLatestContactsStorage
import usecase.FetchBlikStatus

val blikP2pTransferModule = module {
    factory<PhoneBookRepository>(definition = ContactsRepositoryDefinition)
    factory { ContactSectionBuilder() }
    // Needs a `Retrofit` definition registered elsewhere, otherwise resolution fails the first
    // time a BLIK repository is requested.
    factory { get<Retrofit>().create<BlikP2pApi>() }
    factory { BlikP2pMapper() }
    factory<BlikP2pRepository> { BlikP2pRepositoryImpl(get(), get()) }
    // The locale is read each time a matcher is built, so a locale change only reaches matchers
    // created afterwards.
    factory { RecipientMatcher(get(), AppLocale.locale) }
    // Recently used BLIK recipients live in their own preferences file.
    factory {
        // `androidContext()` only works if the Android context was registered when Koin started.
        LatestContactsCache(
            moshi = get(),
            sharedPreferences = androidContext().getSharedPreferences(
                "blikPreferences",
                Context.MODE_PRIVATE
            )
        )
    }
    factory {
        FetchContactsUseCase(
            repository = get(),
            lastContactsRepository = get<LatestContactsCache>(),
            verifyContactsBlikStatus = get()
        )
    }
    factory { ContactElementMapper() }
    factory { ConfirmP2pTransferUseCase(get(), get(), get()) }
    factory { PrepareP2pTransferUseCase(get()) }
    factory { SaveLastTransferContact(get<LatestContactsCache>()) }
    factory { AccountDataLoader(get()) }
    // The argument comes from definition parameters, so callers must pass it with `parametersOf`.
    // Because this is a `factory`, each lookup gets a new object that no view-model store keeps.
    factory { P2pTransferSharedViewModel(it.get()) }
    factory { FetchBlikStatus(get()) }
    viewModel { P2pAvailabilityViewModel(get()) }

    viewModel(definition = P2pTransferViewModelDefinition)
    viewModel(definition = PhoneBookPermissionViewModelDefinition)
    viewModel(definition = PhoneBookViewModelDefinition)
    viewModel(definition = P2pTransferSummaryViewModelDefinition)
}

val topUpTransferModule = module {
    // The view models of the top-up steps (details, summary, phone book) and their sources.
    TopUpTransferModule(this)
    factory { get<Retrofit>().create<TopUpApi>() }
    factory { ViewElementsFactory() }
    factory {
        TopUpLatestContactsStorage(
            moshi = get(),
            sharedPreferences = androidContext().getSharedPreferences(
                "topUpPreferences",
                Context.MODE_PRIVATE
            )
        )
    }
    // Writes to the same `topUpPreferences` file that every other `TopUpLatestContactsStorage`
    // instance reads.
    factory { SaveContactAction(get<TopUpLatestContactsStorage>()) }
    // Takes no dependencies from Koin.
    viewModel { TopUpViewModel() }
    // The top-up view model is passed in as a definition parameter.
    viewModel { params -> TopUpListViewModel(get(), get(), params.get()) }
}
