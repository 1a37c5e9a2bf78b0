package app.koin.scope

import android.content.ComponentCallbacks
import org.koin.core.component.KoinComponent as a_2
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import org.koin.core.context.GlobalContext as b_2

/**
 * Components that are a_2 use their own getKoin(); all others use b_2.get().
 */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getRootScope2(): Scope =
    if (this is a_2) {
        getKoin().scopeRegistry.rootScope
    } else {
        b_2.get().scopeRegistry.rootScope
    }
