/*
 * Registers the top-up dependencies into a Koin module that the caller passes in: TopUpApi, the
 * repository, verifiers, submitters and contact providers, up to the view models.
 * TopUpTransferModule is itself a function of Module, so it can be applied to any module under
 * construction. It delegates the work to a private extension that declares each binding.
 */
package com.melsavia.bankpocztowy.di

import app.topup.ContactsByNameProvider
import app.topup.ContactsProvider
import app.topup.OperatorListSource
import app.topup.PhoneOperatorVerifier
import app.topup.SaveContactAction
import app.topup.TopUpOperatorVerifier
import app.topup.TopUpRepository
import app.topup.TopUpSubmitter
import app.topup.TopUpTransferSubmitter
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import com.melsavia.bankpocztowy.transfers.topup.details.TopUpTransferDetailsViewModel
import com.melsavia.bankpocztowy.transfers.topup.list.TopUpListViewModel
import com.melsavia.bankpocztowy.transfers.topup.phonebook.TopUpPhoneBookViewModel
import com.melsavia.bankpocztowy.transfers.topup.phonebook.ViewElementsFactory
import com.melsavia.bankpocztowy.transfers.topup.summary.TopUpTransferSummaryViewModel
import org.koin.core.module.Module
import topup.TopUpApi
import topup.TopUpLatestContactsStorage

internal object TopUpTransferModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Declaration order does not decide resolution: Koin resolves each factory's own
        // dependencies only when an instance is requested, so an entry may depend on one declared
        // above or below it.
        module.registerTopUpBeans()
    }
}

// Every top-up dependency is registered as a factory in the root scope.
private fun Module.registerTopUpBeans() {
    factory<TopUpApi>(definition = CreateTopUpApi)
    // Entries with parentheses call their definition's constructor once, at registration, and that
    // single object then serves every request.
    factory<TopUpRepository>(definition = TopUpRepositoryDefinition())
    factory<OperatorListSource>(definition = OperatorListSourceDefinition())
    factory<PhoneOperatorVerifier>(definition = PhoneOperatorVerifierDefinition())
    factory<TopUpOperatorVerifier>(definition = TopUpOperatorVerifierDefinition())
    factory<TopUpSubmitter>(definition = TopUpSubmitterDefinition())
    factory<TopUpTransferSubmitter>(definition = TopUpTransferSubmitterDefinition())
    factory<ContactsByNameProvider>(definition = ContactsByNameProviderDefinition())
    factory<ContactsProvider>(definition = ContactsProviderDefinition())
    factory<ViewElementsFactory>(definition = CreateTopUpPhoneBookSource)
    factory<TopUpLatestContactsStorage>(definition = CreateTopUpStorage)
    factory<SaveContactAction>(definition = CreateTopUpRepository)
    factory<TopUpViewModel>(definition = CreateTopUpFlowState)
    factory<TopUpListViewModel>(definition = CreateTopUpListViewModel)
    factory<TopUpTransferDetailsViewModel>(definition = TopUpTransferDetailsViewModelDefinition())
    factory<TopUpTransferSummaryViewModel>(definition = TopUpTransferSummaryViewModelDefinition())
    factory<TopUpPhoneBookViewModel>(definition = TopUpPhoneBookViewModelDefinition())
}
