/*
 * Binds DictionaryService to a DictionaryManager, so anyone resolving the interface gets that
 * manager built with one scoped dependency.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.dictionary.DictionaryManager
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val DictionaryServiceDefinition: (Scope, ParametersHolder) -> DictionaryService = { scope, params ->
    DictionaryManager(scope.get())
}
