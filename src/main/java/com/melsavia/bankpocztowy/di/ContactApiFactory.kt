/*
 * Produces ContactApi as a Retrofit-generated proxy for the interface, taking the Retrofit
 * instance from the Koin scope, which must already have one bound.
 */
package com.melsavia.bankpocztowy.di

import app.api.contact.ContactApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ContactApiFactory : Function2<Scope, ParametersHolder, ContactApi> {

    override fun invoke(p1: Scope, p2: ParametersHolder): ContactApi {
        return createApiService(p1, p2)
    }

    fun createApiService(factory: Scope, params: ParametersHolder): ContactApi {
        return factory.get<Retrofit>().create(ContactApi::class.java)
    }
}
