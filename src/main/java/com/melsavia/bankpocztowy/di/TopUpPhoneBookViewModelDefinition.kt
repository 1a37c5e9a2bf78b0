/*
 * Assembles a TopUpPhoneBookViewModel for Koin from two sources: four collaborators are resolved
 * by type from the scope, and the TopUpViewModel must arrive in the call's parameters. Named
 * arguments route the by-name provider to fetchContacts and the latest-contacts provider to
 * fetchLastTopUpContacts.
 */
package com.melsavia.bankpocztowy.di

import app.topup.ContactsByNameProvider
import app.topup.ContactsProvider
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import com.melsavia.bankpocztowy.transfers.topup.phonebook.TopUpPhoneBookViewModel
import com.melsavia.bankpocztowy.transfers.topup.phonebook.ViewElementsFactory
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class TopUpPhoneBookViewModelDefinition :
    Function2<Scope, ParametersHolder, TopUpPhoneBookViewModel> {
    override fun invoke(
            p1: Scope,
        p2: ParametersHolder
    ): TopUpPhoneBookViewModel {
        val contactsByNameProvider: ContactsByNameProvider = p1.get()
        val contactsProvider: ContactsProvider = p1.get()
        val viewElementsFactory: ViewElementsFactory = p1.get()
        val dictionaryService: DictionaryService = p1.get()
        // This comes from the injection parameters, not the scope, so the caller must pass its
        // TopUpViewModel. This view model then receives the instance the caller holds rather than
        // one Koin creates.
        val topUpViewModel: TopUpViewModel = p2.get()
        return TopUpPhoneBookViewModel(
            fetchContacts = contactsByNameProvider,
            fetchLastTopUpContacts = contactsProvider,
            viewElementsFactory = viewElementsFactory,
            dictionary = dictionaryService,
            sharedViewModel = topUpViewModel
        )
    }
}
