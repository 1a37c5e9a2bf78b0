/*
 * Base for activities that host nav_host_fragment: it ties the action bar to the navigation
 * controller and sends every touch through clearFocusOnOutsideTouch before normal dispatch.
 */
package com.melsavia.bankpocztowy

import android.view.MotionEvent
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.melsavia.bankpocztowy.extensions.clearFocusOnOutsideTouch
import pl.envelobank.aplikacja.R

abstract class BaseNavigationActivity : BaseActivityKt() {

    /**
     * Looked up on first use; throws if the layout has no NavHostFragment with this id, so read it
     * only after setContentView.
     */
    protected val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    protected fun setupNavigation() {
        setupToolbar()
        androidx.navigation.ui.NavigationUI.setupActionBarWithNavController(this, navController)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        clearFocusOnOutsideTouch(event)
        return super.dispatchTouchEvent(event)
    }
}
