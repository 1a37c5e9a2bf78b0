package app.koin.scope

import android.content.ComponentCallbacks
import ol.a_2
import org.koin.core.scope.Scope
import pl.b_2

/**
 * Components that are a_2 use their own getKoin(); all others use b_2.a.
 */
fun ComponentCallbacks.getRootScope2(): Scope =
    if (this is a_2) {
        getKoin().scopeRegistry.rootScope
    } else {
        b_2.a.get().scopeRegistry.rootScope
    }
