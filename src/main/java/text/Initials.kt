package text

/**
 * The upper-case first letters of the first [count] words; no text gives an empty string.
 */
fun String?.initials(count: Int): String =
    orEmpty().split(' ').filter { it.isNotBlank() }.take(count)
        .joinToString("") { it.first().uppercase() }
