package com.melsavia.bankpocztowy.di

import account.AccountEndpoint
import com.melsavia.bankpocztowy.dictionary.DictionaryApi
import org.koin.core.module.Module
import app.api.order.OrderApi
import api.CardLimitsEndpoint

object ApiModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module): Unit = module.run {

        factory<DictionaryApi> { DictionaryApiFactory(this, it) }

        // CardLimitsEndpoint is a single, so every consumer shares one instance; the API bindings here
        // are rebuilt on every lookup.
        single<CardLimitsEndpoint> { AppInitializerFactory(this, it) }

        factory<OrderApi> { OrderApiFactory(this, it) }

        factory<AccountEndpoint> { AccountEndpointFactory(this, it) }

    }
}
