/*
 * Keeps detach listeners in registration order and notifies them newest first.
 */
package app.view.listeners

/**
 * Holds the [DetachListener]s registered on a view.
 */
internal class DetachListenerHolder {
    private val list = mutableListOf<DetachListener>()
    fun addListener(listener: DetachListener) {
        list.add(listener)
    }

    fun notifyDetached() {
        // Walking indices backwards lets a listener remove itself without skipping others; an
        // empty list gives an empty range.
        for (index in (0..(list.lastIndex)).reversed()) {
            val listener = list[index]
            listener.onDetached()
        }
    }


    fun removeListener(listener: DetachListener) {
        list.remove(listener)
    }
}
