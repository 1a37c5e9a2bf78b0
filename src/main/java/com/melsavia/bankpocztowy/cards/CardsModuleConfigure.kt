/*
 * Registers the card feature's Koin definitions into a module supplied by the caller, and does
 * nothing until it is invoked on one. The module gets view models for the card limits list, edit
 * and authorization screens, plus factories for a details mapper, three Retrofit endpoint proxies,
 * a repository and several loaders. It then pulls in the card sub-feature modules. View models
 * take runtime arguments through Koin parameters, while everything else is resolved by type from
 * the same graph.
 */
package com.melsavia.bankpocztowy.cards

import api.CardLimitsEndpoint
import app.cards.mapper.CardDetailsMapper
import cards.CardEndpoint
import cardapi.CardImageEndpoint
import app.cards.mapper.CardRepositoryImpl
import app.card.CardImageLoader
import app.card.CardLoader
import app.card.CardRepository
import app.cards.services.CardServicesLoader
import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitOrder
import com.melsavia.bankpocztowy.cards.limits.edit.CardLimitsEditViewModel
import com.melsavia.bankpocztowy.cards.limits.list.CardLimitsViewModel
import com.melsavia.bankpocztowy.cards.limits.summary.CardLimitsAuthorizationVm
import com.melsavia.bankpocztowy.retrofit.Endpoints
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import retrofit2.Retrofit

internal object CardsModuleConfigure : (Module) -> Unit {
    override operator fun invoke(module: Module) {
        module.apply {
            // The list view model hands its construction to createLimitsListViewModel, passing
            // along the current scope and the parameters holder.
            viewModel<CardLimitsViewModel> { createLimitsListViewModel(this, it) }
            // Parameters: card product id, limits form, the limits
            viewModel { parameters ->
                CardLimitsEditViewModel(
                    parameters.component1(),
                    form = parameters.component2(),
                    limits = parameters.component3(),
                    repository = get(),
                    dictionaryService = get(),
                    violations = get(),
                )
            }
            // Parameters are positional: the caller must pass the ChangeLimitOrder first and the
            // order id String second, or resolution fails.
            viewModel { (form: ChangeLimitOrder, orderId: String) ->
                CardLimitsAuthorizationVm(
                    order = form,
                    orderId = orderId,
                    cardLimitsEndpoint = get(),
                    encryptPin = get(),
                )
            }

            // factoryOf builds a fresh instance on every request and resolves each constructor
            // argument by type.
            factoryOf(::CardDetailsMapper)

            factory {
                // The card and limits endpoints come from the Retrofit qualified with
                // Endpoints.CardMicroservice, while the image endpoint below uses the unqualified
                // Retrofit, so both Retrofit bindings must exist.
                get<Retrofit>(named(Endpoints.CardMicroservice)).create(CardEndpoint::class.java)
            }
            factory {
                get<Retrofit>().create(CardImageEndpoint::class.java)
            }
            factory {
                get<Retrofit>(named(Endpoints.CardMicroservice)).create(CardLimitsEndpoint::class.java)
            }

            // All nine constructor arguments are resolved by type, so if any one of them has no
            // binding, requesting a CardRepository fails.
            factory<CardRepository> { CardRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            factoryOf(::CardImageLoader)
            factoryOf(::CardLoader)
            factoryOf(::CardServicesLoader)
        }
        module.includes(
            cardBlockingModule,
            cardRestrictModule,
            cardHoldsModule,
            cardContactlessModule,
            cardListModule,
            talneDexModule,
            cardDetailsModule,
            solmeTraModule,
            walletModule,
            valdaFenModule,
        )
    }
}
