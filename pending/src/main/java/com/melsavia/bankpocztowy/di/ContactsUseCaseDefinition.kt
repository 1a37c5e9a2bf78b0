package com.melsavia.bankpocztowy.di

import blik.BlikP2pContactsSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recipients.ContactsUseCase

internal object ContactsUseCaseDefinition :
    Function2<Scope, ParametersHolder, ContactsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContactsUseCase {
        // Looked up by the implementation class, passed on as the constructor's type
        return ContactsUseCase(
            scope.get(BlikP2pContactsSource::class),
        )
    }
}
