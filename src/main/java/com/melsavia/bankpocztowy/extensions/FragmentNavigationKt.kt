/*
 * Navigation helpers for fragments: build options that pop back to the previous back stack entry,
 * and navigate while swallowing any exception the controller throws.
 */
package com.melsavia.bankpocztowy.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

fun Fragment.popUpToPreviousOptions(destinationId: Int): NavOptions {
    val navOptions = NavOptions.Builder()
    // Falls back to destinationId when there is no previous entry; popUpTo is not inclusive, so
    // that destination stays on the stack.
    val previous = findNavController().previousBackStackEntry?.destination?.id
            ?: destinationId
    return navOptions
            .setPopUpTo(previous, false, false).build()
}

fun Fragment.navigateSafely(directions: NavDirections) {
    try {
        findNavController().navigate(directions)
    } catch (ex: java.lang.Exception) {
        // Ignored
    }
}
