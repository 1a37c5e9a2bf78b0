/*
 * Creates a fresh 128-bit AES key from a lazily built, shared KeyGenerator and pairs it with an
 * AesDecryptor that uses the caller's Cipher transformation.
 */
package com.melsavia.bankpocztowy.utils.crypto

import java.security.SecureRandom
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class AesCryptoFactory(
    private val keyMag: SchemaProvider
) {
    private val secureRandom: SecureRandom by lazy { SecureRandom() }

    private val keyGenerator: KeyGenerator by lazy {
        KeyGenerator.getInstance("AES")
            .also { it.init(128) }
    }


    /**
     * The schema is not checked here, so a bad transformation fails only when the decryptor calls
     * Cipher.getInstance.
     */
    fun generateKeyAndCipher(schema: String): Pair<SecretKey, AesDecryptor>  {
        val key = keyGenerator.generateKey()
        return key to AesDecryptor(key, schema)
    }

}
