/*
 * Exposes gesture type codes from GestureTypes as companion values, plus identity and equality
 * helpers exposed as Java static methods.
 */
package app.gesture

abstract class Gestures {

    companion object {
        val longPress: Int
            get() = GestureTypes.longPress
        val textHandleMove: Int
            get() = GestureTypes.textHandleMove

        @JvmStatic
        fun idetity(number: Int): Int {
            return number
        }

        @JvmStatic
        fun isSame(a: Int, b: Int): Boolean {
            return a == b
        }
    }
}
