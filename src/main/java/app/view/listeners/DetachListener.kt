package app.view.listeners

/**
 * Notified when the view it is registered on is disposed.
 */
fun interface DetachListener {
    fun onDetached()
}
