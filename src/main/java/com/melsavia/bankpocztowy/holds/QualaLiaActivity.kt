/*
 * Hosts the account holds navigation flow inside a single activity. Starting it through the
 * launcher puts the account id into the intent. onCreate sets the layout first, then gives the
 * navigation graph the intent extras as start arguments, and then links the toolbar to the
 * navigation controller. The lazy controller depends on that order, because the nav host fragment
 * exists only after the content view is set.
 */
package com.melsavia.bankpocztowy.holds

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.melsavia.bankpocztowy.BaseActivityKt
import app.binding.ActivityQualaLiaBinding
import androidx.navigation.ui.NavigationUI
import pl.envelobank.aplikacja.R

class QualaLiaActivity : BaseActivityKt() {

    private val binding by lazy { ActivityQualaLiaBinding.inflate(layoutInflater) }
    /**
     * The controller is resolved lazily, so it must not be touched before setContentView;
     * otherwise findFragmentById finds nothing and the cast fails.
     */
    private val navController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Passing the intent extras makes ACCOUNT_ID_EXTRA part of the start destination's
        // arguments.
        navController.setGraph(R.navigation.account_holds_graph, intent.extras)
        setupNavigation()
    }

    private fun setupNavigation() {
        setupToolbar()
        NavigationUI.setupActionBarWithNavController(this, navController)
        // The up-navigation setting is reapplied on every destination change.
        navController.addOnDestinationChangedListener { _, _, _ ->
            setNavigationUpDefault()
        }
    }

    companion object Launcher {
        fun start(context: Context, accountId: String) {
            context.startActivity(
                Intent(context, QualaLiaActivity::class.java)
                    .putExtra("ACCOUNT_ID_EXTRA", accountId)
            )
        }
    }
}
