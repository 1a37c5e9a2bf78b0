package app.koin.scope

import android.content.ComponentCallbacks
import org.koin.core.component.KoinComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import org.koin.core.context.GlobalContext

/**
 * Components that are KoinComponent use their own getKoin(); all others use GlobalContext.get().
 */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getRootScope2(): Scope =
    if (this is KoinComponent) {
        getKoin().scopeRegistry.rootScope
    } else {
        GlobalContext.get().scopeRegistry.rootScope
    }
