package com.melsavia.bankpocztowy.di

import org.koin.core.scope.Scope
import app.lanlenix.LanleNixTitleLoader
import app.api.contact.ContactApi

object LanleNixTitleLoaderDefinition {

    @JvmStatic
    fun createHelper(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LanleNixTitleLoader {
        // Uses the same ContactApi lookup as LanleNixLoader, and both throw without it.
        val api: ContactApi = scope.get()
        return LanleNixTitleLoader(api)
    }
}
