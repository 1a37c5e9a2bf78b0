/*
 * Registers the holds definitions into the Koin module it is invoked on. Every entry is a factory,
 * so each lookup builds a new instance.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.module.Module

object HoldsModule : (Module) -> Unit {

    private fun declare(module: Module) {
        // Order here does not set resolution order, because Koin resolves dependencies only when
        // an instance is requested.
        module.factory(definition = PendingHoldsApiDefinition)

        module.factory(definition = HoldRepositoryDefinition)

        module.factory(definition = HoldsFetcherFactory)
        module.factory(definition = QualaLiaInteractorFactory)

        module.factory(definition = QualaLiaViewModelFactory)
        module.factory(definition = HoldDetailsViewModelFactory)
    }

    @Suppress("ObjectPropertyName")
    override fun invoke(module: Module) {
        declare(module)
    }
}
