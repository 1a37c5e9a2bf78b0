/*
 * Returns a new ContactSectionBuilder with no dependencies; because it is registered as a factory,
 * each lookup gets its own instance and no state carries over between requesters.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.transfer.blik.p2p.book.ContactSectionBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhoneBookCacheDefinition :
    Function2<Scope, ParametersHolder, ContactSectionBuilder> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ContactSectionBuilder {
        return ContactSectionBuilder()
    }
}
