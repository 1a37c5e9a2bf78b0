/*
 * Creates PhoneBookPermissionViewModel with one dependency resolved from the scope by type; as a
 * viewModel definition, it keeps one instance per owning ViewModelStore.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.phonebook.permission.PhoneBookPermissionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhoneBookPermissionViewModelDefinition :
    Function2<Scope, ParametersHolder, PhoneBookPermissionViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PhoneBookPermissionViewModel {
        return PhoneBookPermissionViewModel(
            scope.get(),
        )
    }
}
