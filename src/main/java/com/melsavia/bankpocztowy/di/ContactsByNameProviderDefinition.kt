/*
 * Builds a ContactsByNameProvider from the phone book repository resolved by type in the Koin
 * scope.
 */
package com.melsavia.bankpocztowy.di

import app.topup.ContactsByNameProvider
import contacts.PhoneBookRepository
import locale.AppLocale
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class ContactsByNameProviderDefinition : Function2<Scope, ParametersHolder, ContactsByNameProvider> {
    override fun invoke(
            p1: Scope,
        p2: ParametersHolder
    ): ContactsByNameProvider {
        val phoneBookRepository: PhoneBookRepository = p1.get()
        // AppLocale.locale is read when this runs, so each provider keeps the locale that was
        // current when it was created.
        return ContactsByNameProvider(
            repository = phoneBookRepository,
            locale = AppLocale.locale
        )
    }
}
