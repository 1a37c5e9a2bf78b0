package x7

/** Time helpers. */
object TimeLeft {
    /** Whole seconds in [millis] (a time left); 0 once it has run out. */
    fun inSeconds(millis: Long): Int = (millis.coerceAtLeast(0L) / 1000L).toInt()
}
