/*
 * Zero-fill helpers for byte and char arrays, plus lowercase hex encoding of bytes.
 */
@file:JvmName("HexExtensionsKt")

package com.melsavia.bankpocztowy.extensions

fun ByteArray.fillWithZeros() = fill(0)

fun CharArray.fillWithZeros() = fill('\u0000')

private val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

fun ByteArray.toHexChars(): CharArray {
    val hexChars = CharArray(size * 2)
    for (index in this.indices) {
        val byteValue = this[index].toInt()
        // Masking with 0x0F drops the sign extension, so the byte -1 gives the characters 'f' and
        // 'f'.
        hexChars[index * 2] = hexDigits[(byteValue shr 4) and 0x0F]
        hexChars[index * 2 + 1] = hexDigits[byteValue and 0x0F]
    }
    return hexChars
}
