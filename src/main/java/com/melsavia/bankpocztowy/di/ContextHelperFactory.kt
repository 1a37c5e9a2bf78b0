/*
 * Builds a ContextHelper around the Context that Koin was started with.
 */
package com.melsavia.bankpocztowy.di

import contact.ContextHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextHelperFactory : Function2<Scope, ParametersHolder, ContextHelper> {

    override fun invoke(p1: Scope, p2: ParametersHolder): ContextHelper {
        return createContextHelper(p1, p2)
    }

    fun createContextHelper(factory: Scope, params: ParametersHolder): ContextHelper {
        // androidContext() throws when Koin was started without an Android context, so this
        // definition depends on that setup step.
        return ContextHelper(factory.androidContext())
    }
}
