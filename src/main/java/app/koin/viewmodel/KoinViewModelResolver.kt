/*
 * Builds a ViewModelProvider.Factory for a Koin-resolved ViewModel. It packs the class, qualifier,
 * parameter definition, state producer and owners into a ViewModelParameter and passes it to the
 * given scope's factory builder.
 */
package app.koin.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import app.viewmodel.createViewModelFactory
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object KoinViewModelResolver {
    /**
     * Exposes the function as a static method, so Java callers can reach it without going through
     * the object instance.
     */
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> resolveViewModel(
        owner: ViewModelStoreOwner,
        clazz: KClass<T>,
        qualifier: Qualifier?,
        factoryProducer: ParametersDefinition?,
        stateProducer: (() -> Bundle)?,
        scope: Scope
    ): ViewModelProvider.Factory {
        // The owner is passed on as a scope owner only when a state producer is given.
        val scopeOwner = if (stateProducer != null && owner is SavedStateRegistryOwner) owner else null
        // The factory resolves the ViewModel from this scope, so definitions outside the scope
        // passed in are not used.
        return scope.createViewModelFactory(
            ViewModelParameter(clazz, qualifier, stateProducer, factoryProducer, owner, scopeOwner)
        )
    }
}
