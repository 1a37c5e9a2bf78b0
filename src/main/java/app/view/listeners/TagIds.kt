package app.view.listeners

import pl.envelobank.aplikacja.R

/**
 * View tag keys under which ViewListeners keeps a view's detach listeners and its flag.
 */
internal object TagIds {
    val listenersTagKey: Int = R.id.detach_listeners_tag
    val flagTagKey: Int = R.id.detach_flag_tag
}
