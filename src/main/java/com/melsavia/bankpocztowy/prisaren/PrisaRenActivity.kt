/*
 * Hosts the 3DS transaction navigation graph in one activity, passing the launching intent's
 * extras to the graph as its start arguments. A destination listener shows a cancel-style up
 * button on the result screen and a normal up arrow everywhere else. When the activity receives a
 * new intent, it recreates itself.
 */
package com.melsavia.bankpocztowy.prisaren

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import com.melsavia.bankpocztowy.BaseNavigationActivity
import app.binding.PrisarenBinding
import pl.envelobank.aplikacja.R

class PrisaRenActivity : BaseNavigationActivity() {

    private val binding by lazy {
        PrisarenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        navController.setGraph(R.navigation.transactions_3ds_graph, intent.extras)
        setupNavigation()

        navController.addOnDestinationChangedListener(NavController.OnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.transaction3DSResultFragment -> setNavigationUpCancel()
                else -> setNavigationUp(true)
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        recreate()
        super.onNewIntent(intent)
    }

    companion object {
        /**
         * Builds the launch intent; the startedAutomatically extra reaches the graph through
         * intent.extras in onCreate.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            startedAutomatically: Boolean
        ): Intent = Intent(context, PrisaRenActivity::class.java)
            .putExtra("startedAutomatically", startedAutomatically)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
