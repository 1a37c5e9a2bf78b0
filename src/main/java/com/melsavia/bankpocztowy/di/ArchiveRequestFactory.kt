/*
 * Creates an ArchiveRequest from one dependency resolved from the scope; the parameters holder
 * goes unused, so callers' parameters have no effect.
 */
package com.melsavia.bankpocztowy.di

import archive.ArchiveRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArchiveRequestFactory : (Scope, ParametersHolder) -> ArchiveRequest {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ArchiveRequest = scope.run {
        ArchiveRequest(get())
    }
}
