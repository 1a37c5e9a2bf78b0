package app.view.listeners

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

private val listenersTagKey = TagIds.listenersTagKey
private val flagTagKey = TagIds.flagTagKey

/**
 * Register [listener] to be notified when subtree of this [View] is disposed.
 */
public fun View.addDetachListener(listener: DetachListener): Unit {
    getOrCreateListeners().addListener(listener)
}

/**
 * Walks through this [View] subtree including itself and
 * notifies any [DetachListener]s about disposal.
 */
public fun View.disposeSubtree(): Unit {
    // allViews includes this view itself, so its own listeners are notified along with every
    // descendant.
    for (childView in allViews) {
        childView.getOrCreateListeners().notifyDetached()
    }
}

/**
 * Walks through children and notifies any [DetachListener]s about disposal.
 */
public fun ViewGroup.disposeChildren(): Unit {
    // Only direct children are visited; this view's own listeners and deeper descendants are not
    // notified.
    for (childView in children) {
        childView.getOrCreateListeners().notifyDetached()
    }
}

/**
 * Reading also creates and stores an empty holder under listenersTagKey, so each view keeps one
 * holder for good.
 */
private fun View.getOrCreateListeners(): DetachListenerHolder =
    getTag(listenersTagKey) as DetachListenerHolder? ?: DetachListenerHolder().also {
        setTag(listenersTagKey, it)
    }

/**
 * Does view have a flag set to true?
 */
public fun View.isFlagged(): Boolean =
    getTag(flagTagKey) as? Boolean ?: false

/**
 * Does any ancestor view have the flag set to true?
 */
public fun View.hasFlaggedParent(): Boolean =
    ancestors.any { it is View && it.isFlagged() }

public fun View.removeDetachListener(listener: DetachListener): Unit {
    getOrCreateListeners().removeListener(listener)
}

public fun View.setFlag(newFlagValue: Boolean): Unit =
    setTag(flagTagKey, newFlagValue)
