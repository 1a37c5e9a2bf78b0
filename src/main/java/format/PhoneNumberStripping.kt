package format

private val PHONE_NUMBER = Regex("""\+?\d[\d -]{7,}\d""")

/** This text without the phone numbers in it: the shortened top-up regulation shows none. */
fun String.stripPhoneNumber(): String = replace(PHONE_NUMBER, "").trim()
