/*
 * Provides PhoneBookRepository as an AndroidContactsRepository backed by the application's
 * ContentResolver. androidContext() requires that Koin was started with an Android context;
 * without one, resolution throws.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.data.contacts.AndroidContactsRepository
import contacts.PhoneBookRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactsRepositoryDefinition :
    Function2<Scope, ParametersHolder, PhoneBookRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PhoneBookRepository {
        return AndroidContactsRepository(
            scope.androidContext().contentResolver,
        )
    }
}
