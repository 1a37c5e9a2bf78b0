/*
 * Encrypts bytes with an RSA public key supplied as Base64 X.509 text and returns the ciphertext
 * through toHexChars. encryptToString copies the input into a buffer, and encryptBuffer runs a new
 * Cipher over it into a 256-byte output, after which the copy is zeroed.
 */
package com.melsavia.bankpocztowy.utils.crypto

import android.util.Base64
import com.melsavia.bankpocztowy.extensions.fillWithZeros
import com.melsavia.bankpocztowy.extensions.toHexChars
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import timber.log.Timber

class RsaEncryptor(encryptedKey: String,
                   private val algorithm: String) {

    companion object {

        private fun parsePublicKey(s: String) = decodePublicKey(s)

        private fun decodePublicKey(s: String) : PublicKey {
            val bytes = Base64.decode(s, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(bytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(keySpec)
        }

        private const val BUFFER_SIZE = 256
    }

    /**
     * Parsed eagerly, so a malformed key fails when the object is created rather than on the first
     * encryption.
     */
    private val publicKey = parsePublicKey(encryptedKey)

    fun encryptBuffer(buffer: ByteBuffer): ByteArray  {
        val data = buffer.rewind()as ByteBuffer
        // 256 bytes holds the output of a 2048-bit RSA key; a larger modulus makes doFinal throw
        // ShortBufferException.
        val dst = ByteBuffer.allocate(BUFFER_SIZE)
        return Cipher.getInstance(algorithm)
            .run {
                init(Cipher.ENCRYPT_MODE, publicKey)
                doFinal(data, dst)
                dst.array()
            }
    }

    fun encryptToString(array: ByteArray): String {
        return try {
            with(ByteBuffer.allocate(array.size)) {
                put(array)
                val out = encryptBuffer(this)
                // Only the internal copy is wiped; the caller's array keeps its contents.
                if (hasArray()) array().fillWithZeros()
                String(out.toHexChars())
            }
        } catch (e: Throwable) {
            Timber.e(e); throw e
        }
    }

}
