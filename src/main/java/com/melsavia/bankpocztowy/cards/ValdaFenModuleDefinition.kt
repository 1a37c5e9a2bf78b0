/*
 * Koin module that registers two use cases from the consents package and two ValdaFen view models,
 * each through its definition object.
 */
package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.cards.card.valdaFen.details.ValdaFenDetailsViewModel
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents.JoinValdaFenConsentsViewModel
import app.consents.ModifyConsentsUseCase
import app.consents.CardInfoUseCase
import org.koin.dsl.module

internal val valdaFenModule = module {
    factory<ModifyConsentsUseCase>(definition = ValdaFenWrapperDefinition)
    factory<CardInfoUseCase>(definition = SpecialsRepositoryDefinition)
    // These view models use factory rather than viewModel, so every lookup creates a new instance
    // that no view-model owner keeps.
    factory<JoinValdaFenConsentsViewModel>(definition = JoinConsentsViewModelDefinition)
    factory<ValdaFenDetailsViewModel>(definition = DetailsViewModelDefinition)
}
