/*
 * Holds a platform KeyEvent in a value class; toString shows the wrapped event.
 */
package app.input

import android.view.KeyEvent

/**
 * Wraps a platform [KeyEvent].
 */
@JvmInline
value class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
