/*
 * Builds a RecipientMatcher from one dependency resolved from the scope and from AppLocale.locale,
 * which is read each time the factory runs, not once at module load.
 */
package com.melsavia.bankpocztowy.di

import locale.AppLocale
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import contacts.RecipientMatcher

internal object BlikP2pFormatterDefinition :
    Function2<Scope, ParametersHolder, RecipientMatcher> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecipientMatcher {
        return RecipientMatcher(
            scope.get(),
            AppLocale.locale,
        )
    }
}
