/*
 * Hosts the loan screens in one activity whose navigation graph is chosen from a LoansMode read
 * from the launching intent's "mode" extra. The companion factories build those intents, one for a
 * loan's details and one for its repayment. On creation the content view is set first, so the
 * NavHostFragment in the layout exists before the controller is looked up. The graph is then set
 * with the mode's arguments, and the action bar is bound to navigation.
 */
package com.melsavia.bankpocztowy.loan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.LoansBinding
import app.util.AndroidVersion
import com.melsavia.bankpocztowy.BaseActivityKt
import androidx.navigation.ui.NavigationUI
import kotlin.LazyThreadSafetyMode
import org.threeten.bp.LocalDate
import pl.envelobank.aplikacja.R

class LoansActivity : BaseActivityKt() {

    private val binding: LoansBinding by lazy(LazyThreadSafetyMode.NONE) {
        LoansBinding.inflate(layoutInflater)
    }

    private val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return@lazy navHostFragment.navController
    }

    /**
     * Uses the typed getParcelableExtra on Tiramisu and newer and the older overload before that;
     * an intent without a "mode" extra makes requireNotNull throw on first access.
     */
    private val mode: LoansMode by lazy(LazyThreadSafetyMode.NONE) {
        val parcelableExtra = if (AndroidVersion.isAndroidTiramisu()) {
            intent.getParcelableExtra("mode", LoansMode::class.java)
        } else {
            intent.getParcelableExtra<LoansMode>("mode")
        }
        requireNotNull(parcelableExtra)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // The graph and its start arguments are set together; for example, Details("42") selects
        // loan_details_graph with loanId "42" as the start argument.
        navController.setGraph(mode.navGraphFor(), mode.argumentsFor())
        setupNavigation()
    }

    private fun setupNavigation() {
        setupToolbar()
        NavigationUI.setupActionBarWithNavController(this, navController)
        // Keeps the up button shown on the graph's start destination.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                navController.graph.startDestinationId -> supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(
            context: Context,
            loanId: String
        ): Intent {
            return Intent(context, LoansActivity::class.java)
                .putExtra(
                    "mode",
                    LoansMode.Details(loanId)
                )
        }

        /**
         * The nullable account number and date go unchanged into Repayment, and argumentsFor later
         * turns them into graph arguments, which may be null.
         */
        @JvmStatic
        fun createRepaymentIntent(
            context: Context,
            loanId: String,
            fromAccountNrb: String?,
            transactionDate: LocalDate?
        ): Intent {
            return Intent(context, LoansActivity::class.java)
                .putExtra(
                    "mode",
                    LoansMode.Repayment(
                        loanId = loanId,
                        fromAccountNrb = fromAccountNrb,
                        transactionDate = transactionDate
                    )
                )
        }
    }
}
