/*
 * Builds an RSA session Encryptor with a public key and algorithm fixed when the definition is
 * created, plus one scoped dependency.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.utils.crypto.RsaSessionEncryptor
import java.security.PublicKey
import org.koin.core.scope.Scope
import pin.Encryptor
import org.koin.core.parameter.ParametersHolder

internal class RsaEncryptorDefinition(
    private val publicKey: PublicKey,
    private val algorithm: String
) : (Scope, ParametersHolder) -> Encryptor {
    /**
     * Runs on each resolution, producing a new RsaSessionEncryptor with the same key and
     * algorithm.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Encryptor =
        RsaSessionEncryptor(
            scope.get(),
            publicKey,
            algorithm
        )
}
