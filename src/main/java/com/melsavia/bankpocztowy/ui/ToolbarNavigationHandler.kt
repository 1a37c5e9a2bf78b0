/*
 * Connects a fragment's NavController to the hosting activity's toolbar and back handling. On each
 * destination change, the listener hides the toolbar up arrow at the graph's start destination and
 * installs an up action everywhere else. It also enables the back-press callback only away from
 * the start destination. The listener is removed when the fragment's view lifecycle is destroyed.
 * The host activity must be an AppCompatActivity and a ToolbarHost, or the casts throw.
 */
package com.melsavia.bankpocztowy.ui

import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

fun Fragment.setupToolbarNavigation(navController: NavController) {
    // The cast throws ClassCastException if the hosting activity is not an AppCompatActivity.
    val toolbarHost = requireActivity() as AppCompatActivity
    NavigationUI.setupActionBarWithNavController(toolbarHost, navController)
    setupToolbarNavigationOnDestinationChanged(navController)
}

/**
 * viewLifecycleOwner is read here, so this must be called while the fragment has a view, and both
 * the callback and the listener's cleanup are tied to that view.
 */
fun Fragment.setupToolbarNavigationOnDestinationChanged(navController: NavController) {
    /*
    Intercept back press and navigate up when enabled,
    which is for all destinations except start.
     */
    val callback = requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        false
    ) {
        navController.navigateUp()
    }
    val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
        val isStart = destination.id == navController.graph.startDestinationId
        requireActivity().let { activity ->
            activity as ToolbarHost
            if (isStart) {
                activity.hideNavigationUp()
            } else {
                activity.setToolbarNavigationUp {
                    // Call system back press when it has enabled callbacks, else navigate up
                    val backDispatcher = (activity as? ComponentActivity)?.onBackPressedDispatcher
                    // Off the start destination the callback above is enabled, so this usually
                    // dispatches to it and reaches navigateUp that way; navigateUp is called
                    // directly only when no enabled callback exists.
                    if (backDispatcher?.hasEnabledCallbacks() == true) {
                        backDispatcher.onBackPressed()
                    } else {
                        navController.navigateUp()
                    }
                }
            }
        }
        // At the start destination the callback is disabled, so back presses fall through to the
        // dispatcher's other handlers or the default behaviour.
        callback.isEnabled = !isStart
    }
    navController.addOnDestinationChangedListener(listener)
    // Removing the listener on view destruction stops it from calling requireActivity on a
    // fragment whose view is gone.
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            navController.removeOnDestinationChangedListener(listener)
        }
    })
}
