/*
 * Builds PhoneBookViewModel from three scope beans and one caller-supplied parameter in third
 * position, so the requester must pass that value when it obtains the view model.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.transfer.blik.p2p.book.PhoneBookViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhoneBookViewModelDefinition :
    Function2<Scope, ParametersHolder, PhoneBookViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PhoneBookViewModel {
        return PhoneBookViewModel(
            scope.get(),
            scope.get(),
            parametersHolder.get(),
            scope.get(),
        )
    }
}
