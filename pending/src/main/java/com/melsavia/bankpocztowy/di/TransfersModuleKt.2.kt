/*
 * Groups the transfer definitions into Koin modules. declareBeans registers the BLIK P2P factories
 * and view models, registerTopUpBeans and declareExternalBeans add further beans, and
 * declareTransfersModule runs all three on one module. The public modules expose these sets:
 * blikP2pTransferModule holds only the P2P beans, topUpTransferModule only the top-up beans, and
 * transfersModule all of them.
 */
package com.melsavia.bankpocztowy.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private fun Module.declareTransfersModule() {
    declareBeans()
    registerTopUpBeans()
    declareExternalBeans()
}

private fun Module.declareBeans() {
    // Each factory builds a new instance on every lookup, while each viewModel definition keeps
    // its instance tied to the requesting owner's ViewModel lifecycle.
    factory(definition = ContactsRepositoryDefinition)
    factory(definition = PhoneBookCacheDefinition)
    factory(definition = P2pDraftStoreDefinition)
    factory(definition = BlikP2pApiDefinition)
    factory(definition = BlikP2pRepositoryDefinition)
    factory(definition = BlikP2pFormatterDefinition)
    factory(definition = P2pTransferDetailsUseCaseDefinition)
    factory(definition = ContactsUseCaseDefinition)
    factory(definition = P2pTransferSummaryUseCaseDefinition)
    factory(definition = P2pTransferFormUseCaseDefinition)
    viewModel(definition = BlikP2pSharedViewModelDefinition)
    viewModel(definition = P2pTransferViewModelDefinition)
    viewModel(definition = PhoneBookPermissionViewModelDefinition)
    viewModel(definition = PhoneBookViewModelDefinition)
    viewModel(definition = P2pTransferSummaryViewModelDefinition)
}

val blikP2pTransferModule = module { declareBeans() }

val topUpTransferModule = module {
    registerTopUpBeans()
}

val transfersModule = module { declareTransfersModule() }
