/*
 * Hosts the call-information navigation flow in its own activity. The launcher copies three extras
 * from an incoming intent under new keys. onCreate hands those keys to the navigation graph as its
 * start arguments. Once the graph is set, every destination change shows a cancel icon, and
 * pressing back closes the whole task.
 */
package com.melsavia.bankpocztowy.contact.callinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import app.binding.NavigationRootBinding
import com.melsavia.bankpocztowy.BaseNavigationActivity
import pl.envelobank.aplikacja.R

class CallInfoActivity : BaseNavigationActivity() {
    companion object Launcher {
        /**
         * Extras missing from the incoming intent are read as null and forwarded as null.
         */
        fun start(context: Context, intent: Intent) {
            val consultant = intent.getStringExtra("consultant")
            val date = intent.getStringExtra("callinfodate")
            val symbol = intent.getStringExtra("callsymbol")
            context.startActivity(createIntent(context, consultant, date, symbol))
        }

        private fun createIntent(
            context: Context,
            consultant: String?,
            date: String?,
            symbol: String?,
        ): Intent = Intent(context, CallInfoActivity::class.java)
            .putExtra("consultantName", consultant)
            .putExtra("dateTime", date)
            .putExtra("callSymbol", symbol)
    }

    private val binding: NavigationRootBinding by lazy { NavigationRootBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The extras keyed "consultantName", "dateTime" and "callSymbol" become the start
        // destination's arguments here.
        navController.setGraph(R.navigation.call_info_graph, intent.extras)
        setupNavigation()
        navController.addOnDestinationChangedListener { _, _, _ ->
            toolbar?.setNavigationIcon(R.drawable.ic_cancel)
        }
        // Back finishes and removes the task instead of popping the navigation back stack.
        onBackPressedDispatcher.addCallback(this) {
            finishAndRemoveTask()
        }
    }
}
