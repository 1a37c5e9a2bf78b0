/*
 * Hosts the top-up transfer navigation graph. The launchers put startFragmentType and data extras
 * on the intent, and onCreate hands these to the graph as start-destination arguments, which
 * TopUpLoadingFragmentArgs then parses. A destination listener shows a cancel button on the
 * confirmation screen and an up arrow everywhere else.
 */
package com.melsavia.bankpocztowy.transfers.topup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import app.binding.TransferTopupBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.transfer.TransferData
import com.melsavia.bankpocztowy.extensions.clearFocusOnOutsideTouch
import pl.envelobank.aplikacja.R

class TopUpTransferActivity : BaseActivityKt() {

    companion object TopUpTransferLauncher {

        @JvmStatic
        fun startNew(context: Context) {
            val intent = Intent(context, TopUpTransferActivity::class.java)
            context.startActivity(intent)
        }

        fun startWithCounterparty(
            context: Context,
            counterparty: Counterparty
        ) {
            val intent = Intent(context, TopUpTransferActivity::class.java).apply {
                // These keys must match the names read in TopUpLoadingFragmentArgs.fromBundle.
                putExtra("startFragmentType", StartFragmentType.DETAILS)
                // Only the counterparty is set, and every other TransferData field keeps its
                // default.
                putExtra("data", TransferData(counterparty = counterparty))
            }
            context.startActivity(intent)
        }

        fun startWithTransferData(context: Context, transferData: TransferData) {

            val intent = Intent(context, TopUpTransferActivity::class.java).apply {
                putExtra("startFragmentType", StartFragmentType.DETAILS)
                putExtra("data", transferData)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Lazy so inflation waits until onCreate first reads binding, when layoutInflater is
     * available.
     */
    private val bindingLazy = lazy {
        TransferTopupBinding.inflate(layoutInflater)
    }
    private val binding get() = bindingLazy.value

    /**
     * Lazy because the NavHostFragment exists only after setContentView has inflated the layout.
     */
    private val navControllerLazy = lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }
    private val navController get() = navControllerLazy.value

    private fun setupNavigation() {
        setupToolbar()
        // Needs the graph to be set already, because the default app bar configuration reads
        // navController.graph.
        setupActionBarWithNavController(navController)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.topUpTransferConfirmationFragment -> setNavigationUpCancel()

                else -> setNavigationUp(true)
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Focus is cleared on touches outside the focused view before normal dispatch runs.
        clearFocusOnOutsideTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must follow setContentView and precede setupNavigation. intent.extras becomes the start
        // destination's arguments.
        navController.setGraph(R.navigation.topup_transfer_graph, intent.extras)
        setupNavigation()
    }
}
