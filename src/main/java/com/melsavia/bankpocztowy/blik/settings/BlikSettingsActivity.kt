/*
 * Hosts the BLIK settings navigation graph and opens it at the screen the caller picks. Each
 * launcher puts a StartFragmentType under "startFragmentType". onCreate sets the layout, sets the
 * graph with the intent extras as its start arguments, and then wires the toolbar to the nav
 * controller. Every touch passes through clearFocusOnOutsideTouch before normal dispatch.
 */
package com.melsavia.bankpocztowy.blik.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.ActivityBlikBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.extensions.clearFocusOnOutsideTouch
import pl.envelobank.aplikacja.R

class BlikSettingsActivity : BaseActivityKt() {

    private val binding: ActivityBlikBinding by lazy {
        ActivityBlikBinding.inflate(layoutInflater)
    }
    /**
     * This is read lazily because the host fragment only exists after setContentView. A null
     * lookup would fail the cast to NavHostFragment.
     */
    private val navController: NavController by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment).let {
            return@lazy (it as NavHostFragment).navController
        }
    }

    private fun setupNavigation() {
        setupToolbar()
        androidx.navigation.ui.NavigationUI.setupActionBarWithNavController(this, navController)
        // On the confirmation destination, the navigation icon becomes the cancel icon.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.blikConfirmationFragment) {
                toolbar?.setNavigationIcon(R.drawable.ic_cancel)
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        clearFocusOnOutsideTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The intent extras, including startFragmentType, become the start destination's
        // arguments. This has to come before setupNavigation, because the action bar setup reads
        // the controller's graph.
        navController.setGraph(R.navigation.blik_graph, intent.extras)
        setupNavigation()
    }

    companion object Launcher {

        /**
         * The three launchers differ only in the StartFragmentType they send, and each starts the
         * activity from the given context.
         */
        fun openServices(context: Context) {
            context.startActivity(
                Intent(context, BlikSettingsActivity::class.java)
                    .putExtra(
                        "startFragmentType",
                        StartFragmentType.SERVICES
                    )
            )
        }

        fun openSettings(context: Context) {
            context.startActivity(
                Intent(context, BlikSettingsActivity::class.java)
                    .putExtra(
                        "startFragmentType",
                        StartFragmentType.SETTINGS
                    )
            )
        }

        fun openTicketSettings(context: Context) {
            context.startActivity(
                Intent(context, BlikSettingsActivity::class.java)
                    .putExtra(
                        "startFragmentType",
                        StartFragmentType.TICKET_SETTINGS
                    )
            )
        }
    }
}
