package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.offers.OfferApi
import com.melsavia.bankpocztowy.offers.OffersRepository
import com.melsavia.bankpocztowy.offers.OffersViewModel
import offers.OfferRepository
import offersdomain.OffersFeature
import offers.CardOfferUseCase as OffersUseCase
import org.koin.core.module.Module
import retrofit2.Retrofit

/**
 * Being a (Module) -> Unit lets this object be passed wherever a module-configuring function is
 * expected; invoke only forwards to defineModule.
 */
object OffersModuleDefinition : (Module) -> Unit {

    fun defineModule(module: Module) {
        module.factory<OffersUseCase> { OffersUseCase(get()) }
        module.factory<OffersFeature> { OffersFeature(get()) }
        module.factory<OfferRepository> { OfferRepository(get()) }
        module.factory(definition = OfferRemoteApiFactory)
        // The only definition in this module kept as a singleton
        module.single<OffersRepository> { OffersRepository(get()) }
        // Each resolution builds a new Retrofit proxy, so a Retrofit definition must be resolvable
        // here.
        module.factory<OfferApi> {
            get<Retrofit>().create(OfferApi::class.java)
        }
        // A new view model is built on every request; of its two dependencies only
        // OffersRepository is shared between them.
        module.factory<OffersViewModel> {
            OffersViewModel(
                    get<OffersRepository>(),
                    get())
        }
    }

    override fun invoke(module: Module) {
        defineModule(module)
    }
}
