package utils

/**
 * A timeout the bank gives in seconds, as a Long; a missing one is 0.
 */
fun Int?.toSeconds(): Long = (this ?: 0).toLong()
