/*
 * Delegates ContextHelper creation to ContextHelperFactory, forwarding the same Koin scope and
 * parameters untouched.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.scope.Scope
import contact.ContextHelper

object ContextHelperDefinition {

    @JvmStatic
    fun createContextHelper(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ContextHelper {
        return ContextHelperFactory.createContextHelper(scope, parameters)
    }
}
