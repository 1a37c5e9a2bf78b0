package com.melsavia.bankpocztowy.di

import account.AccountEndpoint
import com.melsavia.bankpocztowy.dictionary.DictionaryApi
import org.koin.core.module.Module
import app.api.order.OrderApi
import startup.AppInitializer

object ApiModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module): Unit = module.run {

        factory<DictionaryApi> { createDictionaryApi() }

        // AppInitializer is a single, so every consumer shares one instance; the API bindings here
        // are rebuilt on every lookup.
        single<AppInitializer> { createAppInitializer() }

        factory<OrderApi> { createOrderApi() }

        factory<AccountEndpoint> { createAccountEndpoint() }

    }
}
