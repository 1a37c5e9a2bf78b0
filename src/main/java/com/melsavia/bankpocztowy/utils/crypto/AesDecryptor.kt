/*
 * Decrypts AES data with a fixed key and transformation, taking the IV on each call; decryptString
 * Base64-decodes the ciphertext and IV, runs decrypt and reads the plaintext back as text.
 */
package com.melsavia.bankpocztowy.utils.crypto

import android.util.Base64
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class AesDecryptor(private val key: SecretKey,
                   private val schema: String) {

    private fun toIvSpec(bs: ByteArray): IvParameterSpec {
        return IvParameterSpec(bs)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * A new Cipher is obtained and initialised on every call, so no cipher state carries over
     * between calls; a wrong key or IV length, or GCM data whose tag does not match, surfaces as
     * one of the declared exceptions.
     */
    fun decrypt(bytes: ByteArray, iv: ByteArray): ByteArray {
        return with(Cipher.getInstance(schema)) {
            init(Cipher.DECRYPT_MODE, key, toIvSpec(iv))
            doFinal(bytes)
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptString(ciphertext: String, ivtxt: String): String {
        val bytes = Base64.decode(ciphertext, Base64.DEFAULT)
        val iv = Base64.decode(ivtxt, Base64.DEFAULT)

        // Kotlin's String(ByteArray) decodes as UTF-8; malformed Base64 above throws
        // IllegalArgumentException before any decryption runs.
        return String(decrypt(bytes, iv))
    }
}
