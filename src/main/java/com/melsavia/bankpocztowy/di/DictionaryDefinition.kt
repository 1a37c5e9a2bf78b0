/*
 * Builds the Dictionary for Koin from one dependency resolved in the scope; parameters are unused.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.dictionary.Dictionary
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val DictionaryDefinition: (Scope, ParametersHolder) -> Dictionary = { scope, params ->
    Dictionary(
        scope.get()
    )
}
