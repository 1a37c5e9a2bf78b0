/*
 * Builds a LanleNixLoader around the ContactApi resolved from the Koin scope and leaves the
 * parameters holder untouched.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.scope.Scope
import app.lanlenix.LanleNixLoader
import app.api.contact.ContactApi

object LanleNixLoaderDefinition {

    @JvmStatic
    fun createWrapper(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LanleNixLoader {
        val api: ContactApi = scope.get()
        return LanleNixLoader(api)
    }
}
