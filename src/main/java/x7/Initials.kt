package x7

/** Text helpers. */
object Initials {
    /** The upper-case first letters of the first [count] words of [text] (an avatar's initials). */
    fun of(text: String?, count: Int): String =
        text.orEmpty().split(' ', '\t', '\n').filter { it.isNotBlank() }.take(count)
            .joinToString("") { it.first().uppercase() }
}
