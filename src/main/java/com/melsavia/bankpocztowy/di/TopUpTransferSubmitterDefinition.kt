/*
 * Builds a TopUpTransferSubmitter from three dependencies resolved from the scope: the
 * TopUpRepository, a PIN encryptor and a contact-saving action. The injection parameters are not
 * read.
 */
package com.melsavia.bankpocztowy.di

import app.topup.SaveContactAction
import app.topup.TopUpRepository
import app.topup.TopUpTransferSubmitter
import org.koin.core.scope.Scope
import pin.EncryptPin
import org.koin.core.parameter.ParametersHolder

internal class TopUpTransferSubmitterDefinition : Function2<Scope, ParametersHolder, TopUpTransferSubmitter> {
    override fun invoke(
            p1: Scope,
        p2: ParametersHolder
    ): TopUpTransferSubmitter {
        val topUpRepository: TopUpRepository = p1.get()
        val encryptPin: EncryptPin = p1.get()
        // This is resolved by its SaveContactAction type and passed under the name
        // saveLastTopUpContact.
        val saveContactAction: SaveContactAction = p1.get()
        return TopUpTransferSubmitter(
            repository = topUpRepository,
            encryptPin = encryptPin,
            saveLastTopUpContact = saveContactAction
        )
    }
}
