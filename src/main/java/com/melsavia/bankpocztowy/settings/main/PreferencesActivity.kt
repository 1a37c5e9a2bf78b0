/*
 * Hosts the settings screens in a navigation host and ties the action bar to that host's
 * navigation controller. On create it inflates the layout and then wires the toolbar so the up
 * button follows the graph. On two closing screens the up button shows a cancel icon instead. Up
 * presses go first to the navigation back stack, then to the base activity, and the activity
 * closes if neither handles them. Callers build the launch intent through the companion, which may
 * carry a Shortcut that the main settings fragment reads under the same key.
 */
package com.melsavia.bankpocztowy.settings.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.domain.commons.data.Shortcut
import com.melsavia.bankpocztowy.extensions.clearFocusOnOutsideTouch
import pl.envelobank.aplikacja.R

class PreferencesActivity : BaseActivityKt() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_preferences)
    setUpToolbar()
  }

  private fun setUpToolbar() {
    setupToolbar()

    val navHostFragment: NavHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val navController: NavController = navHostFragment.navController
    // Built from the graph, so only the graph's start destination counts as top level and shows no
    // up arrow; there is no drawer, and the fallback listener reports up as not handled.
    val appBarConfiguration: AppBarConfiguration = AppBarConfiguration.Builder(navController.graph)
      .setOpenableLayout(null)
      .setFallbackOnNavigateUpListener { false }
      .build()

    setupActionBarWithNavController(navController, appBarConfiguration)

    navController.addOnDestinationChangedListener { _, destination: NavDestination, _ ->
      supportActionBar?.setHomeAsUpIndicator(
        if (destination.id == R.id.navigationResultScreenFragment || destination.id == R.id.saverWidgetPreferencesConfirmationFragment) {
          R.drawable.ic_cancel
        } else {
          // 0 restores the theme's default up indicator
          0
        }
      )
    }
  }

  fun navigateUp() {
    logoutAndNavigateToSplash()
  }

  override fun onSupportNavigateUp(): Boolean {
    // At the start destination the controller has nothing to pop and returns false, so the base
    // activity gets a try; if it also declines, the activity finishes.
    var result = Navigation.findNavController(this, R.id.nav_host_fragment).navigateUp()
    result = result || super.onSupportNavigateUp()
    if (!result) {
      finish()
    }
    return result
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    clearFocusOnOutsideTouch(ev)
    return super.dispatchTouchEvent(ev)
  }

  companion object {
    @JvmStatic
    fun createIntent(context: Context): Intent {
      return createIntentWithShortcut(context, null)
    }

    @JvmStatic
    fun createIntentWithShortcut(context: Context, shortcut: Shortcut?): Intent {
      // The extra key must match the one PreferencesMainFragment reads; a null shortcut, or one
      // that fails the safe Parcelable cast, stores null and opens the main screen with no
      // redirect.
      return Intent(context, PreferencesActivity::class.java).putExtra("PREFS_SHORTCUT", shortcut as? Parcelable)
    }
  }
}
