/*
 * Builds a ViolationFormatter from two scoped dependencies, each resolved by the type Kotlin
 * infers for its constructor position.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.dictionary.ViolationFormatter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val ViolationFormatterDefinition: (Scope, ParametersHolder) -> ViolationFormatter = { scope, params ->
    ViolationFormatter(
        scope.get(),
        scope.get()
    )
}
