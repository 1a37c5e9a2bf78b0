/*
 * Builds a RequestsBadgeUseCase from a CacheReader and a CustomerRequestsDataSource, both looked
 * up in the Koin scope. The factory sits in a companion object, and @JvmStatic exposes it to Java
 * as a static method.
 */
package com.melsavia.bankpocztowy.di

import app.cache.CacheReader
import app.cache.CustomerRequestsDataSource
import org.koin.core.scope.Scope
import requests.RequestsBadgeUseCase

internal class DashboardLoaderDefinition {
    companion object {

        @JvmStatic
        fun createDashboardLoader(
            scope: Scope,
            parameters: org.koin.core.parameter.ParametersHolder
        ): RequestsBadgeUseCase {

            val requestsCacheResolver: CacheReader = scope.get()
            val customerRequestsDataSource: CustomerRequestsDataSource = scope.get()

            return RequestsBadgeUseCase(requestsCacheResolver, customerRequestsDataSource)
        }
    }
}
