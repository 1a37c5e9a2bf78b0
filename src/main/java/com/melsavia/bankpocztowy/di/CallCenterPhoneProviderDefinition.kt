/*
 * Passes CallCenterPhoneProvider creation to CallCenterPhoneProviderFactory, forwarding the Koin
 * scope and parameters unchanged and adding nothing else.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.scope.Scope
import app.api.contact.CallCenterPhoneProvider

object CallCenterPhoneProviderDefinition {

    @JvmStatic
    fun createDictionaryAdapter(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): CallCenterPhoneProvider {
        return CallCenterPhoneProviderFactory.createDictionaryAdapter(scope, parameters)
    }
}
