/*
 * Hosts the requestor navigation graph in a single activity and wires its action bar to the nav
 * controller. start builds the launching intent with an optional requests extra, and onCreate
 * hands the intent extras to the graph as start arguments. setToolbarIcon lets hosted screens
 * switch the up indicator.
 */
package com.melsavia.bankpocztowy.requestor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import app.binding.RequestorActivityBinding
import androidx.navigation.ui.NavigationUI
import pl.envelobank.aplikacja.R

class RequestorActivity : BaseActivityKt() {

    private val binding by lazy {
        RequestorActivityBinding.inflate(layoutInflater)
    }
    private val navController by lazy {
        // This lookup is valid only after setContentView has inflated the layout that holds
        // nav_host_fragment, so onCreate sets the content before it first touches navController.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController
    }

    /**
     * Types not matched here leave the toolbar unchanged.
     */
    fun setToolbarIcon(type: ToolbarNavigationType) {
        when (type) {
            ToolbarNavigationType.ARROW -> setNavigationUpDefault()
            ToolbarNavigationType.CANCEL -> setNavigationUpCancel()
            ToolbarNavigationType.LOGOUT -> setupLogoutToolbar()
            else -> {}
        }
    }

    private fun setupLogoutToolbar() {
        setNavigationUp(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu_logout)
    }

    private fun setupNavigation() {
        setupToolbar()
        NavigationUI.setupActionBarWithNavController(
            this,
            navController
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        navController.setGraph(R.navigation.requestor_graph, intent.extras)
        setupNavigation()
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            customerRequests: CustomerRequestsData?,
        ) {
            val requestorActivityIntent = Intent(context, RequestorActivity::class.java).apply {
                customerRequests?.let {
                    // With null requests no extra is put, so the graph starts without that
                    // argument.
                    putExtra("requests", it)
                }
            }
            context.startActivity(requestorActivityIntent)
        }
    }
}
