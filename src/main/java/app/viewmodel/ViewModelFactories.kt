/*
 * Builds the ViewModelProvider.Factory used to create a ViewModel within this Koin scope. It picks
 * one of two factories depending on which parameters are present.
 */
package app.viewmodel

import androidx.lifecycle.StateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
fun <T : ViewModel> Scope.createViewModelFactory(viewModelParameters: ViewModelParameter<T>): ViewModelProvider.Factory {
    // The state-aware factory needs both registryOwner and state; if either is null, DefaultViewModelFactory is used.
    return if (viewModelParameters.registryOwner != null && viewModelParameters.state != null) {
        // Both branches hand this scope and the same parameters to the chosen factory.
        StateViewModelFactory(this, viewModelParameters)
    } else {
        DefaultViewModelFactory(this, viewModelParameters)
    }
}
