/*
 * Builds a fresh ArchiveClient on each call, its one constructor argument resolved by type from
 * the scope.
 */
package com.melsavia.bankpocztowy.di

import archive.ArchiveClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArchiveClientFactory : (Scope, ParametersHolder) -> ArchiveClient {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ArchiveClient = scope.run {
        ArchiveClient(get())
    }
}
