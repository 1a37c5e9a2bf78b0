/*
 * Hosts the phone transfer flow. A launcher in the companion opens the screen, onCreate inflates
 * the layout and wires the navigation host to the action bar, and a destination listener adjusts
 * the toolbar per screen. Each touch event passes through clearFocusOnOutsideTouch before normal
 * dispatch.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.melsavia.bankpocztowy.BaseActivityKt
import app.binding.ActivityTransferPhoneBinding
import com.melsavia.bankpocztowy.extensions.clearFocusOnOutsideTouch
import pl.envelobank.aplikacja.R

class P2pTransferActivity : BaseActivityKt() {
  companion object {
    @JvmStatic
    fun start(context: Context) {
      val intent = Intent(context, P2pTransferActivity::class.java)
      context.startActivity(intent)
    }
  }

  private val binding by lazy { ActivityTransferPhoneBinding.inflate(layoutInflater) }
  /**
   * Looks up the NavHostFragment in the inflated layout, so it must first be read after
   * setContentView; onCreate keeps that order by calling setupNavigation last.
   */
  private val navController by lazy {
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    setupNavigation()
  }

  private fun setupNavigation() {
    setupToolbar()
    setupActionBarWithNavController(navController)
    // The availability and phone book screens get up navigation, and the confirmation screen swaps
    // the navigation icon for a cancel drawable. Destinations not listed keep whatever the toolbar
    // already shows.
    navController.addOnDestinationChangedListener { _, destination, _ ->
      when (destination.id) {
        R.id.p2pAvailabilityFragment -> setNavigationUp(true)
        R.id.p2pTransferConfirmationFragment -> toolbar?.setNavigationIcon(R.drawable.ic_cancel)
        R.id.phoneBookPermissionFragment -> setNavigationUp(true)
      }
    }
  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    clearFocusOnOutsideTouch(event)
    return super.dispatchTouchEvent(event)
  }
}
