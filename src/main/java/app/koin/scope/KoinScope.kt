package app.koin.scope

import android.content.ComponentCallbacks
import org.koin.core.component.KoinComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import org.koin.core.context.GlobalContext as b_2

/**
 * Components that are KoinComponent use their own getKoin(); all others use b_2.get().
 */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getRootScope2(): Scope =
    if (this is KoinComponent) {
        getKoin().scopeRegistry.rootScope
    } else {
        b_2.get().scopeRegistry.rootScope
    }
