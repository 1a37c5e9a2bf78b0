/*
 * Builds the DictionaryApi service from the unqualified Retrofit in the Koin scope, as a function
 * object usable directly as a Koin definition.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.dictionary.DictionaryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object DictionaryApiFactory : (Scope, ParametersHolder) -> DictionaryApi {
    override fun invoke(scope: Scope, holder: ParametersHolder): DictionaryApi {
        return scope.get<Retrofit>().create(DictionaryApi::class.java)
    }
}
