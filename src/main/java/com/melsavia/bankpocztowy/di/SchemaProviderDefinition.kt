/*
 * Chooses a SchemaProvider implementation by Android version when Koin resolves it.
 */
package com.melsavia.bankpocztowy.di

import android.content.Context
import android.os.Build
import com.melsavia.bankpocztowy.utils.crypto.KeyStoreKeyMag
import com.melsavia.bankpocztowy.utils.crypto.MarshKeyMagLegacy
import com.melsavia.bankpocztowy.utils.crypto.SchemaProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val SchemaProviderDefinition: (Scope, ParametersHolder) -> SchemaProvider = { scope, params ->
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        KeyStoreKeyMag()
    } else {
        // Older devices get MarshKeyMagLegacy, which requires a Context from the scope.
        MarshKeyMagLegacy(
            scope.get<Context>()
        )
    }
}
