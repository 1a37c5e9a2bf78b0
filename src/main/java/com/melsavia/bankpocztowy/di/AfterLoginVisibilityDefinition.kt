package com.melsavia.bankpocztowy.di

import org.koin.core.scope.Scope
import com.melsavia.bankpocztowy.view.AfterLoginVisibility

object AfterLoginVisibilityDefinition {

    @JvmStatic
    fun createNavigator(scope: Scope, parameters: tl.a_2): AfterLoginVisibility {
        return AfterLoginVisibility()
    }
}
