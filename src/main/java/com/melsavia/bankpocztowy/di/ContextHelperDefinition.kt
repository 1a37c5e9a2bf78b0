package com.melsavia.bankpocztowy.di

import org.koin.core.scope.Scope
import contact.ContextHelper

object ContextHelperDefinition {

    @JvmStatic
    fun createContextHelper(scope: Scope, parameters: tl.a_2): ContextHelper {
        return ContextHelper()
    }
}
