/*
 * When invoked on a Koin module, declares factories for the inactive-device view model, the
 * activation URL provider and the activation web view model.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.module.Module

object InactiveLorreLixModule : (Module) -> Unit {

    private fun declare(module: Module) {
        module.factory(definition = InactiveLorreLixViewModelFactory)
        module.factory(definition = ActivationUrlProviderFactory)
        module.factory(definition = ActivationProcessWebViewViewModelFactory)
    }

    @Suppress("ObjectPropertyName")
    override fun invoke(module: Module) {
        declare(module)
    }
}
