package app.koin.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelFactories
import app.viewmodel.ViewModelParameters
import org.koin.core.scope.Scope
import owner.ScopeOwner
import qualifier.Qualifier
import types.TypeKey

object KoinViewModelResolver {
    /**
     * Exposed as a static method so Java callers can use it without the object instance.
     */
    @JvmStatic
    fun resolveViewModel(
        owner: ViewModelStoreOwner,
        clazz: TypeKey,
        qualifier: Qualifier?,
        factoryProducer: (() -> Any?)?,
        stateProducer: (() -> Any?)?,
        scope: Scope
    ): ViewModelProvider.Factory {
        // The owner is passed on as a scope owner only when a state producer is given.
        val scopeOwner = if (stateProducer != null && owner is ScopeOwner) owner else null
        // A new factory is built on every call, carrying the owner both as store owner and, when
        // applicable, as scope owner.
        return ViewModelFactories.createViewModelFactory(
            scope,
            ViewModelParameters(clazz, qualifier, stateProducer, factoryProducer, owner, scopeOwner)
        )
    }
}
