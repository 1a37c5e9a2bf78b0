@file:JvmName("StringExtensionsKt")

package com.melsavia.bankpocztowy.extensions

import android.text.Editable
import java.security.MessageDigest
import java.util.Locale

private val postalCodeRegex = Regex("\\d{2}-\\d{3}")

private val containsDigitRegex = Regex(".*\\d.*")

/**
 * Only the first character changes, title-cased with the default locale; null stays null and empty
 * stays empty.
 */
fun String?.capitalize() :String? {
    return this?.let {
        if (it.isNotEmpty()) {
            StringBuilder()
                .append(if (it[0].isLowerCase()) it[0].titlecase(
                    Locale.getDefault()) else it[0].toString())
                .append(it.substring(1))
                .toString()
        } else {
            it
        }
    }
}

/**
 * Counts non-overlapping matches, so "aaaa" with "aa" gives 2; an empty receiver or a null or
 * empty pattern gives 0.
 */
fun CharSequence.countOccurrences(pattern: String?): Int {
    var result = 0
    if (isEmpty()) return result
    if (pattern == null) return result
    if (pattern.isEmpty()) return result
    var index = 0
    while (true) {
        index = indexOf(string = pattern, startIndex = index)
        if (index == -1)
            return result

        result++
        index += pattern.length
    }
}

fun String?.isNullOrBlank(): Boolean {
    return this == null || isBlank()
}

fun String?.orDefault(replaceWith: String = ""): String {
    return this ?: replaceWith
}

fun String?.orEmpty(): String {
    return this.orDefault()
}

/**
 * toByteArray encodes as UTF-8 before hashing.
 */
private infix fun String.hash(algorithm: String): ByteArray {
    val inputBytes = toByteArray()
    val digest = MessageDigest.getInstance(algorithm)
    digest.update(inputBytes, 0, inputBytes.size)
    return digest.digest()
}

/**
 * A null Editable is checked as the text "null", which has no digit.
 */
fun Editable?.containsDigit() = toString().containsDigit()

fun String.containsDigit(): Boolean {
    return containsDigitRegex.containsMatchIn(this)
}

fun Editable?.isValidNip(): Boolean = toString().isValidNip()

/*
    1.  Przypisujemy NIP do zmiennej NIP10cyfr
    2.  Tworzymy zmienną, w której zapisujemy, jakimi wagami mają być poszczególne cyfry:
         wagaNipLacznie = [6,5,7,2,3,4,5,6,7];
    3.  Tworzymy zmienną, w której będziemy zapisywali rezultat reszty z dzielenia przez 11 (do kolejnym etapie):
         resztaZDzielenia = 0;
    4.  Tworzymy zmienną, w której będziemy zapisywali pomnożoną cyfrę przez jej wagę:
         iloczyn = 0;
    5.  Dokonujemy pętli od i = 1 do i = 9, żeby każdą cyfrę przemnożyć przez jej wagę.
    6.  W każdym obrocie pętli dodajemy iloczyn do wartości z resztaZDzielenia (na zasadzie resztaZDzielenia = resztaZDzielenia + iloczyn;).
         W ten sposób nasza zmienna będzie zliczała wszystkie iloczyny.
         W zmiennej iloczyn będą się zmieniać nasze przemnożone wartości, chodzi o to, żeby dodać do wyniku wszystkie mnożenia.
    7.  Następnie dzielimy przez 11 wynik zapisany w zmiennej resztaZDzielenia. wynikModulo11 = resztaZDzielenia % 11;
    8.  Z powyższego dzielenia pobessmy wartość i porównujemy ją z wartością z nipu (pamiętaj, żeby pobrać ją z domniemanej wartości z cyfą kontrolną). if (wynikModulo11 == cyfraKontrolna)
         Jeśli wynik jest równy, to wynik jest poprawny.
 */
fun String.isValidNip(): Boolean {
    // Anything but exactly ten characters is rejected before any parsing.
    if (length != 10) {
        return false
    }

    val nipWeightsLength = 9

    val nipWeights = intArrayOf(6, 5, 7, 2, 3, 4, 5, 6, 7)
    var rest = 0

    try {
        for (i in 0..<nipWeightsLength) {
            // Each one-character substring must parse as a digit; anything else throws and ends in
            // false.
            var accountNumberOnIndex = substring(i, i + 1)
            rest += accountNumberOnIndex.toInt() * nipWeights[i]
        }

        // A weighted sum of 118 leaves 8, so the tenth digit must be 8; a remainder of 10 never
        // matches any digit.
        rest %= 11
        val checksumOnIndexNine: String = substring(nipWeightsLength, nipWeightsLength + 1)

        return rest == checksumOnIndexNine.toInt()
    } catch (ex: NumberFormatException) {

    }

    return false
}

fun Editable?.isPostalCode(): Boolean = toString().isPostalCode()

fun String.isPostalCode(): Boolean {
    // The whole text must match, so "123-4567" and text around a code do not pass.
    return postalCodeRegex.matches(this)
}

fun String?.truncate(length: Int): String? {
    return when {
        this == null -> null
        (length < 0) -> ""
        (length < this.length) -> this.substring(0, length)
        else -> this
    }
}

fun String?.isNotNullOrBlank(): Boolean = this != null && isNotBlank()

fun String?.isNotEmpty(): Boolean = !this.isNullOrEmpty()

fun String.sha256Hex(): String {
    val result = StringBuffer()
    val bytes = hash("SHA-256")
    bytes.forEach {
        // Adding 0x100 and dropping the first char keeps two digits, e.g. 0x0a gives "10a" then
        // "0a".
        result.append(Integer.toString((it.toInt() and 0xff) + 0x100, 16).substring(1))
    }
    return result.toString()
}

fun String.sha512Chars(): CharArray {
    val bytes = hash("SHA-512")
    return bytes.toHexChars()
}
