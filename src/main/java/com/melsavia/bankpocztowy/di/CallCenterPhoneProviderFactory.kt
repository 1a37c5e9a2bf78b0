/*
 * Matches Koin's definition shape of a scope plus parameters, so it can be registered directly,
 * and builds a DictionaryCallCenterPhoneProvider.
 */
package com.melsavia.bankpocztowy.di

import app.api.contact.CallCenterPhoneProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.support.contacts.DictionaryCallCenterPhoneProvider

object CallCenterPhoneProviderFactory : Function2<Scope, ParametersHolder, CallCenterPhoneProvider> {

    override fun invoke(p1: Scope, p2: ParametersHolder): CallCenterPhoneProvider {
        return createDictionaryAdapter(p1, p2)
    }

    fun createDictionaryAdapter(factory: Scope, params: ParametersHolder): CallCenterPhoneProvider {
        // Its one dependency is resolved from the scope by the constructor's parameter type.
        return DictionaryCallCenterPhoneProvider(factory.get())
    }
}
