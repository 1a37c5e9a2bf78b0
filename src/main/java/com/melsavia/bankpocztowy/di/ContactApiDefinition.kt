/*
 * Turns the Retrofit instance resolved from the Koin scope into a ContactApi implementation
 * through Retrofit.create; the parameters are unused.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.scope.Scope
import retrofit2.Retrofit
import app.api.contact.ContactApi

object ContactApiDefinition {

    @JvmStatic
    fun createApiService(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ContactApi {
        val retrofit: Retrofit = scope.get()
        return retrofit.create(ContactApi::class.java)
    }
}
