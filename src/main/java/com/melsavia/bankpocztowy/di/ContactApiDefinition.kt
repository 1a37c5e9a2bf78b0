package com.melsavia.bankpocztowy.di

import org.koin.core.scope.Scope
import retrofit2.Retrofit
import app.api.contact.ContactApi

object ContactApiDefinition {

    @JvmStatic
    fun createApiService(scope: Scope, parameters: tl.a_2): ContactApi {
        // Koin throws if no Retrofit definition can be resolved from this scope.
        val retrofit: Retrofit = scope.get()
        return retrofit.create(ContactApi::class.java)
    }
}
