package app.input

/**
 * Type of a key event: unknown, key up or key down.
 */
@JvmInline
value class KeyEventTypes(private val value: Int) {

    /**
     * Two instances compare equal whenever their integers match, because value classes compare by
     * value.
     */
    companion object {
        val Unknown: KeyEventTypes = KeyEventTypes(0)
        val KeyUp: KeyEventTypes = KeyEventTypes(1)
        val KeyDown: KeyEventTypes = KeyEventTypes(2)
    }
}
