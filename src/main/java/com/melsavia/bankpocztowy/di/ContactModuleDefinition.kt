/*
 * Registers seven factory definitions on the given Koin module. Each lambda receives the resolving
 * scope as this and the parameters as it, and hands both to a Definition object. Because they are
 * factories, every lookup builds a fresh instance.
 */
package com.melsavia.bankpocztowy.di

object ContactModuleDefinition {

    @JvmStatic
    fun defineContactModule(receiver: org.koin.core.module.Module) {
        // The lambdas run only when a type is requested, so a definition may be listed before the
        // ones it depends on.
        receiver.apply {

            // ContactApi
            factory { ContactApiDefinition.createApiService(this, it) }

            // LanleNixLoader
            factory { LanleNixLoaderDefinition.createWrapper(this, it) }

            // CallCenterPhoneProvider
            factory { CallCenterPhoneProviderDefinition.createDictionaryAdapter(this, it) }

            // ContextHelper
            factory { ContextHelperDefinition.createContextHelper(this, it) }

            // KeyedItem
            factory { KeyedItemDefinition.createAggregate(this, it) }

            // LanleNixTitleLoader
            factory { LanleNixTitleLoaderDefinition.createHelper(this, it) }

            // LanleNixViewModel
            factory { LanleNixViewModelDefinition.createViewModel(this, it) }
        }
    }
}
