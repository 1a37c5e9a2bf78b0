/*
 * Builds a new AfterLoginVisibility with no arguments; both the Koin scope and the parameters
 * holder go unused.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.scope.Scope
import com.melsavia.bankpocztowy.view.AfterLoginVisibility

object AfterLoginVisibilityDefinition {

    @JvmStatic
    fun createNavigator(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AfterLoginVisibility {
        return AfterLoginVisibility()
    }
}
