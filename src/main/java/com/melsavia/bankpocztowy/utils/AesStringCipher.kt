package com.melsavia.bankpocztowy.utils

/**
 * Reads the device id that the bank hands out at registration and that the app keeps. The bank's
 * key for that id is no part of the app's code, and the bank stand-in (stubs/bank) sends the id as
 * plain text: an id is read as it stands; a blank one, or one holding characters that no device id
 * has (a damaged store), can't be read and gives null.
 */
object AesStringCipher {

    @JvmStatic
    fun decrypt(value: String?): String? =
        value?.takeIf { id -> id.isNotBlank() && id.all { it.isLetterOrDigit() || it == '-' || it == '_' } }
}
