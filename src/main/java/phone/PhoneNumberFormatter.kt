package phone

/**
 * Phone numbers as the phone transfers (top-up, BLIK P2P) and their history rows show and send
 * them. A number keeps its country code with a plus ("+48600100200"); nine digits without one are a
 * Polish number. Text that is no phone number (it holds letters) is returned as it is.
 */
object PhoneNumberFormatter {

    private const val DEFAULT_COUNTRY_CODE = "48"
    private const val NATIONAL_LENGTH = 9

    @JvmStatic
    fun format(number: String): String {
        val digits = number.filter(Char::isDigit)
        if (digits.isEmpty() || number.any(Char::isLetter)) return number
        val trimmed = number.trim()
        return when {
            trimmed.startsWith("+") -> "+$digits"
            trimmed.startsWith("00") -> "+" + digits.drop(2)
            digits.length == NATIONAL_LENGTH -> "+$DEFAULT_COUNTRY_CODE$digits"
            else -> "+$digits"
        }
    }

    /** "+48 600 100 200", or "600 100 200" for a number without its country code. */
    @JvmStatic
    fun formatForDisplay(number: String): String {
        val digits = number.filter(Char::isDigit)
        if (digits.isEmpty() || number.any(Char::isLetter)) return number
        val national = digits.takeLast(NATIONAL_LENGTH).chunked(3).joinToString(" ")
        val country = digits.dropLast(NATIONAL_LENGTH)
        return if (number.trim().startsWith("+") && country.isNotEmpty()) "+$country $national" else national
    }
}

/** One form for each number ("600 100 200" and "+48600100200" give the same), to compare two numbers. */
fun String.normalizeNumber(): String = PhoneNumberFormatter.format(this)

fun String.formatNumber(): String = PhoneNumberFormatter.format(this)

fun String.formatNumberForDisplay(): String = PhoneNumberFormatter.formatForDisplay(this)

fun String.formatPhoneNumber(): String = formatNumber().formatNumberForDisplay()
