/*
 * Encrypts secret characters with an RSA public key after prefixing a salt, and returns the result
 * as text. encrypt salts with the current session id, while encryptForOrder hashes a
 * session-and-order salt behind a '#' marker. Every path ends in encryptBytes, which UTF-8 encodes
 * the chars, runs a new Cipher into 256 bytes and zeroes the encoded plaintext.
 */
package com.melsavia.bankpocztowy.utils.crypto

import com.melsavia.bankpocztowy.extensions.fillWithZeros
import com.melsavia.bankpocztowy.extensions.sha512Chars
import com.melsavia.bankpocztowy.extensions.toHexChars
import pin.Encryptor
import session.SessionManager
import session.currentIdWith
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.StandardCharsets
import java.security.PublicKey
import javax.crypto.Cipher
import timber.log.Timber

class RsaSessionEncryptor(private val session: SessionManager,
                          private val publicKey: PublicKey,
                          private val algorithm: String): Encryptor {

    companion object {

        private const val BUFFER_SIZE = 256

        private fun toText(chars: CharArray): String =
            String(chars)

    }

    override fun encrypt(text: CharArray): String {
        return encryptWithSalt(text, session.current.id)
    }

    override fun encryptWithSalt(text: CharArray, salt: String): String {
        return try {
            // The buffer is sized exactly, so salt "ab" with 4 chars gives 6; after both puts it
            // is full, and the rewind in encryptBytes exposes all of it.
            with(CharBuffer.allocate(salt.length + text.size)) {
                put(salt).put(text)
                val out = encryptBytes(this)
                if (hasArray()) array().fillWithZeros()
                toText(out.toHexChars())
            }
        } catch (e: Throwable) {
            Timber.e(e); throw e
        }
    }

    override fun encryptForOrder(text: CharArray, orderId: String): String {
        return encryptWithEncodedSalt(text, session.currentIdWith(orderId))
    }

    fun encryptBytes(buffer: CharBuffer): ByteArray  {
        val data = with(buffer.rewind()as CharBuffer) {
            // Encoding yields a separate byte buffer; rewinding it makes doFinal read from its
            // start up to the encoded length.
            StandardCharsets.UTF_8.encode(this).also { (it as Buffer).rewind() }
        }
        val dst = ByteBuffer.allocate(BUFFER_SIZE)
        return Cipher.getInstance(algorithm)
            .run {
                init(Cipher.ENCRYPT_MODE, publicKey)
                doFinal(data, dst)
                // Wipes the whole backing array of the encoded bytes, which can be longer than the
                // encoded data; the caller wipes the salted char copy.
                data.array().fillWithZeros()
                dst.array()
            }
    }

    fun encryptWithEncodedSalt(text: CharArray, salt: String): String{
        return try {
            val encryptedSalt = salt.sha512Chars()
            // One char for the '#' marker, then the hashed salt, then the text.
            with(CharBuffer.allocate(1 + encryptedSalt.size + text.size)) {
                put('#').put(encryptedSalt).put(text)
                val out = encryptBytes(this)
                if (hasArray()) array().fillWithZeros()
                toText(out.toHexChars())
            }
        } catch (e: Exception) {
            Timber.e(e); throw e
        }
    }

}
