package textutils

import text.initials

/**
 * The text drawn in a name's avatar: the initials of its first two words.
 */
fun String.toAvatarText(): String = initials(2)
