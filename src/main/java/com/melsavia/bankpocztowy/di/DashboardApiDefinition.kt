/*
 * Creates the DashboardApi service from the Retrofit instance in the Koin scope; the object is
 * internal, so it is visible only inside this Kotlin module.
 */
package com.melsavia.bankpocztowy.di

import app.dashboard.DashboardApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DashboardApiDefinition {

    @JvmStatic
    fun createApiService(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): DashboardApi {
        val retrofit: Retrofit = scope.get()
        return retrofit.create(DashboardApi::class.java)
    }
}
