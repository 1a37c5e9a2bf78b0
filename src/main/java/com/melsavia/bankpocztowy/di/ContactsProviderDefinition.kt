package com.melsavia.bankpocztowy.di

import app.topup.ContactsProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import topup.TopUpLatestContactsStorage

/**
 * Feeds the phone book view model; its only dependency is the latest-contacts storage, and p2 is
 * ignored.
 */
internal class ContactsProviderDefinition : Function2<Scope, ParametersHolder, ContactsProvider> {
    override fun invoke(
            p1: Scope,
        p2: ParametersHolder
    ): ContactsProvider {
        // Resolved by the storage's own type and handed over as the provider's contacts source
        val topUpLatestContactsStorage: TopUpLatestContactsStorage = p1.get()
        return ContactsProvider(
            repository = topUpLatestContactsStorage
        )
    }
}
