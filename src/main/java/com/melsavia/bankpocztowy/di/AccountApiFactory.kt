/*
 * Makes a FileDownloadApi proxy from the scope's Retrofit, so its calls use that Retrofit's base
 * URL, converters and client.
 */
package com.melsavia.bankpocztowy.di

import network.files.FileDownloadApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AccountApiFactory : (Scope, ParametersHolder) -> FileDownloadApi {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): FileDownloadApi = scope.run {
        get<Retrofit>().create(FileDownloadApi::class.java)
    }
}
